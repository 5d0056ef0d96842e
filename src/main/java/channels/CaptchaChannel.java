package channels;

import android.os.Handler;
import android.os.Looper;

import app.bridge.CaptchaTimeout;

import io.flutter.plugin.common.MethodChannel;

import org.cankav.app.MainActivity;

public final class CaptchaChannel {
    public final MainActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MethodChannel.Result pendingResult;
    public p1.b_2 dialog;
    public CaptchaTimeout timeoutTask;

    public CaptchaChannel(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Answers result once, and only while it is still the pending one. Bits of mask give the defaults:
     * 2 a null token, 4 a null error, 8 closed false. closed says the dialog already closed itself.
     */
    public static void finish(CaptchaChannel captcha, MethodChannel.Result result, String token, String error, boolean closed, int mask) {
        if ((mask & 2) != 0) {
            token = null;
        }
        if ((mask & 4) != 0) {
            error = null;
        }
        if ((mask & 8) != 0) {
            closed = false;
        }
        if (captcha.pendingResult != result) {
            return;
        }
        captcha.pendingResult = null;
        if (captcha.timeoutTask != null) {
            captcha.handler.removeCallbacks(captcha.timeoutTask);
            captcha.timeoutTask = null;
        }
        u0.r_2 dialog = captcha.dialog;
        captcha.dialog = null;
        if (!closed && dialog != null) {
            dialog.T();
        }
        if (error != null) {
            result.error(error, null, null);
        } else {
            result.success(token);
        }
    }
}
