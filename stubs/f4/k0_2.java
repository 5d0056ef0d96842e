// Stands in for Firebase Messaging's wakeful intent holder: a wake lock is held for each wakeful intent until it is completed.
package f4;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.HashMap;

public final class k0_2 {
    private static final HashMap<Integer, PowerManager.WakeLock> locks = new HashMap<>();
    private static int next;

    public static void b(Context context, Intent intent) {
        PowerManager.WakeLock lock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "cankav:wakeful");
        lock.acquire(60000L);
        intent.putExtra("wakeful_id", ++next);
        locks.put(next, lock);
    }

    public static void c(Intent intent) {
        PowerManager.WakeLock lock = locks.remove(intent.getIntExtra("wakeful_id", 0));
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }
}
