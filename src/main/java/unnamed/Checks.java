/*
 * Static precondition and set helpers in the manner of Guava: null and argument checks that throw
 * the standard exceptions, and a removeAll that picks the cheaper side to iterate.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

/**
 * Static helpers for collection views.
 */
public final class Checks {
    private Checks() {}

    /**
     * Removes every element of the collection from the set. Walks whichever side is smaller, so a
     * large collection against a small set costs one contains call per set element.
     */
    public static boolean removeAllImpl(Set set, Collection collection) {
        Objects.requireNonNull(collection);
        // Iterates the set only when the argument is itself a larger Set, whose contains is
        // typically fast; removing a 1000-element set from a 10-element set then costs 10 lookups,
        // not 1000 removes.
        if (collection instanceof Set && collection.size() > set.size()) {
            boolean changed = false;
            Iterator it = set.iterator();
            while (it.hasNext()) {
                if (collection.contains(it.next())) {
                    // Removal goes through the iterator so the walk over set is not broken by
                    // ConcurrentModificationException.
                    it.remove();
                    changed = true;
                }
            }
            return changed;
        }
        boolean changed = false;
        for (Object element : collection) {
            // The |= keeps changed true once any remove succeeds; a duplicate in the collection
            // just removes nothing the second time.
            changed |= set.remove(element);
        }
        return changed;
    }

    /** Throws IllegalArgumentException when expression is false. */
    /** Returns the reference, throwing NullPointerException when it is null. */
    public static <T> T notNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws an IllegalArgumentException with the template filled with value unless expression holds. */
    public static void checkArgument(boolean expression, String template, long value) {
        if (!expression) {
            // lenientFormat fills %s placeholders with value and tolerates a mismatched
            // placeholder count instead of throwing.
            throw new IllegalArgumentException(com.google.common.base.Strings.lenientFormat(template, value));
        }
    }

    /** Returns the reference, throwing NullPointerException when it is null. */
    public static <T> T ensureNotNull(T reference) {
        // Same check and exception as notNull.
        return notNull(reference);
    }
}
