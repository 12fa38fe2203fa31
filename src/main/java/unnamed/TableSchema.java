/*
 * Wraps Room's TableInfo so that a schema built from the app's column, foreign-key and index
 * wrappers can be compared with one read from a database. equals, hashCode and toString all
 * delegate to the wrapped TableInfo, so two instances match whichever constructor built them.
 */
package unnamed;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A table's expected or found schema, compared the way Room compares tables: name, columns,
 * foreign keys and (when both sides know them) indices.
 */
public final class TableSchema {
    public final TableInfo info;

    /** columns maps names to {@link SchemaColumn}s; the sets hold SchemaForeignKeys and SchemaIndexes. */
    public TableSchema(String name, Map columns, Set foreignKeys, Set indices) {
        // Each SchemaColumn is unwrapped to its TableInfo.Column under the same name; a value of
        // any other type throws ClassCastException.
        Map<String, TableInfo.Column> roomColumns = new HashMap<>();
        for (Iterator it = columns.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            roomColumns.put((String) entry.getKey(), ((SchemaColumn) entry.getValue()).column);
        }
        Set<TableInfo.ForeignKey> roomKeys = new HashSet<>();
        // foreignKeys must not be null; an empty set means the table has no foreign keys.
        for (Object key : foreignKeys) {
            roomKeys.add(((SchemaForeignKey) key).foreignKey);
        }
        // A null indices argument is passed on as null rather than an empty set, which is how a
        // side comes to not know its indices.
        Set<TableInfo.Index> roomIndices = null;
        if (indices != null) {
            roomIndices = new HashSet<>();
            for (Object index : indices) {
                roomIndices.add(((SchemaIndex) index).index);
            }
        }
        this.info = new TableInfo(name, roomColumns, roomKeys, roomIndices);
    }

    public TableSchema(TableInfo info) {
        this.info = info;
    }

    /** Reads the table's schema from the database. */
    public static TableSchema read(SupportSQLiteDatabase db, String tableName) {
        return new TableSchema(TableInfo.read(db, tableName));
    }

    @Override
    public boolean equals(Object other) {
        // An expected schema built here therefore equals one returned by read when their TableInfo
        // values are equal.
        return other instanceof TableSchema && info.equals(((TableSchema) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
