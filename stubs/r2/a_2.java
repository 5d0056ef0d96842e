// Stands in for AndroidX's ContextCompat permission check.
package r2;

import android.content.Context;

public final class a_2 {
    public static int k(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
