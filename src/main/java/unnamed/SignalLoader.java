/*
 * Pairs a Context with the SignalInfo to load; it only holds both references as given.
 */
package unnamed;

import android.content.Context;

/** Loads a signal described by its {@link SignalInfo} in a context. */
public final class SignalLoader {
    public final Context context;
    public final SignalInfo info;

    public SignalLoader(Context context, SignalInfo info) {
        this.context = context;
        this.info = info;
    }
}
