/*
 * Applied to a QuerySignals result, it reads the signal string for the held context and stamps the
 * generator's lastSignalTime.
 */
package unnamed;

import android.content.Context;

import java.util.function.Function;

/** Turns initialised {@link QuerySignals} into the signal string and notes when it was made. */
public final class SignalFunction implements Function {
    public final int kind;
    public final SignalGenerator collector;
    public final Context context;

    public SignalFunction(int kind, SignalGenerator collector, Context context) {
        this.kind = kind;
        this.collector = collector;
        this.context = context;
    }

    @Override
    public Object apply(Object signals) {
        // Any other input type throws ClassCastException here, and then lastSignalTime stays
        // unchanged.
        String signal = ((QuerySignals) signals).getSignals(context);
        // Stamped only after getSignals returns, so the time marks when the string was ready
        // rather than when the request began.
        collector.lastSignalTime = System.currentTimeMillis();
        return signal;
    }
}
