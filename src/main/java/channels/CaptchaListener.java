package channels;

import io.flutter.plugin.common.MethodChannel;

// Hands the end of a challenge to the captcha channel: the token, CHALLENGE_FAILED, or null once the user cancelled
public final class CaptchaListener implements p1.ChallengeListener {
    private final CaptchaChannel captcha;
    private final MethodChannel.Result result;

    public CaptchaListener(CaptchaChannel captcha, MethodChannel.Result result) {
        this.captcha = captcha;
        this.result = result;
    }

    @Override
    public void success(String token) {
        CaptchaChannel.finish(captcha, result, token, null, false, 12);
    }

    @Override
    public void error() {
        CaptchaChannel.finish(captcha, result, null, "CHALLENGE_FAILED", false, 10);
    }

    @Override
    public void cancel() {
        CaptchaChannel.finish(captcha, result, null, null, true, 6);
    }
}
