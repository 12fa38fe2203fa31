/*
 * Returns whatever content it receives, untouched, as the result.
 */
package unnamed;

import androidx.core.view.ContentInfoCompat;

/** Returns the content unchanged. */
public final class IdentityTransform implements OnReceiveContentView {
    @Override
    public final ContentInfoCompat receive(final ContentInfoCompat contentInfo) {
        return contentInfo;
    }
}
