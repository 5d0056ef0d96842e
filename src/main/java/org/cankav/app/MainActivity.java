/*
 * Hosts the Flutter screen and wires up its native channels. onCreate builds the file,
 * notification and speech objects and keeps them in fields so later Android callbacks can reach
 * them, then registers five named handlers in the channels map. Android callbacks are routed back
 * to these objects: the picker result goes to FileChannel.picked, the permission answer goes to
 * the result parked in the notification holder, and destruction goes to SpeechChannel.close.
 */
package org.cankav.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.bridge.NativeChannelHandler;

import channels.CaptchaChannel;
import channels.FileChannel;
import channels.SpeechChannel;

import f4.a0_2;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.plugin.common.MethodChannel;

public class MainActivity extends FlutterFragmentActivity {
    private FileChannel files;
    private a0_2 notifications;
    private SpeechChannel speech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        files = new FileChannel(this);
        // Only e, the activity, is set here; g_2 starts null and holds the enable call's result
        // while the permission prompt is open.
        notifications = new a0_2(this, null, null, null);
        speech = new SpeechChannel(this);
        channels.put("org.cankav.app/link", new NativeChannelHandler(7, this));
        channels.put("org.cankav.app/captcha", new NativeChannelHandler(8, new CaptchaChannel(this)));
        channels.put("org.cankav.app/files", new NativeChannelHandler(9, files));
        channels.put("org.cankav.app/notifications", new NativeChannelHandler(10, notifications));
        channels.put("org.cankav.app/speech", new NativeChannelHandler(13, speech));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7401 is the request code the picker is started with; results for other codes are not
        // handled here.
        if (requestCode == 7401) {
            files.picked(resultCode, data);
        }
    }

    // The enable call waits in g_2 for this answer: a grant asks for the token, a refusal says how to allow it.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MethodChannel.Result result = (MethodChannel.Result) notifications.g_2;
        // Another request code, or no waiting result, leaves g_2 as it was.
        if (requestCode != 7501 || result == null) {
            return;
        }
        // Cleared before answering so the slot is free for the next enable.
        notifications.g_2 = null;
        // An empty grantResults counts as a refusal, as does any result other than granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            a0_2.requestToken(result);
        } else {
            result.error("NOTIFICATIONS_DISABLED", "\u0627\u0639\u0644\u0627\u0646\u200c\u0647\u0627 \u0631\u0627 \u0627\u0632 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u062f\u0633\u062a\u06af\u0627\u0647 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f.", null);
        }
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy, so a speak that is still waiting gets its null answer and
        // the engine is shut down.
        speech.close();
        super.onDestroy();
    }
}
