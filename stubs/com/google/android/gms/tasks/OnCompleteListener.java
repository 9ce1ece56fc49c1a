// Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks): OnCompleteListener, told when a Task completes.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
