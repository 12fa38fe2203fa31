/*
 * Animation callback that blends three colour pairs by progress t and applies them to a chip: fill
 * and border to the box, one shared colour to both icon tint and text.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.selderel.optimize.ui.ZyBox;

/** Tweens a game lab tab chip's fill, border, icon and text colours as progress runs 0 to 1. */
public final class ChipTransition implements AnimationCallback {
    public final ZyBox box;
    public final int fromBg, toBg, fromBorder, toBorder, fromColor, toColor;
    public final ImageView icon;
    public final TextView text;

    public ChipTransition(ZyBox box, int fromBg, int toBg, int fromBorder, int toBorder,
            int fromColor, int toColor, ImageView icon, TextView text) {
        this.box = box;
        this.fromBg = fromBg;
        this.toBg = toBg;
        this.fromBorder = fromBorder;
        this.toBorder = toBorder;
        this.fromColor = fromColor;
        this.toColor = toColor;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public void onProgress(float t) {
        box.setBg(AnimUtils.blendColor(t, fromBg, toBg));
        box.setBorderColor(AnimUtils.blendColor(t, fromBorder, toBorder));
        // Computed once so icon and text match at every step; t 0 gives the from colours, 1 the to
        // colours.
        int color = AnimUtils.blendColor(t, fromColor, toColor);
        icon.setColorFilter(color);
        text.setTextColor(color);
    }
}
