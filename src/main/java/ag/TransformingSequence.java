// kotlin.sequences TransformingSequence (internal in the stdlib): b = the source sequence, c = the transform.
package ag;

import app.viewtree.ViewTreeIterator;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class TransformingSequence implements Sequence<Object> {
    public final Sequence<Object> b;
    public final Function1<Object, Object> c;

    public TransformingSequence(Sequence<Object> sequence, Function1<Object, Object> transformer) {
        this.b = sequence;
        this.c = transformer;
    }

    @Override
    public Iterator<Object> iterator() {
        return new ViewTreeIterator(this);
    }
}
