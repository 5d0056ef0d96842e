// Stands in for Kotlin's mapOf: an ordered map of the pairs.
package f5;

import java.util.LinkedHashMap;

public final class t {
    public static LinkedHashMap<Object, Object> c0(e5.c_2... pairs) {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
        for (e5.c_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }
}
