/*
 * SQLite-backed store of pending events and dropped-event counts, reached through an
 * SQLiteOpenHelper. It keeps a Clock and a max-age Config set at construction. recordDropped reads
 * and then writes the log_event_dropped table, and withCursor runs a callback and always closes
 * the cursor.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The store of events waiting to be sent and of the counts of dropped ones. */
public class EventDatabase {
    /** Wall-clock time in milliseconds. */
    public interface Clock {
        long getTime();
    }

    /** Store limits. */
    public static final class Config {
        /** Events older than this many milliseconds are removed. */
        public final long maxAge;

        public Config(long maxAge) {
            this.maxAge = maxAge;
        }
    }

    public final SQLiteOpenHelper helper;
    public final Clock clock;
    public final Config config;

    public EventDatabase(SQLiteOpenHelper helper, Clock clock, Config config) {
        this.helper = helper;
        this.clock = clock;
        this.config = config;
    }

    public SQLiteDatabase getDatabase() {
        // getWritableDatabase opens or creates the database on first use, so this call can do disk
        // work.
        return helper.getWritableDatabase();
    }

    /** Runs the callback on the cursor and closes it. */
    public static Object withCursor(Cursor cursor, CursorCallback callback) {
        try {
            // The finally clause closes the cursor even when the callback throws, so the cursor is
            // unusable after the call.
            return callback.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Adds count dropped events of the log source for the reason. */
    public void recordDropped(int count, DropReason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        // The reason is stored by enum ordinal, so reordering the DropReason constants changes
        // which stored rows match.
        String reasonNumber = Integer.toString(reason.ordinal());
        String[] args = {logSource, reasonNumber};
        boolean exists;
        // try-with-resources closes the probe cursor before the write. Any row means this source
        // and reason already have a count.
        try (Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args)) {
            exists = cursor.getCount() > 0;
        }
        if (exists) {
            // Adds to the stored count in SQL, for example 4 stored plus count 3 gives 7.
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    new Object[] {count, logSource, reasonNumber});
        } else {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.ordinal());
            values.put("events_dropped_count", count);
            // The first drop for this source and reason inserts a row starting at count.
            db.insert("log_event_dropped", null, values);
        }
    }
}
