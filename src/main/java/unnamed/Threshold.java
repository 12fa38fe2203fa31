/*
 * Holds one limit value with a flag for whether the bound itself counts as inside the limit.
 */
package unnamed;

/** A limit a {@link ConfigSnapshot} carries: its value and whether it is inclusive. */
public final class Threshold {
    public final long value;
    public final boolean inclusive;

    public Threshold(long value, boolean inclusive) {
        this.value = value;
        this.inclusive = inclusive;
    }
}
