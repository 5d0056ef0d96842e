// Stands in for AndroidX's FragmentManager: its fragments show in the activity that owns it.
package u0;

import android.app.Activity;
import android.util.Log;

public final class m0_2 {
    public final Activity a;

    public m0_2(Activity activity) {
        a = activity;
    }

    public static boolean L(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    public boolean Q() {
        return a.isDestroyed();
    }
}
