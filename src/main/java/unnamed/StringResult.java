/*
 * An immutable pair of an optional text value and a kind number that says which signal it is.
 */
package unnamed;

/** A text signal, null when absent; kind says which one. */
public final class StringResult {
    public final String value;
    public final int kind;

    public StringResult(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
