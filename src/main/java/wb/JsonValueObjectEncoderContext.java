// firebase-encoders-json JsonValueObjectEncoderContext: writes a value as JSON (maps, collections, arrays, numbers, booleans; other values as strings).
package wb;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/**
 * Writes each value straight through the JsonWriter it wraps, so output appears in the order add
 * is called; add returns this, so calls can be chained.
 */
public final class JsonValueObjectEncoderContext {
    public final JsonWriter jsonWriter;
    public final Map<Class<?>, Object> objectEncoders;
    public final Map<Class<?>, Object> valueEncoders;
    public final Object fallbackEncoder;
    public final boolean ignoreNullValues;

    /**
     * A new JsonWriter is made around the given Writer, and close only flushes it, so the caller
     * still owns and must close the Writer.
     */
    public JsonValueObjectEncoderContext(Writer writer, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * The branch order decides the output: null first, then Number and Boolean, then Map,
     * Collection and Object[]; anything else, such as a Character 'x', is written as the JSON
     * string "x".
     */
    public JsonValueObjectEncoderContext add(Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
        } else if (value instanceof Boolean) {
            jsonWriter.value((Boolean) value);
        } else if (value instanceof Map) {
            jsonWriter.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Null map values are dropped only when ignoreNullValues is set, so {a=null, b=1}
                // becomes {"b":1} with it and {"a":null,"b":1} without; nulls in collections and
                // arrays are always written as null.
                if (entry.getValue() == null && ignoreNullValues) {
                    continue;
                }
                // Keys go through String.valueOf, so an Integer key 7 is written as "7" and a null
                // key as "null".
                jsonWriter.name(String.valueOf(entry.getKey()));
                add(entry.getValue());
            }
            jsonWriter.endObject();
        } else if (value instanceof Collection) {
            jsonWriter.beginArray();
            for (Object item : (Collection<?>) value) {
                add(item);
            }
            jsonWriter.endArray();
        } else if (value instanceof Object[]) {
            jsonWriter.beginArray();
            for (Object item : (Object[]) value) {
                add(item);
            }
            jsonWriter.endArray();
        } else {
            jsonWriter.value(String.valueOf(value));
        }
        return this;
    }

    /** Ends the writing. */
    public void close() throws IOException {
        // Flushes buffered output to the Writer without closing either writer or checking that
        // every object and array was ended.
        jsonWriter.flush();
    }
}
