// Stands in for Firebase Messaging: no push server is reachable, so the token is made on the device.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    public static FirebaseMessaging m = new FirebaseMessaging();
    public final AutoInit f = new AutoInit();
    private String token;

    public static FirebaseMessaging d() {
        return m;
    }

    public void i(boolean enabled) {
        f.enabled = enabled;
    }

    public Task<String> g() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(token);
    }

    public Task<Void> b() {
        token = null;
        return Tasks.forResult(null);
    }

    public static final class AutoInit {
        private boolean enabled;

        public boolean e() {
            return enabled;
        }
    }
}
