// kotlin.sequences TransformingSequence (internal in the stdlib): a sequence mapped through a transform.
package ag;

import app.viewtree.ViewTreeIterator;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class TransformingSequence implements Sequence<Object> {
    public final Sequence<Object> sequence;
    public final Function1<Object, Object> transformer;

    /**
     * Only stores both; neither is checked for null.
     */
    public TransformingSequence(Sequence<Object> sequence, Function1<Object, Object> transformer) {
        this.sequence = sequence;
        this.transformer = transformer;
    }

    @Override
    public Iterator<Object> iterator() {
        // Nothing is transformed when the sequence is built. Each call hands this object, with its
        // sequence and transformer, to a new ViewTreeIterator.
        return new ViewTreeIterator(this);
    }
}
