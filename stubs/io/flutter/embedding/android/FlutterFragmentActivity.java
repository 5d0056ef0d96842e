// Stands in for Flutter's host activity: keeps each method channel's handler by name and hands it calls as Dart would.
package io.flutter.embedding.android;

import android.app.Activity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Flutter, where Dart's calls arrive asynchronously on the platform thread, call here runs
 * the named handler at once on the caller's thread and returns its recorded answer.
 */
public class FlutterFragmentActivity extends Activity {
    public final HashMap<String, MethodChannel.MethodCallHandler> channels = new HashMap<>();
    private final u0.m0_2 fragments = new u0.m0_2(this);

    public u0.m0_2 getSupportFragmentManager() {
        return fragments;
    }

    public Answer call(String channel, String method, Map<String, Object> arguments) {
        Answer answer = new Answer();
        channels.get(channel).onMethodCall(new MethodCall(method, arguments), answer);
        return answer;
    }

    public static final class Answer implements MethodChannel.Result {
        public boolean done;
        public Object value;
        public String code;
        public String message;

        @Override
        public void success(Object value) {
            answer(value, null, null);
        }

        @Override
        public void error(String code, String message, Object details) {
            answer(null, code, message);
        }

        @Override
        public void notImplemented() {
            answer(null, "notImplemented", null);
        }

        private void answer(Object value, String code, String message) {
            if (done) {
                throw new IllegalStateException("Reply already submitted");
            }
            done = true;
            this.value = value;
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            return !done ? "(no answer yet)" : code != null ? "error " + code + " " + message : String.valueOf(value);
        }
    }
}
