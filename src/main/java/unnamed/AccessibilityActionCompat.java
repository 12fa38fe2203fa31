/*
 * Builds a fixed catalogue of accessibility actions, each pairing an integer id with a platform
 * AccessibilityAction object, and exposes four scroll actions as constants. The static block
 * constructs every entry once, when the class loads. The first group uses ids that double at each
 * step, and the constructor makes their platform objects. Later entries pass a framework action
 * when the running SDK level has it and null when it does not. Equality and hashing depend only on
 * the wrapped platform action, and toString turns the id into a readable name.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class AccessibilityActionCompat {
    /**
     * The four constants are assigned in the static block; no other entry built there is kept in a
     * field.
     */
    public static final AccessibilityActionCompat SCROLL_DOWN;
    public static final AccessibilityActionCompat SCROLL_FORWARD;
    public static final AccessibilityActionCompat SCROLL_BACKWARD;
    public static final AccessibilityActionCompat SCROLL_UP;
    /**
     * Id given at construction; toString uses it for the name lookup, while equals and hashCode
     * ignore it.
     */
    public final int actionId;

    /**
     * Typed as Object, but toString casts it to AccessibilityAction, so any other non-null type
     * passed in would make toString throw ClassCastException.
     */
    public final Object action;

    static {
        // Ids in this run start at 1 and double per entry up to 2097152; each gets its platform
        // action from the constructor because null is passed.
        new AccessibilityActionCompat(null, 1, null);
        new AccessibilityActionCompat(null, 2, null);
        new AccessibilityActionCompat(null, 4, null);
        new AccessibilityActionCompat(null, 8, null);
        new AccessibilityActionCompat(null, 16, null);
        new AccessibilityActionCompat(null, 32, null);
        new AccessibilityActionCompat(null, 64, null);
        new AccessibilityActionCompat(null, 128, null);
        new AccessibilityActionCompat(null, 256, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(null, 512, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(null, 1024, AccessibilityViewCommand.MoveHtmlArguments.class);
        new AccessibilityActionCompat(null, 2048, AccessibilityViewCommand.MoveHtmlArguments.class);
        // SCROLL_FORWARD and SCROLL_BACKWARD come from the numeric run, not from framework action
        // objects.
        SCROLL_FORWARD = new AccessibilityActionCompat(null, 4096, null);
        SCROLL_BACKWARD = new AccessibilityActionCompat(null, 8192, null);
        new AccessibilityActionCompat(null, 16384, null);
        new AccessibilityActionCompat(null, 32768, null);
        new AccessibilityActionCompat(null, 65536, null);
        new AccessibilityActionCompat(null, 131072, AccessibilityViewCommand.SetSelectionArguments.class);
        new AccessibilityActionCompat(null, 262144, null);
        new AccessibilityActionCompat(null, 524288, null);
        new AccessibilityActionCompat(null, 1048576, null);
        new AccessibilityActionCompat(null, 2097152, AccessibilityViewCommand.SetTextArguments.class);
        // From here on the id is a framework resource id, and the first argument is the matching
        // framework action object.
        new AccessibilityActionCompat(AccessibilityAction.ACTION_SHOW_ON_SCREEN,
                android.R.id.accessibilityActionShowOnScreen, null);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_TO_POSITION,
                android.R.id.accessibilityActionScrollToPosition, AccessibilityViewCommand.ScrollToPositionArguments.class);
        SCROLL_UP = new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_UP,
                android.R.id.accessibilityActionScrollUp, null);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_LEFT,
                android.R.id.accessibilityActionScrollLeft, null);
        SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_DOWN,
                android.R.id.accessibilityActionScrollDown, null);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_RIGHT,
                android.R.id.accessibilityActionScrollRight, null);
        // Below SDK 29 the condition yields null, so the constructor falls back to a new
        // AccessibilityAction built from the resource id alone. The same pattern guards later
        // entries at levels 28, 30, 32, 33 and 34.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? AccessibilityAction.ACTION_PAGE_UP : null,
                android.R.id.accessibilityActionPageUp, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? AccessibilityAction.ACTION_PAGE_DOWN : null,
                android.R.id.accessibilityActionPageDown, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? AccessibilityAction.ACTION_PAGE_LEFT : null,
                android.R.id.accessibilityActionPageLeft, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? AccessibilityAction.ACTION_PAGE_RIGHT : null,
                android.R.id.accessibilityActionPageRight, null);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_CONTEXT_CLICK,
                android.R.id.accessibilityActionContextClick, null);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_SET_PROGRESS,
                android.R.id.accessibilityActionSetProgress, AccessibilityViewCommand.SetProgressArguments.class);
        new AccessibilityActionCompat(AccessibilityAction.ACTION_MOVE_WINDOW,
                android.R.id.accessibilityActionMoveWindow, AccessibilityViewCommand.MoveWindowArguments.class);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 28 ? AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
                android.R.id.accessibilityActionShowTooltip, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 28 ? AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
                android.R.id.accessibilityActionHideTooltip, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 30 ? AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
                android.R.id.accessibilityActionPressAndHold, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 30 ? AccessibilityAction.ACTION_IME_ENTER : null,
                android.R.id.accessibilityActionImeEnter, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32 ? AccessibilityAction.ACTION_DRAG_START : null,
                android.R.id.accessibilityActionDragStart, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32 ? AccessibilityAction.ACTION_DRAG_DROP : null,
                android.R.id.accessibilityActionDragDrop, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32 ? AccessibilityAction.ACTION_DRAG_CANCEL : null,
                android.R.id.accessibilityActionDragCancel, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 33 ? AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
                android.R.id.accessibilityActionShowTextSuggestions, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 34 ? AccessibilityAction.ACTION_SCROLL_IN_DIRECTION : null,
                android.R.id.accessibilityActionScrollInDirection, null);
        int level = SdkLevel.current;
        // Needs API 36 with minor version 1 or later.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 36
                && (Build.VERSION.SDK_INT < 36 ? Build.VERSION.SDK_INT * 100000 : SdkLevel.full()) >= 3600001
                ? Api36Actions.create() : null, 16908383, null);
    }

    /**
     * Keeps the given action, or when it is null creates an AccessibilityAction with the id and no
     * label, so action is never null afterwards.
     */
    public AccessibilityActionCompat(Object action, int id, Class cls) {
        this.actionId = id;
        if (action == null) {
            this.action = new AccessibilityAction(id, null);
        } else {
            this.action = action;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof AccessibilityActionCompat)) {
            return false;
        }
        AccessibilityActionCompat that = (AccessibilityActionCompat) other;
        Object otherAction = that.action;
        Object ownAction = action;
        if (ownAction == null) {
            if (otherAction != null) {
                return false;
            }
        } else {
            if (!ownAction.equals(otherAction)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object value = action;
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("AccessibilityActionCompat: ");
        String name = ActionNames.nameOf(actionId);
        if (name.equals("ACTION_UNKNOWN")) {
            Object platformAction = action;
            CharSequence label = ((AccessibilityAction) platformAction).getLabel();
            if (label != null) {
                name = ((AccessibilityAction) platformAction).getLabel().toString();
            }
        }
        stringBuilder.append(name);
        return stringBuilder.toString();
    }
}
