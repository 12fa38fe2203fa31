package unnamed;

/**
 * An ad size in density-independent pixels: width a, height b.
 */
public final class AdSizeInDp {
    public final int a;
    public final int b;

    public AdSizeInDp(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
