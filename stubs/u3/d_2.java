// Stands in for the JSON encoder configuration: encoders by class, the fallback, and whether nulls are left out.
package u3;

import java.util.HashMap;

public final class d_2 {
    public final HashMap a;
    public final HashMap b;
    public final a_2 c;
    public final boolean d;

    public d_2(HashMap encoders, HashMap valueEncoders, a_2 fallback, boolean ignoreNulls) {
        a = encoders;
        b = valueEncoders;
        c = fallback;
        d = ignoreNulls;
    }
}
