package unnamed;

import android.view.View;

/**
 * Small holder of an owner object, chosen by kind. Kind 11: the touch-test listener of
 * TouchTestActivity (owner = the activity). A FailureListener made from a View holds the window's
 * decor view for the system-bar controllers.
 */
public final class FailureListener implements TouchTestListener {
    /**
     * An owner object of any type, interpreted according to kind.
     */
    public final Object owner;
    public final int kind;

    public FailureListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Holds the view itself as owner with kind -1, a value no other kind uses.
     */
    public FailureListener(View view) {
        this(view, -1);
    }
}
