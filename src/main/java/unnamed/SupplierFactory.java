/*
 * Builds a TimeoutFutureSource for one of six signal ids chosen by mode: 0 through 4 select "10",
 * "54", "13", "60" and "35", and any other value selects "39". Each get() reads all four providers
 * in order and then checks the id list from the third. If the list contains the mode's id, the
 * fallback from the second provider is wrapped; otherwise the source from the first is wrapped.
 * The timeout comes from that signal's flag, the scheduler from the fourth provider is passed
 * along, and every call creates a new result.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class SupplierFactory implements AdValueSource {

    /**
     * Also fixes the concrete type that first must have: the provider class cast in the matching
     * case, or get() throws ClassCastException.
     */
    public final int mode;
    public final Provider3 first;
    public final Provider3 second;
    public final Provider3 third;
    public final Provider3 fourth;

    public SupplierFactory(AdValueSource first, ProviderBase second, ProviderBase third, ProviderBase fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0: {
                SignalListSource source = ((Signal10Provider) first).get();
                FallbackSource fallback = (FallbackSource) second.get();
                List ids = (List) third.get();
                ScheduledExecutorService scheduler = (ScheduledExecutorService) fourth.get();
                TimeoutFutureSource result;
                // A list containing "10" selects the fallback; an empty list, or one holding only
                // other ids, keeps the real source. A null list throws NullPointerException.
                if (ids.contains("10")) {
                    // Both branches read the same flag, so the timeout does not depend on which
                    // source is wrapped; the flag value must be an Integer, and it is widened to
                    // long here.
                    long timeout = ((Integer) zzba.zzc().getValue(Flags.signal10Timeout)).intValue();
                    result = new TimeoutFutureSource(fallback, timeout, scheduler);
                } else {
                    long timeout = ((Integer) zzba.zzc().getValue(Flags.signal10Timeout)).intValue();
                    result = new TimeoutFutureSource(source, timeout, scheduler);
                }
                return result;
            }
            case 1: {
                // Cases 1 to 4 and the default repeat case 0 with their own provider class, id
                // string and flag.
                SignalListSource source = ((Signal54Provider) first).get();
                FallbackSource fallback = (FallbackSource) second.get();
                List ids = (List) third.get();
                ScheduledExecutorService scheduler = (ScheduledExecutorService) fourth.get();
                TimeoutFutureSource result;
                if (ids.contains("54")) {
                    long timeout = ((Integer) zzba.zzc().getValue(Flags.signal54Timeout)).intValue();
                    result = new TimeoutFutureSource(fallback, timeout, scheduler);
                } else {
                    long timeout = ((Integer) zzba.zzc().getValue(Flags.signal54Timeout)).intValue();
                    result = new TimeoutFutureSource(source, timeout, scheduler);
                }
                return result;
            }
            case 2: {
                // This case and the default get a TimedSource from their provider rather than a
                // SignalListSource or SignalSource, and the same TimeoutFutureSource constructor
                // takes it.
                TimedSource source = ((Signal13Provider) first).get();
                FallbackSource fallback = (FallbackSource) second.get();
                List ids = (List) third.get();
                ScheduledExecutorService scheduler = (ScheduledExecutorService) fourth.get();
                TimeoutFutureSource result;
                if (ids.contains("13")) {
                    long timeout = ((Integer) zzba.zzc().getValue(Flags.signal13Timeout)).intValue();
                    result = new TimeoutFutureSource(fallback, timeout, scheduler);
                } else {
                    long timeout = ((Integer) zzba.zzc().getValue(Flags.signal13Timeout)).intValue();
                    result = new TimeoutFutureSource(source, timeout, scheduler);
                }
                return result;
            }
            case 3: {
                SignalListSource source = ((Signal60Provider) first).get();
                FallbackSource fallback = (FallbackSource) second.get();
                List ids = (List) third.get();
                ScheduledExecutorService scheduler = (ScheduledExecutorService) fourth.get();
                TimeoutFutureSource result;
                if (ids.contains("60")) {
                    long timeout = ((Integer) zzba.zzc().getValue(Flags.signal60Timeout)).intValue();
                    result = new TimeoutFutureSource(fallback, timeout, scheduler);
                } else {
                    long timeout = ((Integer) zzba.zzc().getValue(Flags.signal60Timeout)).intValue();
                    result = new TimeoutFutureSource(source, timeout, scheduler);
                }
                return result;
            }
            case 4: {
                SignalSource source = ((Signal35Provider) first).get();
                FallbackSource fallback = (FallbackSource) second.get();
                List ids = (List) third.get();
                ScheduledExecutorService scheduler = (ScheduledExecutorService) fourth.get();
                TimeoutFutureSource result;
                if (ids.contains("35")) {
                    long timeout = ((Integer) zzba.zzc().getValue(Flags.signal35Timeout)).intValue();
                    result = new TimeoutFutureSource(fallback, timeout, scheduler);
                } else {
                    long timeout = ((Integer) zzba.zzc().getValue(Flags.signal35Timeout)).intValue();
                    result = new TimeoutFutureSource(source, timeout, scheduler);
                }
                return result;
            }
            // Reached by every mode outside 0 to 4, including negative values, so first must then
            // be a Signal39Provider.
            default: {
                TimedSource source = ((Signal39Provider) first).get();
                FallbackSource fallback = (FallbackSource) second.get();
                List ids = (List) third.get();
                ScheduledExecutorService scheduler = (ScheduledExecutorService) fourth.get();
                TimeoutFutureSource result;
                if (ids.contains("39")) {
                    long timeout = ((Integer) zzba.zzc().getValue(Flags.signal39Timeout)).intValue();
                    result = new TimeoutFutureSource(fallback, timeout, scheduler);
                } else {
                    long timeout = ((Integer) zzba.zzc().getValue(Flags.signal39Timeout)).intValue();
                    result = new TimeoutFutureSource(source, timeout, scheduler);
                }
                return result;
            }
        }
    }
}
