// Stand-in for Firebase Messaging's WithinAppServiceConnection.BindRequest: an intent sent to the service, finished through completion.
package support;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class BroadcastResult {
    public final Intent intent;
    public final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();

    public BroadcastResult(Intent intent) {
        this.intent = intent;
    }
}
