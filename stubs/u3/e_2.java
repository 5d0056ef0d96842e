// Stands in for the JSON writer context: maps, lists, strings, numbers and booleans as themselves, any other value through its encoder.
package u3;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class e_2 {
    public final JsonWriter b;
    private final HashMap encoders;
    private final HashMap valueEncoders;
    private final a_2 fallback;
    private final boolean ignoreNulls;

    public e_2(Writer writer, HashMap encoders, HashMap valueEncoders, a_2 fallback, boolean ignoreNulls) {
        b = new JsonWriter(writer);
        this.encoders = encoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
        this.ignoreNulls = ignoreNulls;
    }

    public e_2 f(Object value) throws IOException {
        if (value == null) {
            b.nullValue();
        } else if (value instanceof Map) {
            b.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() != null || !ignoreNulls) {
                    // Non-string keys are written with String.valueOf here, whereas Firebase's
                    // JSON encoder throws an EncodingException for them.
                    b.name(String.valueOf(entry.getKey()));
                    f(entry.getValue());
                }
            }
            b.endObject();
        } else if (value instanceof Collection) {
            b.beginArray();
            for (Object item : (Collection<?>) value) {
                f(item);
            }
            b.endArray();
        } else if (value instanceof String) {
            b.value((String) value);
        } else if (value instanceof Number) {
            b.value((Number) value);
        } else if (value instanceof Boolean) {
            b.value((Boolean) value);
        } else {
            // Arrays fall to these lookups here, even byte arrays, which Firebase's encoder writes
            // as Base64 strings.
            a_2 encoder = (a_2) encoders.getOrDefault(value.getClass(), valueEncoders.getOrDefault(value.getClass(), fallback));
            if (encoder == null) {
                throw new s3.b_2("No encoder for " + value.getClass());
            }
            f(encoder.a(value));
        }
        return this;
    }

    public void h() throws IOException {
        b.flush();
    }
}
