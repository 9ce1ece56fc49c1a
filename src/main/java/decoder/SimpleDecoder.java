// media3/ExoPlayer SimpleDecoder (not served): the member its decode thread (ImageActionThread kind 2) calls.
package decoder;

public abstract class SimpleDecoder {
    /** Decodes one queued input; false once the decoder is released. */
    public abstract boolean decode() throws InterruptedException;
}
