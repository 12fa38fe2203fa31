/*
 * Keeps the default node setup from super and changes only the class name that accessibility
 * services read; kind is stored.
 */
package unnamed;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** Kind 0: accessibility services announce the view as a button. */
public final class TouchFeedback extends AccessibilityDelegateCompat {
    public final int kind;

    public TouchFeedback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName("android.widget.Button");
    }
}
