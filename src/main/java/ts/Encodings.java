// The charset of the ISO 639 language codes in TS descriptors.
package ts;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Encodings {
    public static final Charset languageCharset = StandardCharsets.UTF_8;

    private Encodings() {}
}
