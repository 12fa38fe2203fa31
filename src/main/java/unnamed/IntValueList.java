/*
 * Adds primitive int access to a proto list, so callers can read and add values without boxing
 * each one as an Integer.
 */
package unnamed;

/** Repeated int field of a lite message (protobuf Internal.IntList). */
public interface IntValueList extends ProtoList<Integer> {
    int getInt(int index);

    void addInt(int value);
}
