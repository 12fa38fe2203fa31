/*
 * The minimal view of a serial descriptor: its serial name.
 */
package unnamed;

/** A serial descriptor: what a serializer writes, by name and kind. */
public interface SerialTypeDescriptor {
    String getSerialName();
}
