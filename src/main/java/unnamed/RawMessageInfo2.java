/*
 * Immutable holder for a lite message's schema: the default instance, the encoded layout string
 * and the objects the layout refers to, handed back unchanged by the three getters.
 */
package unnamed;

/**
 * Schema a lite message gives of itself (protobuf RawMessageInfo): its default instance, the
 * encoded field layout and the objects (field names, classes, enum verifiers) the layout names.
 */
public final class RawMessageInfo2 {
    private final ProtoMessageBase2 defaultInstance;
    private final String info;
    private final Object[] objects;

    public RawMessageInfo2(ProtoMessageBase2 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }

    public ProtoMessageBase2 getDefaultInstance() {
        return defaultInstance;
    }

    public String getStringInfo() {
        return info;
    }

    /**
     * Returns the array itself, not a copy, so a change made by one caller is seen by every
     * reader.
     */
    public Object[] getObjects() {
        return objects;
    }
}
