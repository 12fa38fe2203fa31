/*
 * An immutable pair of a launched activity's result code and its data intent.
 */
package unnamed;

import android.content.Intent;

/** Result of a launched activity: its result code and the data intent, which may be null. */
public final class WebViewEvent {
    public final int resultCode;
    public final Intent data;

    public WebViewEvent(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
