/*
 * Animates a tab's background, border and label colours together from one progress value. The
 * start and end colour of each pair are fixed at construction.
 */
package unnamed;

import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.ZyTextView;

/** Tweens a pair-screen tab (a {@link TaskExecutor} holding box and label) between its colours. */
public final class ColorTransition implements AnimationCallback {
    public final TaskExecutor tab;
    public final int fromBg, toBg, fromBorder, toBorder, fromText, toText;

    public ColorTransition(TaskExecutor tab, int fromBg, int toBg, int fromBorder, int toBorder, int fromText, int toText) {
        this.tab = tab;
        this.fromBg = fromBg;
        this.toBg = toBg;
        this.fromBorder = fromBorder;
        this.toBorder = toBorder;
        this.fromText = fromText;
        this.toText = toText;
    }

    /**
     * At t = 0 every colour is at its from value, and at t = 1 at its to value. The tab's box must
     * be a ZyBox and its label a ZyTextView, or the casts throw.
     */
    @Override
    public void onProgress(float t) {
        ((ZyBox) tab.box).setBg(AnimUtils.lerpColor(t, fromBg, toBg));
        ((ZyBox) tab.box).setBorderColor(AnimUtils.lerpColor(t, fromBorder, toBorder));
        ((ZyTextView) tab.label).setTextColor(AnimUtils.lerpColor(t, fromText, toText));
    }
}
