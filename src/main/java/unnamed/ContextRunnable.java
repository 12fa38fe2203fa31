package unnamed;

import android.content.Context;

/** Collects the signals of a {@link SignalCollector} off the main thread and reports them. */
public final class ContextRunnable implements Runnable {
    public final int kind;
    public final SignalCollector collector;
    public final Context context;

    public ContextRunnable(int kind, SignalCollector collector, Context context) {
        this.kind = kind;
        this.collector = collector;
        this.context = context;
    }

    @Override
    public void run() {
        collector.signalProvider.newEvent()
                .put("action", "collect_signals")
                .put("package", context.getPackageName())
                .send();
    }
}
