package unnamed;

/** A serial descriptor: what a serializer writes, by name and kind. */
public interface vg1 {
    String getSerialName();
}
