/*
 * A LinkedHashMap with a flag a and two helpers: a() makes a fresh copy whose flag starts true,
 * and c() throws UnsupportedOperationException once a is false. The inherited map methods never
 * consult a.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map field of a lite message; {@link #a} is whether it may still be changed (MiscUtils.mergeMapFields). */
public final class w85 extends LinkedHashMap {
    public boolean a = true;

    public w85() {
    }

    private w85(Map from) {
        super(from);
    }

    /** A changeable copy. */
    public w85 a() {
        return isEmpty() ? new w85() : new w85(this);
    }

    /** Throws when the map was made unchangeable. */
    public void c() {
        if (!a) {
            throw new UnsupportedOperationException();
        }
    }
}
