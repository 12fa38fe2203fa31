/*
 * isSupported answers per class, and getFactory returns that class's RawMessageInfo2.
 */
package unnamed;

/** Finds the schema of a message class (protobuf MessageInfoFactory). */
public interface MessageFactory {
    boolean isSupported(Class clazz);

    RawMessageInfo2 getFactory(Class clazz);
}
