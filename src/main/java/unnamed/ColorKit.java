/*
 * Replaces a colour's alpha by passing the call straight to AlphaColors.
 */
package unnamed;

/** A colour with another alpha (0-255); calls AlphaColors. */
public final class ColorKit {
    private ColorKit() {}

    public static int withAlpha(int color, int alpha) { return AlphaColors.withAlpha(color, alpha); }
}
