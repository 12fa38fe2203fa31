/*
 * Holds a repeated list of EntryItem values alongside version, config and flag fields, with one
 * shared default instance registered when the class loads. Builders are created from that default,
 * and dynamicMethod maps an ordinal to memoized initialization state, schema info, a fresh
 * instance or a new builder.
 */
package unnamed;

public final class EntryMessage extends ProtoMessageBase2 {
    private static final EntryMessage DEFAULT_INSTANCE = new EntryMessage();
    private int bitField;
    private EntryConfig config;
    /**
     * Starts at 2, which is neither value that ordinal 1 writes, so ordinal 0 reports 2 until that
     * step has run.
     */
    private byte memoizedIsInitialized = 2;
    private ProtoList entries = ProtoArrayList.EMPTY;
    private ByteString2 unknownFields;
    private ByteString2 unknownFieldsCopy;
    private int version;

    static {
        ProtoMessageBase2.registerDefault(EntryMessage.class, DEFAULT_INSTANCE);
    }

    {
        ByteString2 byteString2 = ByteString2.EMPTY;
        this.unknownFields = byteString2;
        this.unknownFieldsCopy = byteString2;
    }

    public static EntryMessageBuilder newBuilder() {
        EntryMessage defaultInstance = DEFAULT_INSTANCE;

        return (EntryMessageBuilder) defaultInstance.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase2 other) {
        int kind = TextMetrics.toOrdinal(method);
        if (kind != 0){
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind != 4) {
                            return null;
                        }
                        return new EntryMessageBuilder(DEFAULT_INSTANCE);
                    }
                    return new EntryMessage();
                }
                Object[] info = {"", "", "", EntryItem.class, "", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", info);
            }
            int b = 1;
            this.memoizedIsInitialized = other == null ? (byte) 0 : (byte) b;
            return null;
        }
        return Byte.valueOf(this.memoizedIsInitialized);
    }

    public final void addEntry(EntryItem entryItem) {
        ProtoList entries = this.entries;
        // When the list is not mutable it is replaced by a mutable copy whose capacity is twice
        // its size, e.g. 5 entries give capacity 10, and the add then goes to that copy.
        if (!((ProtoListBase) entries).isMutable) {
            int size = entries.size();
            entries = entries.mutableCopyWithCapacity(size + size);
            this.entries = entries;
        }
        entries.add(entryItem);
    }
}
