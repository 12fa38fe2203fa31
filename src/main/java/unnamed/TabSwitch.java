/*
 * Drives a segmented switch. A tap only reports the item's index to listener; the visible change
 * comes from setSelected, which recolours every text and icon and slides the indicator to the
 * item's left edge, sized to its width. A layout listener on box places the indicator again when
 * the box width changes. place is also posted when the chosen item is not laid out yet. Both paths
 * read selected, the shared state, where -1 means nothing is chosen.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.function.IntConsumer;

/**
 * A segmented switch of the texture sheet: an indicator slides under the selected item, the
 * selected item's text (and icon) take the on-accent colour. A tap on an item reports its index.
 */
public final class TabSwitch {
    public final TexturePanel panel;
    public final View box;
    public final View indicator;
    public final View[] items;
    public final TextView[] texts;
    public final ImageView[] icons;
    /** Gap in dp between the indicator and the box edges. */
    public final float insetDp;
    public final IntConsumer listener;
    /**
     * Stays -1 until the first setSelected; the layout listener ignores negative values.
     */
    public int selected = -1;
    public ValueAnimator slideAnimator;
    public ValueAnimator bounceAnimator;

    public TabSwitch(TexturePanel panel, View box, View indicator, View[] items, TextView[] texts,
            ImageView[] icons, float insetDp, IntConsumer listener) {
        this.panel = panel;
        this.box = box;
        this.indicator = indicator;
        this.items = items;
        this.texts = texts;
        this.icons = icons;
        this.insetDp = insetDp;
        this.listener = listener;
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            // index is copied to a final local so each lambda reports its own item rather than the
            // loop's last value.
            items[i].setOnClickListener(v -> listener.accept(index));
        }
        box.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // Only a width change triggers placement, for example the box going from 600 to 900 px
            // on rotation. A change in height alone leaves the indicator where it is.
            if (r - l != or - ol && selected >= 0) place(selected);
        });
    }

    public final void setSelected(int index, boolean animate) {
        // Computed before selected is overwritten, so it compares against the previous choice.
        boolean changed = index != selected;
        selected = index;
        for (int i = 0; i < items.length; i++) {
            boolean on = i == index;
            // Every item is recoloured on each call, so repeating the same index still refreshes
            // the colours.
            int color = on ? panel.colorOnAccent : panel.colorSoft;
            texts[i].setTextColor(color);
            // icons may be null as a whole, or may hold null for items without an icon.
            if (icons != null && icons[i] != null) icons[i].setColorFilter(color);
        }
        // The same index without animate leaves the indicator in place; the colours were already
        // applied above.
        if (!changed && !animate) return;
        View item = index >= 0 && index < items.length ? items[index] : null;
        // A zero width means the item has not been laid out yet. Placement is posted to box, and
        // place reads selected when it runs, so the latest choice wins.
        if (item == null || item.getWidth() == 0) {
            if (item != null) box.post(() -> place(selected));
            return;
        }
        float target = item.getLeft();
        // Cancelling first stops an earlier slide from overwriting translationX after this one
        // starts.
        AnimUtils.cancel(slideAnimator);
        sizeIndicator(item);
        if (animate) {
            // Slides over 300 ms with no delay. It starts from the indicator's current
            // translationX rather than the old item's edge, so an interrupted slide continues from
            // where it stopped.
            slideAnimator = AnimUtils.animateFloat(indicator.getTranslationX(), target, 300L, 0L,
                    TexturePanel.SNAP_INTERPOLATOR, indicator::setTranslationX);
        } else {
            indicator.setTranslationX(target);
        }
    }

    void place(int index) {
        // Out-of-range indices, including -1, are ignored.
        if (index < 0 || index >= items.length) return;
        View item = items[index];
        sizeIndicator(item);
        indicator.setTranslationX(item.getLeft());
    }

    private void sizeIndicator(View item) {
        android.view.ViewGroup.LayoutParams lp = indicator.getLayoutParams();
        // The width is set only when it differs and the item has a size, which avoids a needless
        // relayout from setLayoutParams.
        if (lp != null && lp.width != item.getWidth() && item.getWidth() > 0) {
            lp.width = item.getWidth();
            indicator.setLayoutParams(lp);
        }
    }
}
