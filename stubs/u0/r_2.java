// Stands in for AndroidX's DialogFragment: a dialog with its arguments, style and theme.
package u0;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

public class r_2 {
    public int Y;
    public int Z;
    public boolean h0;
    public boolean i0;
    public Bundle k;
    public Dialog l;

    public void O(Bundle arguments) {
        k = arguments;
    }

    public Dialog V(Activity activity) {
        Dialog dialog = new Dialog(activity, Z);
        // Only style 1 drops the title here, while AndroidX also drops it for styles 2 and 3.
        if (Y == 1) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    public void T() {
        h0 = true;
        if (l != null) {
            l.dismiss();
        }
    }
}
