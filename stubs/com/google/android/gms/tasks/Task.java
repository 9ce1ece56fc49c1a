// Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks): Task, the result of an operation that completes once.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** The stand-in's tasks are never cancelled. */
    public boolean isCanceled() {
        return false;
    }

    synchronized boolean trySetResult(TResult value) {
        if (complete) {
            return false;
        }
        result = value;
        complete = true;
        return true;
    }

    synchronized boolean trySetException(Exception e) {
        if (complete) {
            return false;
        }
        exception = e;
        complete = true;
        return true;
    }

    /**
     * The task of continuation's result once this one succeeded; a failure passes on. The stand-in's
     * tasks complete synchronously, so the continuation runs at once (executor is not used).
     */
    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(java.util.concurrent.Executor executor,
            SuccessContinuation<TResult, TContinuationResult> continuation) {
        Task<TContinuationResult> next = new Task<>();
        synchronized (this) {
            if (!complete || exception != null) {
                next.trySetException(exception != null ? exception : new IllegalStateException("Task is not yet complete"));
                return next;
            }
        }
        try {
            Task<TContinuationResult> produced = continuation.then(result);
            if (produced == null) {
                next.trySetResult(null);
            } else if (produced.getException() != null) {
                next.trySetException(produced.getException());
            } else {
                next.trySetResult(produced.result);
            }
        } catch (Exception e) {
            next.trySetException(e);
        }
        return next;
    }

    /** Thrown by getResult when the task failed. */
    public static final class RuntimeExecutionException extends RuntimeException {
        public RuntimeExecutionException(Throwable cause) {
            super(cause);
        }
    }
}
