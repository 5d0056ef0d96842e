// Stands in for datatransport's logging: errors and debug lines under the TRuntime tag.
package l3;

import android.util.Log;

public final class b_2 {
    public static void s(String tag, String message, Throwable error) {
        Log.e("TRuntime." + tag, message, error);
    }

    public static void n(String tag, String format, Object argument) {
        Log.d("TRuntime." + tag, String.format(format, argument));
    }
}
