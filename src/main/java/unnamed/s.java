package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects ASN.1 objects in order, to build a sequence. */
public final class s {
    public final List<r> a;

    public s(int capacity) {
        this.a = new ArrayList<>(capacity);
    }

    public void d(r element) {
        a.add(element);
    }
}
