/*
 * When the field loses focus, and the listener was not created as suppressed, clamps the owner's
 * manualDpi, refreshes its fields and animates it to hidden.
 */
package unnamed;

import android.view.View;

public final class FocusLossListener implements View.OnFocusChangeListener {
    public final ResolutionEditorView owner;
    public final boolean suppressed;
    public final DeviceResolution metrics;

    public FocusLossListener(ResolutionEditorView owner, boolean suppressed, DeviceResolution metrics) {
        this.owner = owner;
        this.suppressed = suppressed;
        this.metrics = metrics;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int oldValue;
        if (!hasFocus && !suppressed) {
            oldValue = owner.manualDpi;
            // Clamps between min(380, metrics.dpi) and 800. With dpi 420, a value of 200 becomes
            // 380 and 900 becomes 800; with dpi 320 the floor is 320.
            owner.manualDpi = Math.min(800, Math.max(Math.min(380, metrics.dpi), oldValue));
            owner.refreshFields();
            owner.animateToHidden();
        }
    }

}
