/*
 * A bare View subclass used as a placeholder anchor; it adds only the context constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** An anchor window held while a request waits for its answer; a newer request replaces it. */
public class PendingRequest extends View {
    public PendingRequest(Context context) {
        super(context);
    }
}
