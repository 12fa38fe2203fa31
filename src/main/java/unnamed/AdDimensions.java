/*
 * Holds an immutable width, height and fluid flag; when fluid is set, the width comes from the
 * space given.
 */
package unnamed;

/** The size of an ad in pixels; fluid when it takes the width it is given. */
public final class AdDimensions {
    public final int width;
    public final int height;
    public final boolean fluid;

    public AdDimensions(int width, int height, boolean fluid) {
        this.width = width;
        this.height = height;
        this.fluid = fluid;
    }
}
