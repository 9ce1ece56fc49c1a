// OkHttp3 internal Util, the member the code reads: the shared empty byte array.
package app.util;

public final class ByteData {
    public static final byte[] bytes = new byte[0];

    private ByteData() {
    }
}
