package unnamed;

import java.util.List;

/** Repeated field of a lite message (protobuf Internal.ProtobufList). */
public interface ProtoList<E> extends List<E> {
    /** A mutable copy of this list with room for {@code capacity} elements. */
    ProtoList<E> mutableCopyWithCapacity(int capacity);
}
