/*
 * Builds a segmented control inside an existing LinearLayout found by id on the panel's root view:
 * it clears the row, adds one clickable ZyBox per label, then calls select(-1) so nothing starts
 * selected. Clicks pass through onChoice, which ignores disabled or already selected choices,
 * repaints through select and then notifies the listener; select is public so code can set the
 * selection without a callback.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.ZyBox;

/**
 * A segmented choice of the GFX page, built into the row's LinearLayout: one box per label (with
 * an optional second line), the selected one accented, disabled ones dimmed and not clickable.
 * A click on an enabled choice selects it and tells the listener.
 */
public final class ChoiceRow {
    public final GfxSettingsPanel panel;
    public final LinearLayout row;
    /** TextView[] of the labels. */
    public final Object labels;
    /** boolean[] per choice; may be changed and takes effect at the next select. */
    public final Object disabled;
    public final ZyBox[] boxes;
    public final SliderListener listener;
    public int selected = -1;

    public ChoiceRow(GfxSettingsPanel panel, int rowId, String[] labels, String[] subtexts,
            boolean equalWidths, int heightDp, float textSp, boolean[] disabled, SliderListener listener) {
        this.panel = panel;
        this.row = panel.rootView.findViewById(rowId);
        this.listener = listener;
        // A null array means every choice is enabled.
        this.disabled = disabled != null ? disabled : new boolean[labels.length];
        Context ctx = panel.context;
        float d = panel.density;
        TextView[] texts = new TextView[labels.length];
        boxes = new ZyBox[labels.length];
        // Clearing first lets the same row be rebuilt without duplicating boxes.
        row.removeAllViews();
        for (int i = 0; i < labels.length; i++) {
            ZyBox box = new ZyBox(ctx, null);
            LinearLayout inner = new LinearLayout(ctx);
            inner.setOrientation(LinearLayout.VERTICAL);
            inner.setGravity(Gravity.CENTER);
            texts[i] = GfxSettingsPanel.createStyledText(ctx, labels[i], textSp, R.font.oxanium_semibold);
            inner.addView(texts[i]);
            if (subtexts != null && subtexts[i] != null) {
                TextView sub = GfxSettingsPanel.createStyledText(ctx, subtexts[i], 9f, R.font.oxanium_medium);
                sub.setTextColor(panel.textDimColor);
                inner.addView(sub);
            }
            box.addView(inner, new android.widget.FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
            LinearLayout.LayoutParams lp = equalWidths
                    ? new LinearLayout.LayoutParams(0, Math.round(heightDp * d), 1f)
                    : new LinearLayout.LayoutParams(0, Math.round(heightDp * d), labels[i].length() + 4f);
            // Only gaps between boxes get a margin, none before the first.
            if (i > 0) lp.leftMargin = Math.round(6 * d);
            // Copied to a final local so each lambda keeps its own position.
            final int index = i;
            box.setOnClickListener(v -> onChoice(index));
            row.addView(box, lp);
            boxes[i] = box;
        }
        this.labels = texts;
        // Called after labels is set because select reads it.
        select(-1);
    }

    void onChoice(int index) {
        // Repeated clicks on the selected choice send no second notification.
        if (((boolean[]) disabled)[index] || index == selected) return;
        select(index);
        listener.onChoice(index);
    }

    /** Shows index as selected (-1 for none) and applies the disabled states. */
    public final void select(int index) {
        selected = index;
        TextView[] texts = (TextView[]) labels;
        boolean[] off = (boolean[]) disabled;
        for (int i = 0; i < boxes.length; i++) {
            boolean on = i == index;
            // The bounds check treats entries missing from a shorter disabled array as enabled.
            boolean dis = i < off.length && off[i];
            boxes[i].setBg(on ? panel.accentDimColor : panel.whiteFaintColor);
            boxes[i].setBorderColor(on ? panel.accentBorderColor : panel.whiteBorderColor);
            texts[i].setTextColor(dis ? panel.disabledColor : on ? panel.accentColor : panel.textSoftColor);
            // Disabled boxes are dimmed to half alpha and made unclickable so taps on them are not
            // delivered.
            boxes[i].setAlpha(dis ? 0.5f : 1f);
            boxes[i].setClickable(!dis);
        }
    }
}
