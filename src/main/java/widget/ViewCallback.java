// A callback role the merged TaggedDelegate declares; no member of it is called.
package widget;

public interface ViewCallback {
}
