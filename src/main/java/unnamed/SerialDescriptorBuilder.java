/*
 * Collects the elements of a serial descriptor in three parallel lists: names in b, descriptors in
 * c and optional flags in d. The same index refers to the same element in all three.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects the elements of a class serial descriptor: their names in {@link #b}, in order. */
public final class SerialDescriptorBuilder {
    public final String a;
    public final List<String> b = new ArrayList<>();
    public final List<SerialTypeDescriptor> c = new ArrayList<>();
    public final List<Boolean> d = new ArrayList<>();

    public SerialDescriptorBuilder(String serialName) {
        this.a = serialName;
    }

    /** Adds an element; a name may be used once. */
    public void element(String name, SerialTypeDescriptor descriptor, boolean optional) {
        // A repeated name is reported through ApiCallback.failWithMessage. If that call returns,
        // nothing is added, so the lists stay the same length.
        if (b.contains(name)) {
            ApiCallback.failWithMessage("Element with name '" + name + "' is already registered in " + a);
            return;
        }
        b.add(name);
        c.add(descriptor);
        d.add(optional);
    }
}
