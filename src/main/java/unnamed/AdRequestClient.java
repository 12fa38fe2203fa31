package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

/** Where ad requests are sent: the context, SDK version, ad URL and client configuration. */
public final class AdRequestClient {
    public final Context context;
    public final VersionInfoParcel versionInfo;
    public final String adUrl;
    public final ClientConfig config;

    public AdRequestClient(Context context, VersionInfoParcel versionInfo, String adUrl, ClientConfig config) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.adUrl = adUrl;
        this.config = config;
    }
}
