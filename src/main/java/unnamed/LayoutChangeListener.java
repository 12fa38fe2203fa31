/*
 * One listener class serving four layouts, chosen by kind, each recomputing something that depends
 * on the new size. target must be of the class that its kind expects.
 */
package unnamed;

import android.view.View;

import com.selderel.optimize.MainActivity;

/**
 * Layout changes. Kind 0 (game space dock row): the play label's max width. Kind 1 (home add button): keeps the press-scale pivot at its centre. Kind 3
 * (mode sheet segments): re-places the segment indicator, whose slide is its own width. Kind 2
 * (MainActivity's pair layer): while closed it stays parked just past the right edge, at 1.02 of
 * its width, so a new width moves it along.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object target;
    public final int kind;

    public LayoutChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0: {
                // Game space dock row: the play label may be as wide as the play button's inside.
                com.selderel.optimize.ui.gamespace.GameSpaceActivity a =
                        (com.selderel.optimize.ui.gamespace.GameSpaceActivity) target;
                View main = a.mainButton;
                // The button's inner width; a button 200 wide with 16 of padding on each side
                // gives 168.
                int w = main.getWidth() - main.getPaddingLeft() - main.getPaddingRight();
                // A zero or unchanged width skips the relabel, so a button not yet measured and
                // repeated layouts at the same size cause no work.
                if (w > 0 && w != a.labelMaxWidth) {
                    a.labelMaxWidth = w;
                    a.updateMainLabel();
                }
                return;
            }
            case 1:
                // Unlike kind 0, this re-pivots the view that changed, using its new bounds.
                v.setPivotX((right - left) / 2f);
                v.setPivotY((bottom - top) / 2f);
                return;
            case 2: {
                MainActivity activity = (MainActivity) target;
                int width = right - left;
                // Only a real width change moves the layer; moves without a resize leave it alone.
                if (width == oldRight - oldLeft) return;
                // A running slide ends at the position it was given, so it is left alone.
                if (activity.pairOpen
                        || (activity.pairAnimator != null && activity.pairAnimator.isRunning())) {
                    return;
                }
                // A closed layer 1000 wide goes to x 1020, fully past the right edge.
                activity.pairLayer.setTranslationX(width * 1.02f);
                return;
            }
            case 3: {
                // Only a width change re-places the indicator.
                if (right - left == oldRight - oldLeft) return;
                ModeMainSheetView sheet = (ModeMainSheetView) target;
                // Posted so the indicator is placed after this layout pass ends, re-applying the
                // current viaGameSpace state.
                sheet.post(() -> sheet.setViaGameSpace(sheet.viaGameSpace, false));
                return;
            }
            default:
                // A kind outside 0 to 3 throws on the first layout.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
