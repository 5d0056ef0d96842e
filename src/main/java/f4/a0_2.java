package f4;

import app.bridge.NativeChannelHandler;

import com.google.firebase.messaging.FirebaseMessaging;

import io.flutter.plugin.common.MethodChannel;

/**
 * One holder for three callers: the notification channel (e the activity, g_2 the result waiting on the
 * permission prompt), the store owner (f the event store, g_2 the scheduler) and an HTTP request (f URL,
 * e cookie, h API key, g_2 batch).
 */
public final class a0_2 {
    public Object e;
    public Object f;
    public Object g_2;
    public Object h;

    public a0_2(Object e, Object f, Object g_2, Object h) {
        this.e = e;
        this.f = f;
        this.g_2 = g_2;
        this.h = h;
    }

    // Whether messaging is set up in this app
    public boolean configured() {
        return FirebaseMessaging.getInstance() != null;
    }

    // Turns auto-init on and answers the token, or TOKEN_UNAVAILABLE, through kind 11
    public static void requestToken(MethodChannel.Result result) {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.setAutoInitEnabled(true);
        messaging.getToken().addOnCompleteListener(new NativeChannelHandler(11, result));
    }
}
