/*
 * A view that accepts pasted or dropped content and hands back the part it did not use.
 */
package unnamed;

import androidx.core.view.ContentInfoCompat;

/** A view that takes received content (paste, drag and drop, ...) and returns what it did not consume, or null. */
public interface OnReceiveContentView {
    ContentInfoCompat receive(ContentInfoCompat payload);
}
