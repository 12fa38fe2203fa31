/*
 * Produces an already-completed signal future whose content depends on kind, and kind also fixes
 * how source is cast: a Context, a string Set, an EventConfig, an AdInfo, a Settings, a Bundle, a
 * String, or for any other kind a ScheduledExecutorService. getFutureType reports a numeric type
 * for the same kinds, so both switches must be kept in step when a kind is added.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AdSignalProvider implements SignalProvider {

    public final Object source;
    public final int kind;

    public AdSignalProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final ListenableTask createFuture() {
        switch (kind) {
            case 0: {
                Context context = (Context) source;
                // A checkPermission result of 0 is taken as granted and gives a true BoolResult.
                return DispatchHelper.immediate(
                        new BoolResult(IndexChecks.checkPermission(context, "com.google.android.gms.permission.AD_ID") == 0, 0)
                );
            }
            case 1: {
                Set<String> set = (Set<String>) source;
                // Copies the set into a new list so the result does not share the caller's set.
                List<String> list = new ArrayList<>();
                Iterator<String> iterator = set.iterator();
                while (iterator.hasNext()) {
                    String item = iterator.next();
                    list.add(item);
                }
                return DispatchHelper.immediate(new ListResult(list, 0));
            }
            case 2: {
                return DispatchHelper.immediate(
                        new BoolResult(((EventConfig) source).enabled, 1)
                );
            }
            case 3: {
                AdInfo info = (AdInfo) source;
                // A null AdInfo and a null or whitespace-only id both give a StringResult holding
                // null. Any other id, e.g. " abc ", is passed through untrimmed.
                if (info == null) {
                    return DispatchHelper.immediate(new StringResult(null, 2));
                }
                String value = info.id;
                return value == null || value.trim().isEmpty()
                        ? DispatchHelper.immediate(new StringResult(null, 2))
                        : DispatchHelper.immediate(new StringResult(value, 2));
            }
            case 4: {
                return DispatchHelper.immediate(new ListWrapper((Settings) source, 0));
            }
            case 5: {
                return DispatchHelper.immediate(new BundleResult(2, (Bundle) source));
            }
            case 6: {
                return DispatchHelper.immediate(new StringResult((String) source, 4));
            }
            default: {
                Bundle empty = new Bundle();
                FutureResult base = DispatchHelper.immediate(empty);
                // The default kind starts from an empty Bundle and bounds it by a millisecond
                // timeout read through zzba.zzc(), with the timeout scheduled on source. The
                // result is then mapped with stripMessage on the shared executor.
                Long timeout = (Long) zzba.zzc().get(Flags.TIMEOUT_KEY);
                return DispatchHelper.transform(
                        DispatchHelper.withTimeout(base, timeout, TimeUnit.MILLISECONDS, (ScheduledExecutorService) source),
                        ResultMappers.stripMessage, AppGlobals.executor);
            }
        }
    }

    @Override
    public final int getFutureType() {
        // Every kind not listed, including negative ones, maps to 49, matching createFuture's
        // default branch.
        switch (kind) {
            case 0:
                return 2;
            case 1:
                return 8;
            case 2:
                return 58;
            case 3:
                return 15;
            case 4:
                return 25;
            case 5:
                return 30;
            case 6:
                return 31;
            default:
                return 49;
        }
    }
}
