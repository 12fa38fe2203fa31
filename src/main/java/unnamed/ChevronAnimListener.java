/*
 * One class serving two callbacks: as a scroll listener it maps scrollY to the header line's
 * alpha, and as an animation callback its kind picks whether progress sets one chevron's alpha on
 * the mode sheet or blends the permission ring from a start colour to the granted colour.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Two roles: with a view and an offset it fades the home header line in as the page scrolls
 * (fully shown after {@code offset} pixels); with an index, kind and target it animates one
 * chevron of the mode sheet (kind 1), or turns the permission panel's ring from its colour (the
 * index) to the granted green (kind 2).
 */
public final class ChevronAnimListener implements AnimationCallback, NestedScrollView.OnScrollChangeListener {
    public final int index;
    public final int kind;
    public final Object target;

    public ChevronAnimListener(View line, int offset) {
        this.target = line;
        this.index = offset;
        // Kind 0 marks the scroll role; onProgress rejects it.
        this.kind = 0;
    }

    public ChevronAnimListener(int index, int kind, Object target) {
        this.index = index;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // With offset 200, scrollY 50 gives alpha 0.25 and anything past 200 clamps to 1; an
        // offset of 0 or less skips the division and switches straight between hidden and shown.
        float fraction = index <= 0 ? (scrollY > 0 ? 1f : 0f) : Math.min(1f, Math.max(0f, scrollY / (float) index));
        ((View) target).setAlpha(fraction);
    }

    @Override
    public void onProgress(float value) {
        switch (kind) {
            case 1: {
                ModeMainSheetView sheet = (ModeMainSheetView) target;
                // index selects which chevron's alpha the progress sets before the chevron view
                // redraws.
                sheet.chevrons.chevronAlphas[index] = value;
                sheet.chevrons.invalidate();
                return;
            }
            case 2: {
                ViewTransition panel = (ViewTransition) target;
                // In kind 2 index holds the starting colour, blended toward the granted colour as
                // value runs from 0 to 1.
                int granted = panel.getContext().getColor(com.selderel.optimize.R.color.zy_nt_ok);
                panel.box.setBorderColor(AnimUtils.blendColor(value, index, granted));
                panel.icon.setColorFilter(AnimUtils.blendColor(value, index, granted));
                return;
            }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
