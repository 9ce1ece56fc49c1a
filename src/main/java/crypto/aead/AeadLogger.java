// Tink AeadWrapper's logger.
package crypto.aead;

import java.util.logging.Logger;

public final class AeadLogger {
    /**
     * Named after PrefixedAead's class, so records carry that logger name.
     */
    public static final Logger logger = Logger.getLogger(PrefixedAead.class.getName());

    private AeadLogger() {
    }
}
