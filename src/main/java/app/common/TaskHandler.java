// media3 HandlerWrapper: posts to a thread's looper.
package app.common;

public interface TaskHandler {
    boolean post(Runnable runnable);
}
