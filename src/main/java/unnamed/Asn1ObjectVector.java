/*
 * An ordered, growable list of ASN.1 objects: d appends, and a exposes the list itself for
 * building a sequence.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects ASN.1 objects in order, to build a sequence. */
public final class Asn1ObjectVector {
    public final List<Asn1Object> a;

    public Asn1ObjectVector(int capacity) {
        this.a = new ArrayList<>(capacity);
    }

    public void d(Asn1Object element) {
        a.add(element);
    }
}
