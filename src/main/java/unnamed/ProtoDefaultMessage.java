/*
 * Message type with no fields, whose single default instance is created and registered with
 * BaseMessage when the class loads, so dynamicMethod can answer the base class's lookups from it.
 */
package unnamed;

public final class ProtoDefaultMessage extends BaseMessage {
    private static final ProtoDefaultMessage DEFAULT_INSTANCE;

    static {
        ProtoDefaultMessage protoDefaultMessage = new ProtoDefaultMessage();
        DEFAULT_INSTANCE = protoDefaultMessage;
        BaseMessage.registerDefaultInstance(ProtoDefaultMessage.class, protoDefaultMessage);
    }

    // Answers the base class's requests, selected by a one-based method number.
    @Override
    public final Object dynamicMethod(int i) {
        // Example: i = 1 gives index 0 and returns byte 1; i = 3 gives 2 and returns message info
        // over the default instance; i = 4, 5 and 6 return a new instance, a wrapper or the shared
        // default; any other i throws NullPointerException.
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 2) {
            if (index == 3) {
                return new ProtoDefaultMessage();
            }
            if (index == 4) {
                return new ProtoWrapper(DEFAULT_INSTANCE);
            }
            if (index == 5) {
                return DEFAULT_INSTANCE;
            }
            throw null;
        } else {
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", null);
        }
    }
}
