/*
 * Undoes a callback's registration with a BackDispatcher. Cancelling removes the callback from the
 * dispatcher's stack and removes this handle from the callback's cancellables. On API 33 and above
 * it also clears the callback's enabledConsumer and calls dispatcher.c().
 */
package unnamed;

import android.os.Build;

public final class BackCancellable implements Cancellable {
    public final BackDispatcher dispatcher;
    public final OnBackCallback callback;

    public BackCancellable(BackDispatcher dispatcher, OnBackCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        BackDispatcher dispatcher = this.dispatcher;
        CallbackStack callbackStack = dispatcher.b;
        OnBackCallback callback = this.callback;
        callbackStack.remove(callback);
        callback.cancellables.remove(this);
        if (Build.VERSION.SDK_INT >= 33) {
            callback.enabledConsumer = null;
            dispatcher.c();
        }
    }
}
