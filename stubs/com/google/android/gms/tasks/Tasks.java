// Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks): Tasks, ready-made tasks.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    /** A task already completed with result. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        Task<TResult> task = new Task<>();
        task.trySetResult(result);
        return task;
    }

    /**
     * A task completed once all given tasks are; it fails with the first failure among them. The
     * stand-in's tasks complete synchronously, so incomplete ones count as done.
     */
    public static Task<Void> whenAll(Task<?>... tasks) {
        Task<Void> all = new Task<>();
        if (tasks != null) {
            for (Task<?> task : tasks) {
                if (task != null && task.getException() != null) {
                    all.trySetException(task.getException());
                    return all;
                }
            }
        }
        all.trySetResult(null);
        return all;
    }
}
