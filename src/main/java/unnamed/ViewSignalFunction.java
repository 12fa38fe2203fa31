/*
 * Adapts QuerySignals to a Function, so the signal step can run as a transform stage with its
 * context, request id and view fixed up front.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.function.Function;

/** Turns initialised {@link QuerySignals} into the signal string of a request shown in a view. */
public final class ViewSignalFunction implements Function {
    public final SignalGenerator collector;
    public final Context context;
    public final String requestId;
    public final View view;
    public final int kind;

    public ViewSignalFunction(SignalGenerator collector, Context context, String requestId, View view, int kind) {
        this.collector = collector;
        this.context = context;
        this.requestId = requestId;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Object apply(Object signals) {
        // Casts its input, so anything but QuerySignals throws ClassCastException; every call
        // passes the same context, request id and view.
        return ((QuerySignals) signals).getSignals(context, requestId, view);
    }
}
