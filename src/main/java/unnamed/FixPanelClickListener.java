/*
 * One listener class serves every button of the Fix panel, and the kind given at construction
 * picks the action when a click arrives. Index is only read for kind 0, the tapped cell. Kind 1
 * runs a FixActionRunnable of kind 1 right on the click thread, and any kind other than 0 to 2
 * falls through to undo.
 */
package unnamed;

import android.view.View;

/**
 * Clicks of the Fix panel (ReactionTestPanel), by kind: 0 a measurement cell (index), 1 start a
 * measurement, 2 fix, 3 undo.
 */
public final class FixPanelClickListener implements View.OnClickListener {
    public final ReactionTestPanel panel;
    public final int kind;
    public final int index;

    public FixPanelClickListener(ReactionTestPanel panel, int kind, int index) {
        this.panel = panel;
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                panel.onCellTap(index);
                return;
            case 1:
                new FixActionRunnable(panel, 1).run();
                return;
            case 2:
                panel.proceed();
                return;
            default:
                panel.undo();
        }
    }
}
