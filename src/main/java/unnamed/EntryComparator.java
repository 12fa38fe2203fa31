/*
 * Comparator over String-to-Long entries by their values.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

/** Orders map entries by their Long value; kind 1 puts the largest first. */
public final class EntryComparator implements Comparator<Map.Entry<String, Long>> {
    public final int kind;

    public EntryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Map.Entry<String, Long> a, Map.Entry<String, Long> b) {
        // Unboxes both values, so a null Long throws NullPointerException.
        int c = Long.compare(a.getValue(), b.getValue());
        // Kind 1 flips the sign: values 5 and 9 give -1, flipped to 1, so 9 sorts first. Any other
        // kind sorts ascending.
        return kind == 1 ? -c : c;
    }
}
