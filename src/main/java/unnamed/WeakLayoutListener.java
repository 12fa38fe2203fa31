/*
 * Wraps an OnGlobalLayoutListener in a WeakReference, so registering it on a ViewTreeObserver does
 * not keep the listener alive. The view is reached through the viewRef inherited from
 * BaseAudioConfig. addTo registers this wrapper; the first layout after the listener has been
 * collected removes the wrapper again.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Forwards global layout events to a listener held weakly; once the listener is gone it takes
 * itself off the view's tree observer.
 */
public final class WeakLayoutListener extends BaseAudioConfig implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WeakReference listenerRef;

    public WeakLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        super(view);
        this.listenerRef = new WeakReference(listener);
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver.OnGlobalLayoutListener listener =
                (ViewTreeObserver.OnGlobalLayoutListener) this.listenerRef.get();
        if (listener != null) {
            listener.onGlobalLayout();
            return;
        }
        // viewRef is cast to a WeakReference, so the superclass must store one. A collected view
        // leaves nothing to unregister from.
        View view = (View) ((WeakReference) this.viewRef).get();
        ViewTreeObserver viewTreeObserver = view == null ? null : view.getViewTreeObserver();
        // Removing from a dead observer throws IllegalStateException, hence the isAlive check. A
        // view's current observer can also differ from the one passed to addTo.
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
    }

    public final void addTo(ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.addOnGlobalLayoutListener(this);
    }
}
