/*
 * Narrows the base class's message dispatch: the base overload casts its argument to
 * GeneratedMessage and forwards it to the abstract typed overload, so any other argument type
 * throws ClassCastException.
 */
package unnamed;

/** {@link ProtoMessageBase2} whose messages take their dispatch argument typed as this class. */
public abstract class GeneratedMessage extends ProtoMessageBase2 {

    public abstract Object dynamicMethod(int method, GeneratedMessage message);

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase2 message) {
        return dynamicMethod(method, (GeneratedMessage) message);
    }
}
