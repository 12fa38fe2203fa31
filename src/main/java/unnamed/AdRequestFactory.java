/*
 * Builds one AdRequestClient from the context, version info, URL and config, and shares it among
 * every AdRequest that createRequest creates.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class AdRequestFactory {
    public final AdRequestClient adLoader;

    public AdRequestFactory(Context context, VersionInfoParcel versionInfo, String adUrl, ClientConfig clientConfig) {
        AdRequestClient adLoader = new AdRequestClient(context, versionInfo, adUrl, clientConfig);
        this.adLoader = adLoader;
    }

    public final AdRequest createRequest(String localJsRegex, JsonSerializer nameType, RequestListener versionInfo) {
        return new AdRequest(this.adLoader, localJsRegex, nameType, versionInfo);
    }

}
