// Stands in for Firebase Messaging: no push server is reachable, so the token is made on the device.
package com.google.firebase.messaging;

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

    public b3.p_2 g() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return new b3.p_2().d(token);
    }

    public b3.p_2 b() {
        token = null;
        return new b3.p_2().d(null);
    }

    public static final class AutoInit {
        private boolean enabled;

        public boolean e() {
            return enabled;
        }
    }
}
