// firebase-sessions SessionLifecycleClient's service connection (not served): keeps the bound service's messenger and sends what was queued.
package mc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

public final class SessionServiceConnection implements ServiceConnection {
    public final ic.SessionLifecycleClient client;

    public SessionServiceConnection(ic.SessionLifecycleClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.service = new Messenger(service);
        client.sendQueued();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
    }
}
