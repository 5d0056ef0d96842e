// Stands in for Kotlin's null-safe equality check.
package q5;

import java.util.Objects;

public final class g {
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
