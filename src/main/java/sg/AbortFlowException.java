// kotlinx.coroutines.flow.internal AbortFlowException (internal in kotlinx): ends a collection early; owner is the collector that raised it.
package sg;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    public final Object owner;

    public AbortFlowException(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
