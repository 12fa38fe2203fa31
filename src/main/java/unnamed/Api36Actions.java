/*
 * Builds a new AccessibilityAction with the fixed id and a null label on every call.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

/** Accessibility actions of API 36.1. */
public final class Api36Actions {
    private Api36Actions() {
    }

    /** The platform action with id 16908383 (android.R.id 0x0102005f), without a label. */
    public static AccessibilityAction create() {
        return new AccessibilityAction(16908383, null);
    }
}
