package unnamed;

import com.google.android.gms.ads.internal.util.client.zzv;

/** The frame an ad is shown in, with the client information of its request. */
public final class AdFrame {
    public final zzv clientInfo;

    public AdFrame(zzv clientInfo) {
        this.clientInfo = clientInfo;
    }
}
