/*
 * Immutable record of one signal: its name, nonce key, extras, an enabled flag and the version
 * string read from a version parcel.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import org.json.JSONObject;

public final class SignalInfo {
    public final String appVersion;
    public final JSONObject extras;
    public final String name;
    public final String key;
    public final boolean enabled;

    public SignalInfo(String signalName, VersionInfoParcel wmsdkVersionInfo,
              String nonce, JSONObject extras, boolean enabled) {
        // Only afmaVersion is kept from the parcel, which must be non-null.
        this.appVersion = wmsdkVersionInfo.afmaVersion;
        this.extras = extras;
        this.name = signalName;
        this.key = nonce;
        this.enabled = enabled;
    }
}
