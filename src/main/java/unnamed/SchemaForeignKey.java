/*
 * Wraps Room's TableInfo.ForeignKey and delegates equality, hashing and text to it, so the wrapper
 * works as a set or map key with Room's own semantics.
 */
package unnamed;

import androidx.room.util.TableInfo;

import java.util.List;

/** A foreign key as Room describes it. */
public final class SchemaForeignKey {
    public final TableInfo.ForeignKey foreignKey;

    public SchemaForeignKey(String referenceTable, String onDelete, String onUpdate, List columnNames, List referenceColumnNames) {
        // The raw column lists are passed straight to Room in the order given.
        this(new TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames));
    }

    public SchemaForeignKey(TableInfo.ForeignKey foreignKey) {
        this.foreignKey = foreignKey;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SchemaForeignKey && foreignKey.equals(((SchemaForeignKey) other).foreignKey);
    }

    @Override
    public int hashCode() {
        return foreignKey.hashCode();
    }

    @Override
    public String toString() {
        return foreignKey.toString();
    }
}
