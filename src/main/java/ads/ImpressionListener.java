// The ads SDK's impression-data listener the app registers: each paid impression is reported to the server
// (ServerRequest kind 1, increment_count.php).
package ads;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import app.request.ServerRequest;

public final class ImpressionListener implements LevelPlayImpressionDataListener {
    /** Who registered the listener: its context and the queue the reports go to. */
    public final Host host;

    public ImpressionListener(Context context) {
        this.host = new Host(context.getApplicationContext());
    }

    @Override
    public void onImpressionSuccess(LevelPlayImpressionData impressionData) {
        if (impressionData == null) {
            return;
        }
        ServerRequest request = new ServerRequest(this, impressionData);
        request.setShouldCache(false);
        host.queue().add(request);
    }

    public static final class Host {
        public final Context context;
        private RequestQueue queue;

        public Host(Context context) {
            this.context = context;
        }

        public synchronized RequestQueue queue() {
            if (queue == null) {
                queue = Volley.newRequestQueue(context);
            }
            return queue;
        }
    }
}
