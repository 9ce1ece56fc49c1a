// Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks): TaskCompletionSource, completed once with a result.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private boolean complete;
    private TResult result;

    /** Completes with result unless already complete; returns whether it did. */
    public synchronized boolean trySetResult(TResult result) {
        if (complete) {
            return false;
        }
        this.result = result;
        complete = true;
        return true;
    }
}
