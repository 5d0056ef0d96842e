package channels;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

public final class CaptchaChannel {
    public final Object activity;
    public final Object handler = new Handler(Looper.getMainLooper());
    public Object pendingResult;
    public Object dialog;
    public Object timeoutTask;

    public CaptchaChannel(Object activity) {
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
            ((Handler) captcha.handler).removeCallbacks((Runnable) captcha.timeoutTask);
            captcha.timeoutTask = null;
        }
        u0.r_2 dialog = (u0.r_2) captcha.dialog;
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
