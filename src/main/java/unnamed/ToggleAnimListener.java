/*
 * On each animation frame, blends three colour pairs by the progress value and writes them to two
 * boxes, so a single animation moves both boxes at once.
 */
package unnamed;

import com.selderel.optimize.ui.ZyBox;

/**
 * Cross-fades a box's fill and border and one colour of a second box: its fill for kind 0 (a
 * toggle's knob), its border for kind 1 (an option's ring).
 */
public final class ToggleAnimListener implements AnimationCallback {
    public final ZyBox box;
    public final int bgFrom, bgTo, borderFrom, borderTo;
    public final ZyBox second;
    public final int secondFrom, secondTo;
    public final int kind;

    public ToggleAnimListener(ZyBox box, int bgFrom, int bgTo, int borderFrom, int borderTo,
            ZyBox second, int secondFrom, int secondTo, int kind) {
        this.box = box;
        this.bgFrom = bgFrom;
        this.bgTo = bgTo;
        this.borderFrom = borderFrom;
        this.borderTo = borderTo;
        this.second = second;
        this.secondFrom = secondFrom;
        this.secondTo = secondTo;
        this.kind = kind;
    }

    @Override
    public void onProgress(float value) {
        box.setBg(AnimUtils.blendColor(value, bgFrom, bgTo));
        box.setBorderColor(AnimUtils.blendColor(value, borderFrom, borderTo));
        // The second box's colour is blended the same way, whichever of its properties it goes to.
        int c = AnimUtils.blendColor(value, secondFrom, secondTo);
        // Kind 0 writes the blend to the second box's fill; any other kind writes it to that box's
        // border.
        if (kind == 0) second.setBg(c);
        else second.setBorderColor(c);
    }
}
