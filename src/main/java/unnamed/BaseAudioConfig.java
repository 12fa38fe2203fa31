/*
 * Holds the view weakly, so this object does not keep the view alive once nothing else does.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Keeps a weak reference to the view a listener is attached to.
 */
public class BaseAudioConfig {
    public final Object viewRef;

    public BaseAudioConfig(View view) {
        this.viewRef = new WeakReference(view);
    }
}
