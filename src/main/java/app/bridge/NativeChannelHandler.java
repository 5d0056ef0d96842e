/*
 * Bridges Android callbacks to the Flutter side through one class that plays many roles, picked by
 * an integer kind fixed at construction together with a target object whose type must match that
 * kind. reply unpacks a key-event answer, c runs database maintenance in a transaction, then
 * retries a failed messaging token task, onComplete completes results or futures, onMethodCall
 * serves the link, captcha, file, notification and speech channels, and doSend posts a gzipped
 * JSON batch over HTTP. Most channel branches guard a single pending-result slot on their target,
 * so a second request gets BUSY until the first is answered. Pairing a kind with the wrong target
 * type fails with a ClassCastException at the first cast.
 */
package app.bridge;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import io.flutter.embedding.engine.systemchannels.KeyEventChannel;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import app.bridge.d_2;
import app.bridge.CaptchaTimeout;
import app.bridge.o_2;

import channels.CaptchaChannel;
import channels.CaptchaListener;
import channels.FileChannel;
import channels.SpeakTask;
import channels.SpeechChannel;
import channels.SpeechInitListener;

import f4.a0_2;
import f4.k0_2;
import f4.r_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.cankav.app.MainActivity;
import org.cankav.app.R;
import org.json.JSONException;
import org.json.JSONObject;

import t1.u_2;

import u0.m0_2;

/**
 * Each implemented interface method reads kind on its own, so the same kind value can mean
 * different things in different methods. Instances are also created inside the class itself, for
 * example with kind 12 when disabling notifications.
 */
public final class NativeChannelHandler implements c2.b_2, Continuation, OnCompleteListener, MethodChannel.MethodCallHandler, o3.d_2, BasicMessageChannel.Reply<Object> {
    /**
     * Selects a branch: 0 or any other value in c, 4, 5, 6, 11 or the default branch in
     * onComplete, and 7 to 10 or the default speech branch in onMethodCall.
     */
    public final int kind;
    /**
     * Cast without checks to the type that the chosen branch expects; the constructor accepts any
     * object.
     */
    public final Object target;

    public NativeChannelHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Reports whether the forwarded key event was handled
    @Override
    public void reply(Object reply) {
        // Two levels of wrapping: this handler's target is another NativeChannelHandler, whose own
        // target is the key event response handler that receives the answer.
        NativeChannelHandler handler = (NativeChannelHandler) this.target;
        // Starts as false, so a null reply or a reply without a readable boolean "handled" is
        // reported as not handled instead of failing.
        boolean isHandled = false;
        if (reply != null) {
            try {
                isHandled = ((JSONObject) reply).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyEventChannel.EventResponseHandler) handler.target).onFrameworkResponse(isHandled);
    }

    // Returns the wrapped instance
    @Override
    public Object a(r_2 source) {
        // The source argument is ignored; the same target comes back on every call.
        return this.target;
    }

