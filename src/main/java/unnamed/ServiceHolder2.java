/*
 * Process-wide singleton created lazily on the first get. Its privacySource lambda always returns
 * the same privacy object the instance holds.
 */
package unnamed;

import android.content.Context;

/** App-wide holder of the ad consent state (privacySource yields a PrivacyState). */
public final class ServiceHolder2 {
    private static ServiceHolder2 instance;

    public final PrivacyState privacy = new PrivacyState();
    public final LazyValue privacySource = () -> privacy;

    /**
     * Synchronized on the class, so two threads making the first call cannot each create an
     * instance.
     */
    public static synchronized ServiceHolder2 get(Context context) {
        if (instance == null) instance = new ServiceHolder2();
        return instance;
    }
}
