// firebase-encoders-json JsonDataEncoderBuilder: the object and value encoders, the fallback and whether nulls are dropped.
package wb;

import java.util.HashMap;
import java.util.Map;

public final class JsonDataEncoderBuilder {
    public final Map<Class<?>, Object> a = new HashMap<>();
    public final Map<Class<?>, Object> b = new HashMap<>();
    public Object c;
    public boolean d;
}
