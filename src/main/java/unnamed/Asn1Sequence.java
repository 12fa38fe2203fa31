/*
 * Holds a sequence's elements in a private copy of the list passed in, with access by index and
 * size; w casts to this type and b applies w to a tagged object's content.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An ASN.1 SEQUENCE: its elements in order. {@link #b} reads a tagged object's content as one. */
public class Asn1Sequence extends Asn1Object {
    public static final u75 b = new u75((tagged, explicit) -> w(tagged.d));

    public final List<Asn1Object> elements;

    public Asn1Sequence(List<Asn1Object> elements) {
        // The list is copied, so later changes to the caller's list do not change the sequence.
        this.elements = new ArrayList<>(elements);
    }

    /** The object as a sequence; anything else is refused. */
    public static Asn1Sequence w(Object o) {
        if (o == null || o instanceof Asn1Sequence) return (Asn1Sequence) o;
        ApiCallback.failWithMessage("unknown object in getInstance: " + o.getClass().getName());
        return null;
    }

    public Asn1Object x(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0..size()-1.
        return elements.get(index);
    }

    public int size() {
        return elements.size();
    }
}
