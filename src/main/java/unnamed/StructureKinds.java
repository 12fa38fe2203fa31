/*
 * Holds the one shared CLASS kind instance for serial descriptors.
 */
package unnamed;

/** Structure kinds of serial descriptors. */
public final class StructureKinds {
    public static final SerialDescriptorKind o = new SerialDescriptorKind("CLASS");

    private StructureKinds() {
    }
}
