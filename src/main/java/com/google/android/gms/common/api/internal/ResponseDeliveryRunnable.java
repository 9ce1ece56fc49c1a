// Volley ExecutorDelivery.ResponseDeliveryRunnable (kind 18): after the response is delivered, runs the follow-up.
package com.google.android.gms.common.api.internal;

public final class ResponseDeliveryRunnable implements Runnable {
    public final Object request;
    public final Object response;
    public final Runnable runnable;
    public final int kind;
    public final boolean flag;

    /**
     * Keeps each argument as passed; runnable may be null, because run checks for it before
     * calling.
     */
    public ResponseDeliveryRunnable(Object request, Object response, Runnable runnable, int kind, boolean flag) {
        this.request = request;
        this.response = response;
        this.runnable = runnable;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        // With a null follow-up, run returns without doing anything and does not throw.
        if (runnable != null) {
            runnable.run();
        }
    }
}
