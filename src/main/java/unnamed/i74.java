package unnamed;

/**
 * An ad size in density-independent pixels: width a, height b.
 */
public final class i74 {
    public final int a;
    public final int b;

    public i74(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
