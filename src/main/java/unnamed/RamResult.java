/*
 * Immutable result of a RAM clean holding the used-memory percent before and after, the bytes
 * freed, and whether a clean ran.
 */
package unnamed;

/** The result of a RAM clean: used percent before and after, bytes freed, and whether it ran. */
public final class RamResult {
    public final int percentBefore;
    public final int percentAfter;
    public final long freedBytes;
    public final boolean cleaned;

    public RamResult(int percentBefore, int percentAfter, long freedBytes, boolean cleaned) {
        this.percentBefore = percentBefore;
        this.percentAfter = percentAfter;
        this.freedBytes = freedBytes;
        this.cleaned = cleaned;
    }
}
