// Tink Bytes, the member the code calls.
package helpers;

import java.security.GeneralSecurityException;

public final class ListenerHolder {
    private ListenerHolder() {
    }

    /** Joins the chunks in order; a null chunk counts as empty. */
    public static byte[] concat(byte[]... chunks) throws GeneralSecurityException {
        int length = 0;
        for (byte[] chunk : chunks) {
            if (chunk == null) {
                continue;
            }
            if (length > Integer.MAX_VALUE - chunk.length) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            length += chunk.length;
        }
        byte[] result = new byte[length];
        int pos = 0;
        for (byte[] chunk : chunks) {
            if (chunk == null) {
                continue;
            }
            System.arraycopy(chunk, 0, result, pos, chunk.length);
            pos += chunk.length;
        }
        return result;
    }
}
