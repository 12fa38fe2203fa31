/*
 * Declares two ways to read the collected signals as a string: from a context alone, or with a
 * request id and a view as well.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** The signals of an initialised signal collection, as the query string sent with ad requests. */
public interface QuerySignals {
    String getSignals(Context context);

    String getSignals(Context context, String requestId, View view);
}
