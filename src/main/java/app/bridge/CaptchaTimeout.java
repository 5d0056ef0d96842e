package app.bridge;

import channels.CaptchaChannel;

import io.flutter.plugin.common.MethodChannel;

// The captcha timeout: a challenge still open when it runs ends with TIMEOUT
public final class CaptchaTimeout implements Runnable {
    private final CaptchaChannel captcha;
    private final MethodChannel.Result result;

    public CaptchaTimeout(CaptchaChannel captcha, int kind, MethodChannel.Result result) {
        this.captcha = captcha;
        this.result = result;
    }

    @Override
    public void run() {
        CaptchaChannel.finish(captcha, result, null, "TIMEOUT", false, 2);
    }
}
