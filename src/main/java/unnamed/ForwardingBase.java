/*
 * The constructor starts with a fresh mutable instance. buildPartial freezes that instance and
 * hands it out, and copyOnWrite then makes a new copy before the next write, so results handed out
 * earlier never change.
 */
package unnamed;

/**
 * Builder of a lite message (protobuf GeneratedMessageLite.Builder): setters act on
 * {@link #instance} after {@link #copyOnWrite}, which copies a built or default message first.
 */
public class ForwardingBase {
    public final ProtoMessageBase2 defaultInstance;
    public ProtoMessageBase2 instance;

    public ForwardingBase(ProtoMessageBase2 defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance.newMutableInstance();
    }

    /** Makes {@link #instance} a private mutable copy before a write. */
    public final void copyOnWrite() {
        // Trace: build returns m1 and freezes it; the next setter finds m1 immutable, copies its
        // fields into a new mutable instance and writes there, leaving m1 as it was.
        if (!instance.isMutable) {
            ProtoMessageBase2 copy = defaultInstance.newMutableInstance();
            copy.copyFieldsFrom(instance);
            instance = copy;
        }
    }

    /** The message as built so far; the builder copies it before its next write. */
    public final ProtoMessageBase2 buildPartial() {
        if (instance.isMutable) {
            instance.makeImmutable();
        }
        return instance;
    }

    public final ProtoMessageBase2 build() {
        ProtoMessageBase2 message = buildPartial();
        // A message missing required fields throws here, and buildPartial has already frozen it,
        // so the next write still copies first.
        if (!message.isInitialized()) {
            throw new IllegalStateException(
                    "Message missing required fields: " + message.getClass().getName());
        }
        return message;
    }
}
