/*
 * A kind label for serial descriptors that prints as its name.
 */
package unnamed;

/** The kind of a serial descriptor (class, list, map, primitive, ...), by name. */
public class SerialDescriptorKind {
    public final String name;

    public SerialDescriptorKind(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
