package unnamed;

/** Provides the utilities of the ads SDK. */
public final class AdUtilFactory implements Provider {
    public final com.google.android.gms.ads.internal.util.zzs util;

    public AdUtilFactory(com.google.android.gms.ads.internal.util.zzs util) {
        this.util = util;
    }

    @Override
    public com.google.android.gms.ads.internal.util.zzs get() {
        return util;
    }
}
