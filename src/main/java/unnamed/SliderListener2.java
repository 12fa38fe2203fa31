/*
 * Holds only the texture panel and the slider kind; which slider an instance serves is set by the
 * constructor argument.
 */
package unnamed;

/**
 * Links a slider of the texture sheet to the sheet: kind 0 the tier bar
 * ({@link SegmentSliderView}), kind 2 the resolution slider and kind 3 the saturation slider
 * ({@link SliderView}).
 */
public final class SliderListener2 {
    public final TexturePanel host;
    public final int kind;

    public SliderListener2(TexturePanel host, int kind) {
        this.host = host;
        this.kind = kind;
    }
}
