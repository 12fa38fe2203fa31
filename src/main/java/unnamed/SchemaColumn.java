/*
 * Wraps Room's TableInfo.Column and delegates equals, hashCode and toString to it, so two wrappers
 * compare exactly as their columns do and never equal an object of another type.
 */
package unnamed;

import androidx.room.util.TableInfo;

/** A table column as Room describes it; equal when Room's column descriptions are equal. */
public final class SchemaColumn {
    public final TableInfo.Column column;

    /**
     * primaryKeyPosition is the column's place in the primary key (0 outside it); createdFrom is
     * where the description came from (1 for the entity).
     */
    public SchemaColumn(int primaryKeyPosition, int createdFrom, String name, String type, String defaultValue, boolean notNull) {
        // Arguments are reordered into Room's constructor order: name, type, notNull, primary key
        // position, default value, createdFrom.
        this(new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom));
    }

    public SchemaColumn(TableInfo.Column column) {
        this.column = column;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SchemaColumn && column.equals(((SchemaColumn) other).column);
    }

    @Override
    public int hashCode() {
        return column.hashCode();
    }

    @Override
    public String toString() {
        return column.toString();
    }
}
