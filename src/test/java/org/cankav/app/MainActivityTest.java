/*
 * Launches MainActivity under Robolectric and calls each native channel the way Dart would,
 * checking the Answer that each call records. Every call goes through a helper that idles the main
 * looper afterwards, so work posted to it has run before the assertions. Callbacks Android would
 * deliver (activity results, permission answers, engine init, dialog cancel, elapsed time) are
 * simulated by hand.
 */
package org.cankav.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import app.bridge.NativeChannelHandler;

import channels.CaptchaChannel;
import channels.SpeechChannel;

import com.google.firebase.messaging.FirebaseMessaging;

import io.flutter.embedding.android.FlutterFragmentActivity.Answer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so a test can reach onDestroy through destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Each start replaces the activity the helpers use, so one test can relaunch with a
        // different intent.
        return activity = controller.get();
    }

    private Answer call(String channel, String method, Map<String, Object> arguments) {
        Answer answer = activity.call("org.cankav.app/" + channel, method, arguments);
        // Without idling, answers posted to the main looper would not yet have been recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    private Object target(String channel) {
        // This is the object the channel's handler was registered with in onCreate.
        return ((NativeChannelHandler) activity.channels.get("org.cankav.app/" + channel)).target;
    }

    @Test
    public void linkAnswersDataThenRouteThenNull() {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://sample.example/a")));
        assertEquals(5, activity.channels.size());
        assertEquals("https://sample.example/a", call("link", "initialLink", null).value);
        assertEquals("notImplemented", call("link", "other", null).code);
        // With no data in the intent, the route extra is answered instead.
        start(new Intent().putExtra("route", "/news"));
        assertEquals("/news", call("link", "initialLink", null).value);
        start(new Intent());
        // With neither data nor a route, the call still completes, with null.
        Answer none = call("link", "initialLink", null);
        assertTrue(none.done);
        assertNull(none.value);
    }

    @Test
    public void captchaAnswersOnceAndClosesItsDialog() {
        start(new Intent());
        Map<String, Object> verify = Map.of("siteKey", "k", "domain", "sample.example");
        Answer solved = call("captcha", "verify", verify);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A second verify while the first is still open is refused with BUSY, and the first is
        // left as it was.
        assertEquals("BUSY", call("captcha", "verify", verify).code);
        CaptchaChannel captcha = (CaptchaChannel) target("captcha");
        // The listener is fetched from the shown dialog under this key and called as the challenge
        // would call it.
        p1.ChallengeListener listener = (p1.ChallengeListener) captcha.dialog.k.getSerializable("arcaptcha_listener");
        listener.success("token");
        assertEquals("token", solved.value);
        // Success passes closed false, so finish also closes the dialog.
        assertFalse(dialog.isShowing());
        // This arrives after the result was answered, so finish's pendingResult check drops it and
        // solved keeps its token.
        listener.error();

        Answer cancelled = call("captcha", "verify", verify);
        dialog = ShadowDialog.getLatestDialog();
        // The cancel call answers null and also ends the waiting verify, closing its dialog.
        assertNull(call("captcha", "cancel", null).value);
        assertTrue(cancelled.done);
        assertFalse(dialog.isShowing());

        Answer closedByUser = call("captcha", "verify", verify);
        // A user cancel of the dialog, followed by idling, ends the verify with null rather than
        // with an error.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closedByUser.done);
        assertNull(closedByUser.value);

        Answer failed = call("captcha", "verify", verify);
        ((p1.ChallengeListener) captcha.dialog.k.getSerializable("arcaptcha_listener")).error();
        assertEquals("CHALLENGE_FAILED", failed.code);

        Answer late = call("captcha", "verify", verify);
        // Advancing the looper 15 seconds lets the queued timeout run, and it answers TIMEOUT.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("TIMEOUT", late.code);
        // The same site key with a different domain is answered INVALID_CONFIGURATION.
        assertEquals("INVALID_CONFIGURATION", call("captcha", "verify", Map.of("siteKey", "k", "domain", "other.example")).code);
    }

    @Test
    public void filesPickAndSave() throws Exception {
        start(new Intent());
        Answer picked = call("files", "pickAttachment", null);
        // The picker must be started for a result with code 7401, which MainActivity routes to
        // picked.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent picker = started.intent;
        assertEquals(7401, started.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("BUSY", call("files", "pickAttachment", null).code);
        File file = new File(activity.getCacheDir(), "note.txt");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // The result carries a file URI pointing to the three bytes written above.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The name comes out as note.txt, taken from the display name or from the last path
        // segment.
        assertEquals("note.txt", ((Map<?, ?>) picked.value).get("name"));
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) ((Map<?, ?>) picked.value).get("bytes"));

        Answer cancelled = call("files", "pickAttachment", null);
        // A cancelled pick answers null, not an error.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.done);
        assertNull(cancelled.value);

        Answer unreadable = call("files", "pickAttachment", null);
        // A path under a regular file cannot be opened, so picked fails and FileError answers
        // FILE_UNAVAILABLE.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file, "gone"))));
        assertEquals("FILE_UNAVAILABLE", unreadable.code);

        // The returned path points to a file that holds exactly the saved byte.
        String path = (String) call("files", "saveDocument", Map.of("name", "a.txt", "bytes", new byte[]{7})).value;
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(new File(path).toPath()));
        // Without a name the save fails and is answered FILE_UNAVAILABLE.
        assertEquals("FILE_UNAVAILABLE", call("files", "saveDocument", Map.of("bytes", new byte[]{7})).code);
    }

    @Test
    public void speechSpeaksUntilDoneOrStopped() {
        start(new Intent());
        SpeechChannel speech = (SpeechChannel) target("speech");
        Answer spoken = call("speech", "speak", Map.of("text", "salam"));
        // The engine's init is reported by hand; success lets SpeechInitListener start the request
        // that was waiting for it.
        shadowOf(speech.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("salam", shadowOf(speech.textToSpeech).getLastSpokenText());
        // A second speak is refused, and once the helper has idled the looper the first request
        // has its null answer.
        assertEquals("INVALID_SPEECH", call("speech", "speak", Map.of("text", "again")).code);
        assertTrue(spoken.done);
        assertNull(spoken.value);

        Answer stopped = call("speech", "speak", Map.of("text", "salam"));
        // stop answers null, ends the pending speak and leaves the engine stopped.
        assertNull(call("speech", "stop", null).value);
        assertTrue(stopped.done);
        assertTrue(shadowOf(speech.textToSpeech).isStopped());

        // Blank text is refused, and so is text of 501 characters.
        assertEquals("INVALID_SPEECH", call("speech", "speak", Map.of("text", " ")).code);
        assertEquals("INVALID_SPEECH", call("speech", "speak", Map.of("text", "a".repeat(501))).code);
        // destroy runs onDestroy, which closes the speech channel, so later speaks are refused.
        controller.destroy();
        assertTrue(speech.closed);
        assertEquals("INVALID_SPEECH", call("speech", "speak", Map.of("text", "salam")).code);

        start(new Intent());
        Answer failed = call("speech", "speak", Map.of("text", "salam"));
        // A fresh activity has a new engine, and here its init is reported as failed, so
        // SpeechInitListener answers the waiting request INVALID_SPEECH.
        shadowOf(((SpeechChannel) target("speech")).textToSpeech).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertEquals("INVALID_SPEECH", failed.code);
    }

    @Test
    public void notificationsAskPermissionThenToken() {
        start(new Intent());
        String[] permission = {"android.permission.POST_NOTIFICATIONS"};
        // Before any grant, messaging is reported configured, but the permission is not granted
        // and notifications are not enabled.
        assertEquals(Map.of("configured", true, "permitted", false, "enabled", false), call("notifications", "status", null).value);
        Answer enabled = call("notifications", "enable", null);
        // The prompt is opened with 7501, the code that onRequestPermissionsResult accepts.
        assertEquals(7501, shadowOf(activity).getLastRequestedPermission().requestCode);
        // While that result waits in g_2, another enable is answered BUSY.
        assertEquals("BUSY", call("notifications", "enable", null).code);
        // The grant is also made on the application, so later status calls see the permission.
        shadowOf(activity.getApplication()).grantPermissions(permission);
        activity.onRequestPermissionsResult(7501, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // After the grant, requestToken answers the parked enable with a string token.
        assertTrue(enabled.value instanceof String);
        assertEquals(Map.of("configured", true, "permitted", true, "enabled", true), call("notifications", "status", null).value);
        assertNull(call("notifications", "disable", null).value);
        assertEquals(false, ((Map<?, ?>) call("notifications", "status", null).value).get("enabled"));

        shadowOf(activity.getApplication()).denyPermissions(permission);
        Answer refused = call("notifications", "enable", null);
        // A denial answers the parked enable with NOTIFICATIONS_DISABLED.
        activity.onRequestPermissionsResult(7501, permission, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("NOTIFICATIONS_DISABLED", refused.code);

        FirebaseMessaging messaging = FirebaseMessaging.instance;
        FirebaseMessaging.instance = null;
        try {
            // With no messaging instance, enable fails with FCM_UNAVAILABLE, while disable still
            // answers null.
            assertEquals("FCM_UNAVAILABLE", call("notifications", "enable", null).code);
            assertNull(call("notifications", "disable", null).value);
        } finally {
            // Restored in finally so later tests see the instance again.
            FirebaseMessaging.instance = messaging;
        }
    }
}
