/*
 * getVideoController may return null, so callers must check before using it.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzea;

/**
 * Holds the video controller of a native ad, or null when it has none.
 */
public interface VideoHost {
    zzea getVideoController();
}
