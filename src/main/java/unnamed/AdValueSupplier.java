/*
 * Returns, on each get() call, one value chosen by the integer fixed at construction: a format
 * string, a newly built helper object, a LoadTiming with a fixed triple of numbers, a random UUID
 * string, a list split from a flag value, or null. The constructing cases build a new object on
 * every call, so repeated calls never share an instance. Kinds 11, 24 and 27 read the shared
 * AppGlobals.contextHolder and pass it through BundleUtils.requireNonNull before wrapping it, so
 * that holder is read at call time, not at construction.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class AdValueSupplier implements AdValueSource {
    /**
     * Selects the branch in get(); any value outside 0 to 28, negatives included, reaches the
     * default branch.
     */
    public final int kind;

    public AdValueSupplier(int i) {
        this.kind = i;
    }

    @Override // unnamed.AdValueSource
    public final Object get() {
        switch (this.kind) {
            case 0:
                return "interstitial";
            case 1:
                return AdFormat2.AD_LOADER;
            case 2:
                return "native";
            case 3:
                // Kinds 3, 5, 6 and 7 all yield null, so a caller of get() has to accept a null
                // result.
                return null;
            case 4:
                return new SignalCollector2();
            case 5:
                return null;
            case 6:
                return null;
            case 7:
                return null;
            case 8:
                return new ViewabilityTracker();
            case 9:
                return new NativeBridge();
            case 10:
                return new EventRecorder();
            case 11:
                AppContextHolder appContextHolder = AppGlobals.contextHolder;
                BundleUtils.requireNonNull(appContextHolder);
                return new ResponseWrapper2(appContextHolder);
            case 12:
                // Kinds 12 to 17 differ only in the three numbers passed to LoadTiming; for
                // example kind 15 gives 1001, 1002, 1003 and kind 12 gives 11, 12, 1007.
                return new LoadTiming(11, 12, 1007);
            case 13:
                return new LoadTiming(19, 20, 1008);
            case 14:
                return new LoadTiming(13, 14, 1004);
            case 15:
                return new LoadTiming(1001, 1002, 1003);
            case 16:
                return new LoadTiming(15, 16, 1005);
            case 17:
                return new LoadTiming(17, 18, 1006);
            case 18:
                // Kind 18 pairs an empty label with SIGNALS, while kind 19 pairs the label
                // t_load_as with PRELOADED_LOADER.
                return new LoaderStep("", SignalType.SIGNALS);
            case 19:
                return new LoaderStep("t_load_as", SignalType.PRELOADED_LOADER);
            case 20:
                return new SignalCollectTask();
            case 21:
                return new PreloadTask();
            case 22:
                zzt.zzc();
                // A fresh random identifier is generated on each call with kind 22, so callers get
                // a new string every time.
                String uuid = UUID.randomUUID().toString();
                BundleUtils.requireNonNull(uuid);
                return uuid;
            case 23:
                return new ConfigLoader();
            case 24:
                AppContextHolder appContextHolder2 = AppGlobals.contextHolder;
                BundleUtils.requireNonNull(appContextHolder2);
                return new RequestWrapper(appContextHolder2);
            case 25:
                return new SignalBuffer();
            case 26:
                return new CacheWriter();
            case 27:
                AppContextHolder appContextHolder3 = AppGlobals.contextHolder;
                BundleUtils.requireNonNull(appContextHolder3);
                return new AdapterFactory(appContextHolder3, 0);
            case 28:
                // The list starts empty because splitting an empty string on commas would give a
                // one-element list holding an empty string; a flag value of a,b instead yields the
                // fixed-size list [a, b] from Arrays.asList.
                List arrayList = new ArrayList();
                if (!((String) zzba.zzc().get(Flags.splitListFlag)).isEmpty()) {
                    arrayList = Arrays.asList(((String) zzba.zzc().get(Flags.splitListFlag)).split(","));
                }
                BundleUtils.requireNonNull(arrayList);
                return arrayList;
            default:
                Flag flag = Flags.defaultFlag;
                return zzba.zzb().create();
        }
    }
}
