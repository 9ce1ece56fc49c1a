// Firebase Analytics (measurement) event logging run on its worker (kind 15). Analytics is a stand-in here: the event is dropped.
package tasks;

import android.os.Bundle;

public final class EventTask implements Runnable {
    public final Object owner;
    public final String appId;
    public final String name;
    public final Bundle params;
    public final int kind;

    public EventTask(Object owner, String appId, String name, Bundle params, int kind) {
        this.owner = owner;
        this.appId = appId;
        this.name = name;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
