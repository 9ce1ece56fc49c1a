// kotlinx.coroutines DispatchedTask (internal in kotlinx): a task an event loop runs.
package og;

public abstract class DispatchedTask implements Runnable {
}
