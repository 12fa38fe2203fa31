/*
 * Relays scroll-change events to a listener that it holds only weakly; once that listener has been
 * collected, the next event removes this relay from the view's tree observer.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakScrollListener extends BaseAudioConfig implements ViewTreeObserver.OnScrollChangedListener {
    public final WeakReference listenerRef;

    public WeakScrollListener(View view, ViewTreeObserver.OnScrollChangedListener listener) {
        super(view);
        this.listenerRef = new WeakReference(listener);
    }

    @Override
    public final void onScrollChanged() {
        ViewTreeObserver.OnScrollChangedListener listener =
                (ViewTreeObserver.OnScrollChangedListener) this.listenerRef.get();
        if (listener != null) {
            listener.onScrollChanged();
        } else {
            View view = (View) ((WeakReference) this.viewRef).get();
            ViewTreeObserver viewTreeObserver;
            // Removal is skipped when the view is gone or its observer is no longer alive, because
            // a ViewTreeObserver that is no longer alive throws when used.
            if (view == null || (viewTreeObserver = view.getViewTreeObserver()) == null
                    || !viewTreeObserver.isAlive()) {
                viewTreeObserver = null;
            }
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnScrollChangedListener(this);
            }
        }
    }

    /**
     * Registers this relay; the later removal uses the view's current observer, which need not be
     * this one.
     */
    public final void addTo(ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.addOnScrollChangedListener(this);
    }
}
