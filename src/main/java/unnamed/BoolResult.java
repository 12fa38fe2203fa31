/*
 * Carries one boolean with an int kind that tells receivers which signal it is.
 */
package unnamed;

/** A yes/no signal; kind says which one. */
public final class BoolResult {
    public final boolean value;
    public final int kind;

    public BoolResult(boolean value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
