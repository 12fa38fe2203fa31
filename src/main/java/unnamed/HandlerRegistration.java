/*
 * Immutable pairing of a Handler and a RegistrationListener, both fixed at construction.
 */
package unnamed;

import android.os.Handler;

public final class HandlerRegistration {

    public final Handler handler;
    public final RegistrationListener listener;

    public HandlerRegistration(Handler handler, RegistrationListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
