/*
 * Immutable pair of a string list and its kind code, stored as given without a copy.
 */
package unnamed;

import java.util.List;

/** A signal made of a list of strings; kind says which one. */
public final class ListResult {
    public final List<String> values;
    public final int kind;

    public ListResult(List<String> values, int kind) {
        this.values = values;
        this.kind = kind;
    }
}
