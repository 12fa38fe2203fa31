/*
 * Holds a message's extension values keyed by field number, with a flag for whether they may
 * change.
 */
package unnamed;

import java.util.TreeMap;

/** Extension values of an extendable lite message by field number (protobuf FieldSet). */
public final class FieldSet {
    /** The shared frozen set of messages without extensions. */
    public static final FieldSet EMPTY = new FieldSet(new TreeMap<>(), false);

    /**
     * TreeMap keeps field numbers in ascending order.
     */
    public final TreeMap<Integer, Object> fields;
    public boolean isMutable;

    private FieldSet(TreeMap<Integer, Object> fields, boolean isMutable) {
        this.fields = fields;
        this.isMutable = isMutable;
    }

    /** A mutable copy holding the same values. */
    public FieldSet mutableCopy() {
        // Copies the map but not the values themselves, which stay shared with the original.
        return new FieldSet(new TreeMap<>(fields), true);
    }
}
