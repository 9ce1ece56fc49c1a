// An R8 outlined "always throw" helper stored under a Tink protobuf name: the error for an unexpected element.
package com.google.crypto.tink.shaded.protobuf;

import java.util.Iterator;

public final class s0_2 {
    private s0_2() {
    }

    /** The exception to throw for the iterator's next (unexpected) element. */
    public static RuntimeException g(Iterator it) {
        return new IllegalStateException("Unexpected element: " + it.next());
    }
}
