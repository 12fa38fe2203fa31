/*
 * Immutable value of four shadow parameters. There are no range checks, so any blur or spread
 * passes through as given.
 */
package unnamed;

/** One box-shadow layer: vertical offset, blur, spread (pixels) and ARGB colour. */
public final class ShadowSpec {
    public final float offsetY;
    public final float blur;
    public final float spread;
    public final int color;

    public ShadowSpec(float offsetY, float blur, float spread, int color) {
        this.offsetY = offsetY;
        this.blur = blur;
        this.spread = spread;
        this.color = color;
    }
}
