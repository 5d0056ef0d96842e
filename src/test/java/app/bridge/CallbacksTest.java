/*
 * Drives NativeChannelHandler directly with various targets and kind numbers and checks what each
 * one changes: rows in a real SQLite store, requests seen by a local HTTP server, tasks returned
 * on retry, and callbacks fired on completion or reply. Robolectric supplies the Android context,
 * the database and the power manager.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.PowerManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.sun.net.httpserver.HttpServer;

import f4.a0_2;

import io.flutter.embedding.android.FlutterFragmentActivity.Answer;
import io.flutter.embedding.engine.systemchannels.KeyEventChannel;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    @Test
    public void storeMaintenance() {
        b2.g store = new b2.g(RuntimeEnvironment.getApplication());
        SQLiteDatabase database = store.a();
        // Zeroing the last upload time and adding a dropped row gives the maintenance call
        // something to reset and to delete.
        database.execSQL("UPDATE global_log_event_state SET last_metrics_upload_ms = ?", new Object[]{0});
        database.execSQL("INSERT INTO log_event_dropped (_id) VALUES (?)", new Object[]{1});
        new NativeChannelHandler(0, new o_2(store)).c();
        assertEquals(0, DatabaseUtils.queryNumEntries(database, "log_event_dropped"));
        // The timestamp must be rewritten to about now; the 5000 ms margin allows for a slow run.
        assertTrue(System.currentTimeMillis() - DatabaseUtils.longForQuery(database, "SELECT last_metrics_upload_ms FROM global_log_event_state", null) < 5000);

        String insertContext = "INSERT INTO transport_contexts (_id, backend_name, priority, extras) VALUES (?, ?, ?, ?)";
        database.execSQL(insertContext, new Object[]{1, "first", 2, "AQI="});
        database.execSQL(insertContext, new Object[]{2, "second", 0, null});
        database.execSQL(insertContext, new Object[]{3, "idle", 1, null});
        // Two events go to context 1 and one to context 2; context 3, "idle", gets none.
        for (int context : new int[]{1, 1, 2}) {
            database.execSQL("INSERT INTO events (context_id) VALUES (?)", new Object[]{context});
        }
        d_2 scheduler = new d_2();
        // Following a0_2's layout for this caller, f carries the store and g_2 the scheduler,
        // while e and h stay null.
        new NativeChannelHandler(1, new a0_2(null, store, scheduler, null)).c();
        // Only the two contexts that have events are scheduled, so "idle" is left out.
        assertEquals(2, scheduler.h.size());
        HashMap<String, u1.i_2> scheduled = new HashMap<>();
        scheduler.h.forEach(context -> scheduled.put(context.b, context));
        assertEquals(e2.a_2.HIGH, scheduled.get("first").d);
        // The text extras column must come back as a byte array, while null extras stay null, as
        // the check on "second" shows.
        assertEquals(2, scheduled.get("first").c[1]);
        assertEquals(e2.a_2.DEFAULT, scheduled.get("second").d);
        assertNull(scheduled.get("second").c);
    }

    @Test
    public void sendPostsGzipJsonAndReadsEachOutcome() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> received = new ArrayList<>();
        // The handler records the gunzipped body followed by the Cookie and API-key headers, so
        // one string shows all three. Each response carries a Location, a gzip JSON body with a
        // wait time and a Set-Cookie, and its status depends on the path: /ok gives 200, /moved
        // 302, anything else 404.
        server.createContext("/", exchange -> {
            received.add(new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes()) + exchange.getRequestHeaders().getFirst("Cookie") + exchange.getRequestHeaders().getFirst("X-Goog-Api-Key"));
            String path = exchange.getRequestURI().getPath();
            exchange.getResponseHeaders().add("Location", "http://127.0.0.1/next");
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            exchange.getResponseHeaders().add("Set-Cookie", "NID=ab=c; Path=/");
            exchange.sendResponseHeaders(path.equals("/ok") ? 200 : path.equals("/moved") ? 302 : 404, 0);
            try (OutputStream body = new GZIPOutputStream(exchange.getResponseBody())) {
                body.write("{\"nextRequestWaitMillis\": 5000}".getBytes());
            }
        });
        server.start();
        try {
            HashMap<Object, Object> encoders = new HashMap<>();
            // The only encoder turns a t1.m_2 into an object with its list under logRequest, which
            // is the JSON the server receives.
            encoders.put(t1.m_2.class, (u3.a_2) batch -> Map.of("logRequest", ((t1.m_2) batch).a));
            NativeChannelHandler backend = new NativeChannelHandler(0, new s1.c_2(new a6.r_2(new u3.d_2(encoders, new HashMap(), null, true)), 5000));
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            t1.m_2 batch = new t1.m_2(List.of("event"));

            // Argument order follows a0_2 for a request: cookie, URL, batch, API key.
            s1.b_2 ok = backend.doSend(new a0_2("old", new URL(base + "/ok"), batch, "key"));
            // The expected string is the JSON body, then the Cookie header NID=old built from
            // "old", then "key".
            assertEquals("{\"logRequest\":[\"event\"]}NID=oldkey", received.get(0));
            assertEquals(200, ok.a);
            assertEquals(5000, ok.c);
            // The 200 status, the 5000 from the response body and the ab=c value from Set-Cookie
            // must all come back on the result.
            assertEquals("ab=c", ok.d);
            assertEquals(new URL("http://127.0.0.1/next"), backend.doSend(new a0_2(null, new URL(base + "/moved"), batch, null)).b);
            assertEquals(404, backend.doSend(new a0_2(null, new URL(base + "/missing"), batch, null)).a);
            // The server answers /ok with 200, so this 400 comes from the sender itself, for a
            // batch holding an object that has no encoder.
            assertEquals(400, backend.doSend(new a0_2(null, new URL(base + "/ok"), new t1.m_2(List.of(new Object())), null)).a);
        } finally {
            server.stop(0);
        }
        // Opening and then closing a socket gives a local port nothing listens on; the refused
        // connection must come back as a 500 result, not as an exception.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        assertEquals(500, new NativeChannelHandler(0, new s1.c_2(null, 5000)).doSend(new a0_2(null, new URL("http://127.0.0.1:" + closed.getLocalPort()), null, null)).a);
    }

    @Test
    public void tokenRetryClearsTheFidOnlyWhenItWasUsed() {
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fid");
        f4.r_2 messaging = new f4.r_2(new a4.e_2(cache));
        String first = messaging.k().getResult();
        NativeChannelHandler retry = new NativeChannelHandler(3, messaging);
        Task<String> success = Tasks.forResult(first);
        // A successful task is passed through as the very same instance.
        assertSame(success, retry.then(success));
        Task<String> other = Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        // So is a failure whose message is not FID_ALREADY_USED, and the first value still comes
        // back afterwards.
        assertSame(other, retry.then(other));
        assertEquals(first, messaging.k().getResult());
        // Only a FID_ALREADY_USED failure yields a new, successful task whose value differs from
        // the first.
        Task<?> retried = (Task<?>) retry.then(Tasks.forException(new IOException("FID_ALREADY_USED: taken")));
        assertTrue(retried.isSuccessful());
        assertNotEquals(first, retried.getResult());
    }

    @Test
    public void completionsKeyRepliesAndFactory() throws Exception {
        Intent intent = new Intent();
        f4.k0_2.b(RuntimeEnvironment.getApplication(), intent);
        // The latest wake lock after that call is the one that kind 4 must release.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // Each of these completes with a null task: kind 4 must release the lock, kind 5 must
        // complete the m0_2's task successfully, and kind 6 must cancel the future.
        new NativeChannelHandler(4, intent).onComplete(null);
        assertFalse(lock.isHeld());
        f4.m0_2 completion = new f4.m0_2();
        new NativeChannelHandler(5, completion).onComplete(null);
        assertTrue(completion.b.getTask().isSuccessful());
        // The hour-long delay keeps the future pending, so only the handler can have cancelled it.
        ScheduledFuture<?> future = Executors.newSingleThreadScheduledExecutor().schedule(() -> { }, 1, TimeUnit.HOURS);
        new NativeChannelHandler(6, future).onComplete(null);
        assertTrue(future.isCancelled());
        Task<String> failed = Tasks.forException(new IOException());
        Answer token = new Answer();
        // A failed task is answered with an error code that depends on the kind: TOKEN_UNAVAILABLE
        // for 11 and DISABLE_FAILED for 12.
        new NativeChannelHandler(11, token).onComplete(failed);
        assertEquals("TOKEN_UNAVAILABLE", token.code);
        Answer disable = new Answer();
        new NativeChannelHandler(12, disable).onComplete(failed);
        assertEquals("DISABLE_FAILED", disable.code);

        List<Boolean> handled = new ArrayList<>();
        // The outer handler receives JSON replies and passes the handled flag to the inner one,
        // which wraps the list's add method.
        NativeChannelHandler reply = new NativeChannelHandler(0, new NativeChannelHandler(0, (KeyEventChannel.EventResponseHandler) handled::add));
        reply.reply(new JSONObject("{\"handled\": true}"));
        reply.reply(new JSONObject("{\"handled\": false}"));
        reply.reply(new JSONObject("{}"));
        reply.reply(null);
        // Only an explicit true counts; false, a missing key and a null reply all report false.
        assertEquals(List.of(true, false, false, false), handled);

        Object instance = new Object();
        // The same instance the handler was built with must come back from this call.
        assertSame(instance, new NativeChannelHandler(0, instance).a(new f4.r_2(null)));
    }
}
