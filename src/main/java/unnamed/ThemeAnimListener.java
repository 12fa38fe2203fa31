/*
 * Blends one theme card's look at an animation progress value. Each from/to colour pair is mixed
 * by AnimUtils.blendColor, and the check's alpha is moved linearly from checkFrom toward 1 when on
 * or 0 when off.
 */
package unnamed;

import android.view.View;

import com.selderel.optimize.ui.ZyBox;

/** Restyles one theme card of the settings sheet: card and ring colours, and the check's alpha. */
public final class ThemeAnimListener implements AnimationCallback {
    public final ZyBox box;
    public final int bgFrom, bgTo, borderFrom, borderTo;
    public final ZyBox ring;
    public final int ringFrom, ringTo, ringBorderFrom, ringBorderTo;
    public final View check;
    public final float checkFrom;
    public final boolean on;

    public ThemeAnimListener(ZyBox box, int bgFrom, int bgTo, int borderFrom, int borderTo,
            ZyBox ring, int ringFrom, int ringTo, int ringBorderFrom, int ringBorderTo,
            View check, float checkFrom, boolean on) {
        this.box = box;
        this.bgFrom = bgFrom;
        this.bgTo = bgTo;
        this.borderFrom = borderFrom;
        this.borderTo = borderTo;
        this.ring = ring;
        this.ringFrom = ringFrom;
        this.ringTo = ringTo;
        this.ringBorderFrom = ringBorderFrom;
        this.ringBorderTo = ringBorderTo;
        this.check = check;
        this.checkFrom = checkFrom;
        this.on = on;
    }

    @Override
    public void onProgress(float value) {
        box.setBg(AnimUtils.blendColor(value, bgFrom, bgTo));
        box.setBorderColor(AnimUtils.blendColor(value, borderFrom, borderTo));
        ring.setBg(AnimUtils.blendColor(value, ringFrom, ringTo));
        ring.setBorderColor(AnimUtils.blendColor(value, ringBorderFrom, ringBorderTo));
        float checkTo = on ? 1f : 0f;
        // Alpha runs from checkFrom, not from a fixed end. For example, checkFrom 0.4, off and
        // value 0.5 give 0.4 + (0 − 0.4)·0.5 = 0.2.
        check.setAlpha(checkFrom + (checkTo - checkFrom) * value);
    }
}
