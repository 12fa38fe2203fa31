/*
 * Two static helpers: a null check that returns its argument, and a read-only list built from a
 * copy of an array.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Static checks and list helpers of the media code. */
public final class EglErrors {
    private EglErrors() {
    }

    /** Throws a NullPointerException when the reference is null. */
    public static <T> T check(T reference) {
        return Objects.requireNonNull(reference);
    }

    /** An unmodifiable copy of the array as a list. */
    public static List asList(Object[] items) {
        // clone() first, so later writes to the caller's array do not show in the list; the
        // wrapper rejects add, remove and set.
        return Collections.unmodifiableList(Arrays.asList(items.clone()));
    }
}
