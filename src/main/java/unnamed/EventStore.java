/*
 * SQLite event queue of the transport runtime. loadEvents finds a context's row in
 * transport_contexts by backend name, priority and Base64-encoded extras, then reads up to max of
 * its events. recordDropped keeps a running count per source and reason, and toInClause formats
 * ids for SQL IN lists.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The transport runtime's on-disk event queue: tables transport_contexts, events, event_metadata
 * and log_event_dropped.
 */
public class EventStore {
    /** Limits of the store. */
    public static final class Config {
        /**
         * Default batch size; the field is mutable, so it can be changed per store.
         */
        public int loadBatchSize = 200;
    }

    public final Config config = new Config();
    private final SQLiteOpenHelper helper;

    public EventStore(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** "(1,2,3)" for the given ids. */
    public static String toInClause(Iterable<Long> ids) {
        // For example ids 7 and 9 give "(7,9)", and no ids give "()".
        StringBuilder sb = new StringBuilder("(");
        Iterator<Long> it = ids.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            // The comma is written only when another id follows, so there is no trailing comma.
            if (it.hasNext()) sb.append(',');
        }
        return sb.append(')').toString();
    }

    /** Up to max events of the context, oldest first; none when the context was never stored. */
    public ArrayList<StoredEvent> loadEvents(SQLiteDatabase db, EventContext context, int max) {
        ArrayList<StoredEvent> events = new ArrayList<>();
        Long contextId = findContextId(db, context);
        // An unknown context returns the empty list, not null.
        if (contextId == null) return events;
        // max becomes the query's LIMIT, so 200 returns at most 200 rows.
        Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "payload"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, null,
                String.valueOf(max));
        try {
            while (cursor.moveToNext()) {
                // Each row becomes a StoredEvent with its row id and the given context. Metadata
                // starts empty because event_metadata is not read here.
                events.add(new StoredEvent(cursor.getLong(0), context,
                        new EventData(cursor.getString(1), cursor.getBlob(2), new HashMap<>())));
            }
        } finally {
            // Closed in finally, so a failing read still frees the cursor.
            cursor.close();
        }
        return events;
    }

    private static Long findContextId(SQLiteDatabase db, EventContext context) {
        ArrayList<String> args = new ArrayList<>();
        args.add(context.source);
        // Priority is matched by its PriorityMapping int, so stored rows must use the same
        // mapping.
        args.add(String.valueOf(PriorityMapping.toInt(context.basePriority)));
        String where = "backend_name = ? and priority = ?";
        // A tag is matched by its Base64 text. No tag needs "extras is null" because "= ?" never
        // matches NULL in SQL.
        if (context.tag != null) {
            where += " and extras = ?";
            args.add(Base64.encodeToString(context.tag, Base64.DEFAULT));
        } else {
            where += " and extras is null";
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, where,
                args.toArray(new String[0]), null, null, null);
        try {
            // Returns the first matching row's id, or null when none match; any further rows are
            // ignored.
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Adds count to the dropped events of the log source for that reason. */
    public void recordDropped(long count, LogEventDropped.Reason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        // Unlike EventDatabase, the reason here is stored by getNumber, not by ordinal.
        String[] key = {logSource, String.valueOf(reason.getNumber())};
        Cursor cursor = db.rawQuery(
                "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
        boolean exists;
        try {
            // Only existence matters, and the cursor is closed before the write.
            exists = cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
        if (exists) {
            // Adds to the stored count in SQL, for example 10 stored plus 5 gives 15.
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
                    + " WHERE log_source = ? AND reason = ?", new Object[]{count, key[0], key[1]});
        } else {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.getNumber());
            values.put("events_dropped_count", count);
            // The first drop for this source and reason inserts a row starting at count.
            db.insert("log_event_dropped", null, values);
        }
    }
}
