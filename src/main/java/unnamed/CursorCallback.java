package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reads a query's rows; kind 3 gathers the log_event_dropped rows (source, reason, count) into metrics. */
public final class CursorCallback {
    public final int kind;
    public final EventDatabase database;
    public final HashMap<String, List<long[]>> bySource;
    public final MetricsBuilder builder;

    public CursorCallback(int kind, EventDatabase database, HashMap bySource, MetricsBuilder builder) {
        this.kind = kind;
        this.database = database;
        this.bySource = bySource;
        this.builder = builder;
    }

    @SuppressWarnings("unchecked")
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            long reason = cursor.getInt(1);
            long count = cursor.getLong(2);
            bySource.computeIfAbsent(logSource, k -> new ArrayList<>()).add(new long[] {reason, count});
        }
        for (Map.Entry<String, List<long[]>> entry : bySource.entrySet()) {
            builder.items.add(new DropMetrics.SourceDrops(entry.getKey(), entry.getValue()));
        }
        return builder.build();
    }
}
