/*
 * Runs one of two database jobs on an EventDatabase, chosen by queryType, each inside a
 * transaction. Type 0 reads the log_event_dropped table through a CursorCallback and returns a
 * DropMetrics result. Any other type finds events older than the configured maximum age, records
 * them as dropped for each transport, deletes them, and returns the number of deleted rows. Each
 * path marks the transaction successful only after its work returns, and endTransaction runs in
 * finally either way.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public final class DatabaseQuery implements DatabaseWork {
    public final int queryType;
    public final EventDatabase database;

    public DatabaseQuery(EventDatabase database, int queryType) {
        this.queryType = queryType;
        this.database = database;
    }

    @Override
    public final Object execute() {
        int i = this.queryType;
        EventDatabase databaseHelper = this.database;
        switch (i) {
            case 0:
                // A null database fails here with a NullPointerException before any work starts.
                databaseHelper.getClass();
                // Touches DropMetrics so that its class is initialized.
                int cacheType = DropMetrics.DEFAULT_VALUE;
                MetricsBuilder objectViews = new MetricsBuilder();
                objectViews.header = null;
                objectViews.items = new ArrayList();
                objectViews.footer = null;
                objectViews.name = "";
                HashMap hashMap = new HashMap();
                SQLiteDatabase db = databaseHelper.getDatabase();
                db.beginTransaction();
                try {
                    // The callback receives the empty hashMap and objectViews to fill from the
                    // rows, and withCursor's result is cast to DropMetrics.
                    DropMetrics mvResults = (DropMetrics) EventDatabase.withCursor(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new CursorCallback(3, databaseHelper, hashMap, objectViews));
                    db.setTransactionSuccessful();
                    return mvResults;
                } finally {
                    db.endTransaction();
                }
            default:
                // For example, a clock time of 10000 and a maxAge of 3000 give a cutoff of 7000,
                // so events with timestamp_ms below 7000 are counted and then deleted.
                long cutoff = databaseHelper.clock.getTime() - databaseHelper.config.maxAge;
                SQLiteDatabase writableDb = databaseHelper.getDatabase();
                writableDb.beginTransaction();
                try {
                    String[] selectionArgs = {String.valueOf(cutoff)};
                    // The counting runs before the delete in the same transaction, so the dropped
                    // counts that are recorded describe the rows that are then removed.
                    Cursor oldEventsCursor = writableDb.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", selectionArgs);
                    try {
                        while (oldEventsCursor.moveToNext()) {
                            int count = oldEventsCursor.getInt(0);
                            String transportName = oldEventsCursor.getString(1);
                            databaseHelper.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        // The cursor is closed before the delete runs, even if recording a drop
                        // throws.
                        oldEventsCursor.close();
                    }
                    // Reusing selectionArgs gives the delete exactly the same cutoff as the count
                    // query.
                    int deletedCount = writableDb.delete("events", "timestamp_ms < ?", selectionArgs);
                    writableDb.setTransactionSuccessful();
                    return deletedCount;
                } finally {
                    writableDb.endTransaction();
                }
        }
    }
}
