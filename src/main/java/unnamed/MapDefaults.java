package unnamed;

public abstract class MapDefaults {
    public static final MapEntryMetadata entryMetadata;

    static {
        StringFieldKind keyKind = FieldKind.STRING;
        MessageFieldKind valueKind = FieldKind.MESSAGE;
        MapValueMessage defaultValue = MapValueMessage.getDefaultInstance();
        // Map entries have string keys and message values, with the message default instance as
        // the value default.
        entryMetadata = new MapEntryMetadata(keyKind, valueKind, defaultValue);
    }
}
