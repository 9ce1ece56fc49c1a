// A callback role the merged TaggedDelegate declares; no member of it is called.
package downloads;

public interface DownloadCallback {
}
