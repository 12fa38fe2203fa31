package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

public final class KeyedLoadTask extends zzb {
    public final AdViewBridge bridge;
    public final BaseVideoStreamCache cache;
    public final String key;
    public final String[] args;

    public KeyedLoadTask(AdViewBridge bridge, BaseVideoStreamCache cache, String str, String[] strArr) {
        this.bridge = bridge;
        this.cache = cache;
        this.key = str;
        this.args = strArr;
        zzt.zzB().activeTasks.add(this);
    }

    @Override
    public final void zza() {
        try {
            this.cache.fetch(this.key, this.args);
        } finally {
            zzs.zza.post(new TaggedTask(this, 23));
        }
    }

    @Override
    public final FutureResult zzb() {
        if (((Boolean) zzba.zzc().get(Flags.KEYED_LOAD_ASYNC)).booleanValue()
                && (this.cache instanceof PersistentVideoStreamCache)) {
            return AppGlobals.executor.submit(new TaggedCallable(this, 2));
        }
        return super.zzb();
    }
}
