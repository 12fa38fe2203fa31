package unnamed;

import com.google.android.gms.ads.internal.client.zzdx;

/** A loaded ad response: the id of its request and the id of its ad session ({@link #d}). */
public final class AdResponse implements zzdx {
    public final String requestId;
    public final String d;

    public AdResponse(String requestId, String sessionId) {
        this.requestId = requestId;
        this.d = sessionId;
    }
}
