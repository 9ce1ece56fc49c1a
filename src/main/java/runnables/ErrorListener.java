// Small posted runnables, by kind: kind 5 records the token of the activity being recreated on its RecreateCallbacks.
package runnables;

import activityrecreate.RecreateCallbacks;

public final class ErrorListener implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ErrorListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((RecreateCallbacks) first).currentlyRecreatingToken = second;
        }
    }
}