    // Database maintenance tasks
    @Override
    public Object c() {
        // Kind 0 clears dropped-event records, and every other kind reschedules the transport
        // contexts that still have stored events.
        switch (this.kind) {
            case 0: {
                b2.g store = ((o_2) this.target).e;
                SQLiteDatabase database = store.a();
                // Both statements run in one transaction, so either the dropped events are cleared
                // and the upload time is written together or, if one throws, endTransaction runs
                // without a success mark and both are rolled back.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The value from store.e.c() is joined straight into the SQL text, so it is
                    // written as that number and not as a bound parameter.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.e.c()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
            break;
            default: {
                a0_2 owner = (a0_2) this.target;
                SQLiteDatabase database = ((b2.g) owner.f).a();
                database.beginTransaction();
                ArrayList<u1.i_2> contexts;
                try {
                    // The join keeps only contexts with at least one matching event, and distinct
                    // collapses a context with many events into one row; columns are _id,
                    // backend_name, priority and extras by index.
                    Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                    try {
                        contexts = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            // Only columns 1 to 3 are read into the builder; the _id in column 0
                            // is selected but never used.
                            d_2 builder = u1.i_2.a();
                            builder.y(cursor.getString(1));
                            // The stored integer priority is turned back into its enum form
                            // through e2.a_2.b before it is set on the builder.
                            builder.g_2 = e2.a_2.b(cursor.getInt(2));
                            String extras = cursor.getString(3);
                            // Extras are stored as Base64 with the DEFAULT flag. A null column
                            // stays null rather than becoming an empty array.
                            builder.f = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
                            contexts.add(builder.c());
                        }
                    } finally {
                        // The cursor is closed in its own finally block before the transaction
                        // ends, so it is released even when a row fails to decode.
                        cursor.close();
                    }
                    // Nothing is written here, but the transaction is still marked successful so
                    // endTransaction commits instead of rolling back.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Scheduling happens only after the transaction has ended, with one call per
                // context to owner.g_2.v using the arguments 1 and false; for example, two
                // contexts with pending events produce two calls.
                int size = contexts.size();
                int index = 0;
                while (index < size) {
                    u1.i_2 context = contexts.get(index);
                    index++;
                    ((d_2) owner.g_2).v(context, 1, false);
                }
            }
        }
        return null;
    }

    // Retries the token request once after a FID_ALREADY_USED failure
    @Override
    public Object then(Task task) {
        r_2 messaging = (r_2) this.target;
        // A successful task is passed through unchanged.
        if (task.isSuccessful()) {
            return task;
        }
        Exception exception = task.getException();
        // A failure with no exception or an empty message is returned as it is, with no retry.
        if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
            String message = exception.getMessage();
            if (message.contains("FID_ALREADY_USED:")) {
                Log.w("FirebaseMessaging", "FID_ALREADY_USED Detected. Retrying with FID cache clearing!");
                ((a4.e_2) messaging.f).c.C().delete();
                // The new task from messaging.k() is returned without this continuation attached
                // to it, so a second failure is not retried by this code.
                task = messaging.k();
                return task;
            }
        }
        return task;
    }

    @Override
    public void onComplete(Task task) {
        // Kinds 4, 5, 6 and 11 are handled explicitly; kind 12, created by the notification
        // disable call, and every other kind fall to the default branch.
        switch (this.kind) {
            case 4: {
                // Runs for any completed task, successful or failed.
                k0_2.c((Intent) this.target);
            }
            break;
            case 5: {
                f4.m0_2 completion = (f4.m0_2) this.target;
                // The pending completion is set to null whether the task succeeded or not.
                completion.b.setResult(null);
            }
            break;
            // Cancels the scheduled future once the task completes, passing false so a run already
            // in progress is not interrupted.
            case 6: {
                ((ScheduledFuture) this.target).cancel(false);
            }
            break;
            case 11: {
                MethodChannel.Result result = (MethodChannel.Result) this.target;
                if (task.isSuccessful()) {
                    // The token string from the task goes back to Dart; a failed task becomes
                    // TOKEN_UNAVAILABLE with a fixed message.
                    result.success(task.getResult());
                } else {
                    result.error("TOKEN_UNAVAILABLE", "\u0634\u0646\u0627\u0633\u0647\u0654 \u0627\u0639\u0644\u0627\u0646 \u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0634\u062f. \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.", null);
                }
            }
            break;
            // Answers a notification disable call: success with null, or DISABLE_FAILED when
            // deleting the token failed.
            default: {
                MethodChannel.Result result = (MethodChannel.Result) this.target;
                if (task.isSuccessful()) {
                    result.success(null);
                } else {
                    result.error("DISABLE_FAILED", "\u0642\u0637\u0639 \u0627\u0639\u0644\u0627\u0646 \u06a9\u0627\u0645\u0644 \u0646\u0634\u062f. \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.", null);
                }
            }
        }
    }

