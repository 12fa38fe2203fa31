/*
 * Holds a fragment, and on each event only calls getClass on it, which throws NullPointerException
 * if owner is null.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class CallbackForwarder implements Callback3 {
    public final Fragment owner;

    public CallbackForwarder(Fragment holder) {
        this.owner = holder;
    }

    @Override
    public final void onEvent() {
        this.owner.getClass();
    }
}
