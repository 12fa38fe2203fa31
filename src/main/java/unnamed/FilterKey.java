/*
 * An immutable-looking key pairs a set of entries with an optional BaseController. equals and
 * hashCode combine both parts, so two keys match only when both the sets and the controllers are
 * equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class FilterKey {
    public final Set entries;
    public final BaseController filter;

    /**
     * EMPTY holds an empty set and a null controller.
     */
    public static final FilterKey EMPTY = new FilterKey(kotlin.collections.CollectionsKt.toSet(new ArrayList()), null);

    public FilterKey(Set set, BaseController baseController) {
        this.entries = set;
        this.filter = baseController;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FilterKey) {
            FilterKey filterKey = (FilterKey) obj;
            // Intrinsics.areEqual treats two null controllers as equal.
            if (filterKey.entries.equals(this.entries) && kotlin.jvm.internal.Intrinsics.areEqual(filterKey.filter, this.filter)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, EMPTY's empty set hashes to 0, which gives (0 + 1517) * 41 = 62197 plus 0
        // for the null controller.
        int hashCodeHashCode = (this.entries.hashCode() + 1517) * 41;
        BaseController baseController = this.filter;
        return hashCodeHashCode + (baseController != null ? baseController.hashCode() : 0);
    }
}
