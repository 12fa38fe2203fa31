/*
 * Consumer that writes each animated Float into one fraction field of a SegmentSliderView.
 */
package unnamed;

import java.util.function.Consumer;

/** Setter of the texture sheet's tier bar animations: kind 0 the fill, kind 1 the thumb. */
public final class LevelBarUpdate implements Consumer {
    public final SegmentSliderView bar;
    public final int kind;

    public LevelBarUpdate(SegmentSliderView bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Any kind other than 0 writes the thumb, and a value that is not a Float makes the cast
        // throw.
        if (kind == 0) bar.fillFraction = (Float) value;
        else bar.thumbFraction = (Float) value;
    }
}
