package unnamed;

/** The parameters an ad's size is chosen by: the density of the screen. */
public final class AdSizeParams {
    public final float density;

    public AdSizeParams(float density) {
        this.density = density;
    }
}
