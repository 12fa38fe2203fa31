/*
 * Starts background signal collection in response to lifecycle and ad events, with each trigger
 * gated by its own boolean flag read from zzba.zzc(). onPreload, onResume, onSignal and onStart
 * all funnel into collectSignals. That method adds a second gate on SIGNAL_COLLECTION_ENABLED
 * before handing a ContextRunnable to the shared background executor. onLoaded and onMessage do
 * nothing.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbc;

public final class SignalCollector implements PreloadListener, CollectTriggerListener {
    public final Context context;
    public final AdSignalProvider2 signalProvider;

    public SignalCollector(Context context, AdSignalProvider2 signalProvider) {
        this.context = context;
        this.signalProvider = signalProvider;
    }

    @Override
    public final void onPreload(PreloadEvent event) {
        if ((Boolean) zzba.zzc().a(Flags.COLLECT_ON_PRELOAD)) {
            collectSignals(context);
        }
    }

    /**
     * Collection runs off the calling thread: the runnable receives 5, this collector and the
     * given context, so each trigger returns at once.
     */
    public final void collectSignals(Context context) {
        if ((Boolean) zzba.zzc().a(Flags.SIGNAL_COLLECTION_ENABLED)) {
            AppGlobals.BACKGROUND_EXECUTOR.execute(new ContextRunnable(5, this, context));
        }
    }

    @Override
    public final void onLoaded(LoadedEvent event) {
        
    }

    @Override
    public final void onResume() {
        if ((Boolean) zzba.zzc().a(Flags.COLLECT_ON_RESUME)) {
            collectSignals(context);
        }
    }

    @Override
    public final void onSignal(zzbc zzbc) {
        if ((Boolean) zzba.zzc().a(Flags.COLLECT_ON_SIGNAL)) {
            collectSignals(context);
        }
    }

    @Override
    public final void onMessage(String message) {
        
    }

    @Override
    public final void onStart() {
        if ((Boolean) zzba.zzc().a(Flags.COLLECT_ON_START)) {
            collectSignals(context);
        }
    }
}
