// Stands in for AndroidX's NotificationManagerCompat.
package v;

import android.app.NotificationManager;
import android.content.Context;

public final class k {
    public final NotificationManager a;

    public k(Context context) {
        a = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