    // Method channel calls
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Method channel calls, chosen by kind. Unrecognised method names are answered with
        // result.notImplemented().
        String link = null;
        // Read only by the status branch of kind 10, where it becomes the "enabled" entry of the
        // reply.
        boolean enabled = false;
        switch (this.kind) {
            case 7: {
                MainActivity activity = (MainActivity) this.target;
                if (!call.method.equals("initialLink")) {
                    result.notImplemented();
                } else {
                    Intent intent = activity.getIntent();
                    // The intent's data string wins over the "route" extra. An intent with data
                    // "x" yields "x", one without data but with route "/home" yields "/home", and
                    // no intent yields null.
                    if (intent != null && intent.getDataString() != null) {
                        link = intent.getDataString();
                    } else if (intent != null) {
                        link = intent.getStringExtra("route");
                    }
                    result.success(link);
                }
            }
            break;
            case 8: {
                final CaptchaChannel captcha = (CaptchaChannel) this.target;
                String method = call.method;
                if (method.equals("cancel")) {
                    MethodChannel.Result pending = captcha.pendingResult;
                    if (pending != null) {
                        // Cancel replies success with null to its own caller even when no
                        // challenge was open, and only finishes the pending challenge when there
                        // is one.
                        CaptchaChannel.finish(captcha, pending, null, null, false, 6);
                    }
                    result.success(null);
                } else if (method.equals("verify")) {
                    String siteKey = call.argument("siteKey");
                    final String domain = call.argument("domain");
                    // The site key must be present and not blank, and the domain must equal the
                    // fixed value. Otherwise nothing is opened.
                    if (siteKey == null || StringsKt.isBlank(siteKey) || !Intrinsics.areEqual(domain, "sample.example")) {
                        result.error("INVALID_CONFIGURATION", "Captcha configuration is invalid", null);
                    } else {
                        // The busy check runs before the activity state check, so a second verify
                        // while a challenge is open always gets BUSY.
                        MethodChannel.Result pending = captcha.pendingResult;
                        final MainActivity activity = captcha.activity;
                        if (pending != null) {
                            result.error("BUSY", "A challenge is already open", null);
                        } else if (activity.isFinishing() || activity.getSupportFragmentManager().Q()) {
                            result.error("UNAVAILABLE", "Captcha cannot open while the activity is closing", null);
                        } else {
                            // Only an argument equal to Boolean.TRUE selects the dark theme; null,
                            // false or any other value gives the light one.
                            final boolean darkTheme = Intrinsics.areEqual(call.argument("dark"), Boolean.TRUE);
                            // The slot is claimed before the dialog is built, so a verify arriving
                            // during setup is refused, and the catch block below can hand this
                            // result to finish.
                            captcha.pendingResult = result;
                            final CaptchaListener listener = new CaptchaListener(captcha, result);
                            try {
                                // The site key and the background colour are URL-encoded, so
                                // "#0f1714" is stored as "%230f1714", while the domain is stored
                                // unchanged.
                                final String encodedSiteKey = Uri.encode(siteKey);
                                final String challengeUrl = "https://widget.arcaptcha.ir/show_challenge";
                                final String theme = darkTheme ? "dark" : "light";
                                final String backgroundColor = Uri.encode(darkTheme ? "#0f1714" : "#f8f3e6");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("arcaptcha_listener", listener);
                                // The bundle's own timeout is zero, and the 15 second limit is
                                // enforced by the handler timer armed below.
                                bundle.putLong("timeout_duration", 0L);
                                bundle.putString("site_key", encodedSiteKey);
                                bundle.putString("domain", domain);
                                bundle.putString("challenge_key", challengeUrl);
                                bundle.putString("theme", theme);
                                bundle.putString("bg_color", backgroundColor);
                                final p1.b_2 dialog = new p1.b_2();
                                dialog.O(bundle);
                                if (m0_2.L(Log.VERBOSE)) {
                                    Log.d("FragmentManager", "Setting style and theme for DialogFragment " + dialog + " to 1, 2131820831");
                                }
                                // Y and Z take the style and theme values that the log message
                                // above announces.
                                dialog.Y = 1;
                                dialog.Z = R.style.CaptchaTheme;
                                captcha.dialog = dialog;
                                final Handler handler = captcha.handler;
                                // The timer is armed only while this result still owns the slot,
                                // and any earlier timer is removed first so at most one timeout is
                                // pending per channel.
                                if (captcha.pendingResult == result) {
                                    CaptchaTimeout previousTimeout = captcha.timeoutTask;
                                    if (previousTimeout != null) {
                                        handler.removeCallbacks(previousTimeout);
                                    }
                                    CaptchaTimeout timeout = new CaptchaTimeout(captcha, 3, result);
                                    // CaptchaTimeout runs after 15000 ms, which is 15 seconds,
                                    // with code 3 and this result.
                                    handler.postDelayed(timeout, 15000L);
                                    captcha.timeoutTask = timeout;
                                }
                                // Shows the captcha dialog through a fragment transaction
                                u0.r_2 dialogFragment = captcha.dialog;
                                m0_2 fragmentManager = activity.getSupportFragmentManager();
                                dialogFragment.h0 = false;
                                dialogFragment.i0 = true;
                                // The dialog is added with container id 0 and the tag
                                // "sample-captcha", so it is not placed in any layout container.
                                u0.a_2 transaction = new u0.a_2(fragmentManager);
                                transaction.o = true;
                                transaction.e(0, dialogFragment, "sample-captcha");
                                transaction.d(false);
                            } catch (RuntimeException e) {
                                // Any runtime failure while building or showing the dialog ends
                                // the request through finish with CHALLENGE_FAILED and this same
                                // result.
                                CaptchaChannel.finish(captcha, result, null, "CHALLENGE_FAILED", false, 10);
                            }
                        }
                    }
                } else {
                    result.notImplemented();
                }
            }
            break;
            case 9: {
                FileChannel files = (FileChannel) this.target;
                MainActivity activity = files.activity;
                // One slot covers every file action, so saveDocument is refused too while a pick
                // is still open.
                if (files.pendingResult != null) {
                    result.error("BUSY", "A file action is already open", null);
                } else {
                    try {
                        String method = call.method;
                        if (method.equals("pickAttachment")) {
                            // Only the picker claims the slot; saveDocument receives the result
                            // and answers it itself.
                            files.pendingResult = result;
                            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                            intent.addCategory("android.intent.category.OPENABLE");
                            intent.setType("*/*");
                            // With OPEN_DOCUMENT the type must be the wildcard for the MIME_TYPES
                            // extra to narrow the choice to images, audio and PDF documents.
                            intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/*", "audio/*", "application/pdf"});
                            // The picked document is reported through the activity's result
                            // callback under request code 7401.
                            activity.startActivityForResult(intent, 7401);
                        } else if (method.equals("saveDocument")) {
                            files.saveDocument(call, result);
                        } else {
                            result.notImplemented();
                        }
                    } catch (Exception e) {
                        // A failure after pickAttachment claimed the slot is reported through
                        // f4.FileError on the UI thread. Otherwise the error goes straight back on this
                        // result.
                        if (files.pendingResult == result) {
                            activity.runOnUiThread(new f4.FileError(files, "FILE_UNAVAILABLE", "\u0627\u0646\u062a\u062e\u0627\u0628 \u0641\u0627\u06cc\u0644 \u062f\u0631 \u0627\u06cc\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u0645\u0645\u06a9\u0646 \u0646\u0634\u062f.", 2));
                        } else {
                            result.error("FILE_UNAVAILABLE", "\u0627\u0646\u062a\u062e\u0627\u0628 \u0641\u0627\u06cc\u0644 \u062f\u0631 \u0627\u06cc\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u0645\u0645\u06a9\u0646 \u0646\u0634\u062f.", null);
                        }
                    }
                }
            }
            break;
            case 10: {
                // The activity comes from the notifications target's e field, and g_2 holds a
                // result that is waiting for a permission answer.
                a0_2 notifications = (a0_2) this.target;
                MainActivity activity = (MainActivity) notifications.e;
                try {
                    String method = call.method;
                    // Dispatch switches on the name's hash and then checks the exact name with
                    // equals, so a different name with the same hash still gets notImplemented;
                    // the hashes lead to "enable", "disable" and "status".
                    int methodHash = method.hashCode();
                    if (methodHash == -1298848381) {
                        if (!method.equals("enable")) {
                            result.notImplemented();
                        } else if (!notifications.configured()) {
                            result.error("FCM_UNAVAILABLE", "\u0627\u0639\u0644\u0627\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u0647\u0646\u0648\u0632 \u0622\u0645\u0627\u062f\u0647 \u0646\u06cc\u0633\u062a.", null);
                        } else if (notifications.g_2 != null) {
                            result.error("BUSY", "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0627\u0632 \u0627\u0633\u062a.", null);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                            notifications.g_2 = result;
                            activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 7501);
                        } else if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                            // Permission is in place and notifications are switched on, so the
                            // token is requested at once.
                            a0_2.requestToken(result);
                        } else {
                            // Reached when the runtime grant exists or is not needed but the user
                            // has turned notifications off.
                            result.error("NOTIFICATIONS_DISABLED", "\u0627\u0639\u0644\u0627\u0646\u200c\u0647\u0627 \u0631\u0627 \u0627\u0632 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u062f\u0633\u062a\u06af\u0627\u0647 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f.", null);
                        }
                    } else if (methodHash != -892481550) {
                        if (methodHash != 1671308008) {
                            result.notImplemented();
                        } else if (!method.equals("disable")) {
                            result.notImplemented();
                        } else if (!notifications.configured()) {
                            // Disabling when messaging is not configured succeeds at once without
                            // touching messaging.
                            result.success(null);
                        } else {
                            // Auto-init is turned off first, then the token is deleted; the kind
                            // 12 handler answers through the default branch of onComplete.
                            FirebaseMessaging.getInstance().setAutoInitEnabled(false);
                            FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(new NativeChannelHandler(12, result));
                        }
                    } else if (!method.equals("status")) {
                        result.notImplemented();
                    } else {
                        // "permitted" needs notifications enabled and, on API 33 and above, the
                        // runtime grant as well. "enabled" stays false unless messaging is
                        // configured and auto-init is on.
                        boolean configured = notifications.configured();
                        // For example, on API 34 with notifications on but the permission denied,
                        // permitted is false, while on API 30 with notifications on it is true.
                        Boolean permitted = Boolean.valueOf(NotificationManagerCompat.from(activity).areNotificationsEnabled()
                                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED));
                        if (configured && FirebaseMessaging.getInstance().isAutoInitEnabled()) {
                            enabled = true;
                        }
                        result.success(MapsKt.mapOf(new Pair("configured", Boolean.valueOf(configured)), new Pair("permitted", permitted), new Pair("enabled", Boolean.valueOf(enabled))));
                    }
                } catch (Exception e) {
                    // Any exception in these branches, including from
                    // FirebaseMessaging.getInstance, is reported as FCM_UNAVAILABLE.
                    result.error("FCM_UNAVAILABLE", "\u0627\u0639\u0644\u0627\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a.", null);
                }
            }
            break;
            default: {
                final SpeechChannel speech = (SpeechChannel) this.target;
                String method = call.method;
                // The pending request is cleared first and completed only if its answered flag is still
                // false, so its result is answered at most once. Stop then always replies null.
                if (method.equals("stop")) {
                    b1.SpeechRequest request = speech.pendingRequest;
                    speech.pendingRequest = null;
                    if (request != null && !request.answered) {
                        request.answered = true;
                        request.result.success(null);
                    }
                    TextToSpeech textToSpeech = speech.textToSpeech;
                    if (textToSpeech != null) {
                        // The engine is stopped after the pending request is answered, and only
                        // when an engine exists.
                        textToSpeech.stop();
                    }
                    result.success(null);
                } else if (!method.equals("speak")) {
                    result.notImplemented();
                } else {
                    // Text of exactly 500 characters is accepted and 501 characters are rejected
                    // by the check below.
                    final String text = call.argument("text");
                    // A speak call is rejected when the channel is closed, the text is missing or
                    // is blank, the text is longer than 500 characters, or another request is still
                    // pending.
                    if (speech.closed || text == null || StringsKt.isBlank(text) || text.length() > 500 || speech.pendingRequest != null) {
                        result.error("INVALID_SPEECH", "Speech is unavailable", null);
                    } else {
                        // The request pairs this result with a SpeakTask for the text; its
                        // answered flag keeps the result from being answered twice.
                        final b1.SpeechRequest request = new b1.SpeechRequest(result, new SpeakTask(speech, text));
                        // The engine is created on the first speak. The request waits in
                        // pendingRequest for SpeechInitListener. If the constructor throws, the
                        // slot is cleared and start() runs at once.
                        if (speech.textToSpeech == null) {
                            speech.pendingRequest = request;
                            try {
                                speech.textToSpeech = new TextToSpeech(speech.context, new SpeechInitListener(speech));
                            } catch (RuntimeException e) {
                                speech.pendingRequest = null;
                                request.start();
                            }
                        } else {
                            request.start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns s1.b_2 with the status code, a redirect URL, a number parsed from the body and the
     * next NID cookie. Failures to connect become 500 and failures while encoding or writing
     * become 400, while errors after writing, such as reading the status code, are thrown to the
     * caller.
     */
    public s1.b_2 doSend(a0_2 request) throws IOException {
        s1.c_2 backend = (s1.c_2) this.target;
        // The request supplies the URL in f, the cookie in e, the API key in h and the batch to
        // encode in g_2.
        URL url = (URL) request.f;
        String requestTag = "TRuntime." + "CctTransportBackend";
        if (Log.isLoggable(requestTag, Log.INFO)) {
            Log.i(requestTag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The connect timeout is a fixed 30 seconds, while the read timeout comes from
        // backend.g_2.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.g_2);
        connection.setDoOutput(true);
        // Redirects are not followed here; a 301, 302 or 307 comes back as a result that carries
        // the Location URL.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "5.0.0"));
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        // A cookie taken from an earlier response is sent back as NID, and the header is left out
        // when none is known.
        String cookie = (String) request.e;
        if (cookie != null) {
            connection.setRequestProperty("Cookie", String.format("NID=%s", cookie));
        }
        String apiKey = (String) request.h;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            // The nested blocks close the gzip stream first and then the raw stream; close
            // failures are added as suppressed, so the first error is the one thrown.
            OutputStream outputStream = connection.getOutputStream();
            try {
                GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream);
                try {
                    a6.r_2 encoder = backend.a;
                    t1.m_2 batch = (t1.m_2) request.g_2;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipStream));
                    u3.d_2 config = (u3.d_2) encoder.e;
                    HashMap encoders = config.a;
                    HashMap valueEncoders = config.b;
                    u3.a_2 fallback = config.c;
                    boolean ignoreNulls = config.d;
                    u3.e_2 jsonWriter = new u3.e_2(bufferedWriter, encoders, valueEncoders, fallback, ignoreNulls);
                    // f writes the batch and h completes the JSON, then the buffered writer is
                    // flushed so all text reaches the gzip stream before it is closed.
                    jsonWriter.f(batch);
                    jsonWriter.h();
                    jsonWriter.b.flush();
                } catch (Throwable th) {
                    try {
                        gzipStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                // Closing the gzip stream writes its trailer, so the body is complete only after
                // this call.
                gzipStream.close();
            } catch (Throwable th3) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                }
                throw th3;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            // ConnectException is caught before the general IOException branch, so an unreachable
            // host is reported as 500 and not as 400.
            l3.b_2.s("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new s1.b_2(500, null, 0L, null);
        } catch (s3.b_2 | IOException e) {
            l3.b_2.s("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new s1.b_2(400, null, 0L, null);
        }
        // The status code is read only after the body has been fully written, and an IOException
        // here propagates out of doSend.
        int responseCode = connection.getResponseCode();
        String statusTag = "TRuntime." + "CctTransportBackend";
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)));
        }
        l3.b_2.n("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        l3.b_2.n("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // Redirect codes are checked first; any other code except 200 returns at once with no URL,
        // zero and no cookie.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new s1.b_2(responseCode, null, 0L, null);
            }
            InputStream inputStream = connection.getInputStream();
            s1.b_2 response;
            try {
                // The body is unzipped only when Content-Encoding is exactly "gzip"; any other
                // value is read as plain text.
                InputStream bodyStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                try {
                    // The body is parsed by u_2.a, and the a field of that result becomes the
                    // third value of the response.
                    long waitMillis = u_2.a(new BufferedReader(new InputStreamReader(bodyStream))).a;
                    String headerField = connection.getHeaderField("Set-Cookie");
                    String nextCookie = null;
                    if (headerField != null) {
                        // For a header "NID=abc; path=/" the parts trim to "NID=abc" and "path=/",
                        // so the cookie becomes "abc"; the split limit of 2 keeps any '=' inside
                        // the value, and the loop stops at the first NID.
                        for (String part : headerField.split(";")) {
                            String[] keyValue = part.trim().split("=", 2);
                            if (keyValue.length == 2) {
                                String key = keyValue[0];
                                String value = keyValue[1];
                                if (key.equals("NID")) {
                                    nextCookie = value;
                                    break;
                                }
                            }
                        }
                    }
                    // The redirect URL is null here because this path is reached only with status
                    // 200.
                    response = new s1.b_2(responseCode, null, waitMillis, nextCookie);
                } catch (Throwable th5) {
                    if (bodyStream != null) {
                        try {
                            bodyStream.close();
                        } catch (Throwable th6) {
                            th5.addSuppressed(th6);
                        }
                    }
                    throw th5;
                }
                if (bodyStream != null) {
                    bodyStream.close();
                }
            } catch (Throwable th7) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th8) {
                        th7.addSuppressed(th8);
                    }
                }
                throw th7;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return response;
        }
        // The Location header is turned into a URL and returned with the redirect code, zero and
        // no cookie.
        String location = connection.getHeaderField("Location");
        return new s1.b_2(responseCode, new URL(location), 0L, null);
    }
}
