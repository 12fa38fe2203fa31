/*
 * Parallel arrays b and c_2 hold tags and values, and a counts the used slots. d appends after e
 * has grown both arrays together. An append on an immutable set goes to ApiCallback.fail and
 * changes nothing. equals compares tags and values pairwise in order; hashCode uses only the count
 * and the tags.
 */
package unnamed;

import java.util.Arrays;

/**
 * The unknown fields of a lite message: {@link #a} entries of tag {@link #b}[i] and value
 * {@link #c_2}[i]. The shared empty set {@link #f} is immutable; {@link #e} marks a mutable set.
 */
public final class o95 {
    /**
     * Shared by every message with no unknown fields; isMutable false makes d refuse to change it.
     */
    public static final o95 f = new o95(0, new int[0], new Object[0], false);

    public int a;
    public int[] b;
    public Object[] c_2;
    public boolean e;

    public o95(int count, int[] tags, Object[] objects, boolean isMutable) {
        this.a = count;
        this.b = tags;
        this.c_2 = objects;
        this.e = isMutable;
    }

    /** Adds a field with the given tag and value. */
    public void d(int tag, Object value) {
        if (!e) {
            ApiCallback.fail();
            // Returning here leaves the set unchanged, so the shared empty set never gains
            // entries.
            return;
        }
        // Room for one more entry is ensured before writing at index a.
        e(a + 1);
        b[a] = tag;
        c_2[a] = value;
        a++;
    }

    /** Makes room for at least size entries. */
    public void e(int size) {
        // A size within the current length changes nothing.
        if (size > b.length) {
            // Grows to 8 while fewer than 4 are used, otherwise to double the count, so 10 used
            // entries grow to 20. A larger requested size wins over both.
            int n = Math.max(size, a < 4 ? 8 : a * 2);
            b = Arrays.copyOf(b, n);
            c_2 = Arrays.copyOf(c_2, n);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof o95)) return false;
        o95 other = (o95) o;
        if (a != other.a) return false;
        for (int i = 0; i < a; i++) {
            // Objects.equals lets values be null on either side.
            if (b[i] != other.b[i] || !java.util.Objects.equals(c_2[i], other.c_2[i])) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 17 + a;
        // Values stay out of the hash. Equal sets still hash alike, since they share the count and
        // the tags.
        for (int i = 0; i < a; i++) h = h * 31 + b[i];
        return h;
    }
}
