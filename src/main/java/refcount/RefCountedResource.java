// A reference-counted resource (unidentified SDK helper), released when its count drops to 0.
package refcount;

public class RefCountedResource {
    /** What releases the resource. */
    public interface Releaser {
        void release();
    }

    public int refCount;
    public final Releaser releaser;

    public RefCountedResource(Releaser releaser) {
        this.releaser = releaser;
    }
}
