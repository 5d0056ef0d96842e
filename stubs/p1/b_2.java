// Stands in for the captcha SDK's challenge dialog: no captcha server is reachable, so it is a plain dialog whose answer reaches the listener in its arguments.
package p1;

import android.app.Activity;
import android.app.Dialog;

public final class b_2 extends u0.r_2 {
    @Override
    public Dialog V(Activity activity) {
        Dialog dialog = super.V(activity);
        dialog.setOnCancelListener(cancelled -> ((ChallengeListener) k.getSerializable("arcaptcha_listener")).cancel());
        return dialog;
    }
}
