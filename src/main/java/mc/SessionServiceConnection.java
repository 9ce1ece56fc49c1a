// firebase-sessions SessionLifecycleClient's service connection (not served): keeps the bound service's messenger and sends what was queued.
package mc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

public final class SessionServiceConnection implements ServiceConnection {
    public final ic.SessionLifecycleClient a;

    public SessionServiceConnection(ic.SessionLifecycleClient client) {
        this.a = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        a.service = new Messenger(service);
        a.sendQueued();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        a.service = null;
    }
}
