// Stands in for datatransport's SQLite event store: the tables are made on first use.
package b2;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Unlike datatransport's schema manager, which migrates older databases on upgrade, this helper
 * builds its four tables once in onCreate and leaves onUpgrade empty.
 */
public final class g extends SQLiteOpenHelper {
    public final Clock e = System::currentTimeMillis;

    public g(Context context) {
        super(context, "events.db", null, 1);
    }

    public SQLiteDatabase a() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
        database.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL)");
        database.execSQL("CREATE TABLE log_event_dropped (_id INTEGER PRIMARY KEY)");
        database.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        ContentValues state = new ContentValues();
        state.put("last_metrics_upload_ms", e.c());
        database.insert("global_log_event_state", null, state);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public interface Clock {
        long c();
    }
}
