/*
 * Holds the wire types of a map field's key and value and the value an entry takes when its value
 * is absent; all three are fixed at construction.
 */
package unnamed;

import com.google.protobuf.WireFormat;

/** Key and value types of a map field's entries and the value of an entry without one. */
public final class MapEntryMetadata {
    public final WireFormat.FieldType keyType;
    public final WireFormat.FieldType valueType;
    public final Object defaultValue;

    public MapEntryMetadata(WireFormat.FieldType keyType, WireFormat.FieldType valueType,
            Object defaultValue) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }
}
