package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;

/** AndroidX's window-insets listener, under the name the app's listeners implement. */
public interface InsetsListener extends OnApplyWindowInsetsListener {
}
