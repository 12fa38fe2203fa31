/*
 * Narrows the proto dispatch to LiteMessage arguments: the inherited dynamicMethod casts its
 * argument and forwards it to the abstract typed one.
 */
package unnamed;

/** {@link ProtoMessageBase2} whose messages take their dispatch argument typed as this class. */
public abstract class LiteMessage extends ProtoMessageBase2 {

    public abstract Object dynamicMethod(int method, LiteMessage message);

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase2 message) {
        // A non-LiteMessage argument throws ClassCastException, while null passes the cast.
        return dynamicMethod(method, (LiteMessage) message);
    }

    /** The registered default instance of {@code type}. */
    public static LiteMessage defaultInstanceOf(Class<? extends LiteMessage> type) {
        return getDefaultInstanceOf(type);
    }

    /** Answers a one-based method number that takes no argument. */
    public final Object runMethod(int method) {
        // Passes null, so subclasses see a null message for these method numbers.
        return dynamicMethod(method, (LiteMessage) null);
    }
}
