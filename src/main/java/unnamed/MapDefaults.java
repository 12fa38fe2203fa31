/*
 * Builds, once at class load, the entry metadata for maps with string keys and message values,
 * with MapValueMessage's default instance as the default value.
 */
package unnamed;

public abstract class MapDefaults {
    public static final MapEntryMetadata entryMetadata;

    static {
        com.google.protobuf.WireFormat.FieldType keyKind = com.google.protobuf.WireFormat.FieldType.STRING;
        com.google.protobuf.WireFormat.FieldType valueKind = com.google.protobuf.WireFormat.FieldType.MESSAGE;
        MapValueMessage defaultValue = MapValueMessage.getDefaultInstance();
        entryMetadata = new MapEntryMetadata(keyKind, valueKind, defaultValue);
    }
}
