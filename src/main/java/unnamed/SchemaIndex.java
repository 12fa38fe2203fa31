/*
 * Wraps a Room TableInfo.Index so it can be held and compared as a plain value. Equality, hash and
 * text all come from the wrapped index, so two wrappers around equal indexes match.
 */
package unnamed;

import androidx.room.util.TableInfo;

import java.util.List;

/** An index as Room describes it. */
public final class SchemaIndex {
    public final TableInfo.Index index;

    /**
     * Room's own constructor takes unique before the columns, so the arguments are reordered on
     * the way through.
     */
    public SchemaIndex(String name, List columns, boolean unique) {
        this(new TableInfo.Index(name, unique, columns));
    }

    public SchemaIndex(TableInfo.Index index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SchemaIndex && index.equals(((SchemaIndex) other).index);
    }

    @Override
    public int hashCode() {
        return index.hashCode();
    }

    @Override
    public String toString() {
        return index.toString();
    }
}
