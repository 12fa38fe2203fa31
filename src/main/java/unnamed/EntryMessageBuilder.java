/*
 * Builder that only passes the EntryMessage default instance up to ForwardingBase and adds nothing
 * of its own.
 */
package unnamed;

/** Builder of {@link EntryMessage} messages. */
public final class EntryMessageBuilder extends ForwardingBase {
    public EntryMessageBuilder(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
