/*
 * Defines three API descriptors in a static initializer and passes client construction straight
 * through to GoogleApi. Each descriptor pairs a fixed name string with its own new
 * ApiClientKey(29) and an ApiFactory built with a distinct code (2, 3 and 4).
 */
package unnamed;

import android.content.Context;

public final class CloudApiClient extends GoogleApi implements HasApiKey {
    public static final ApiInfo CLIENT_NOTIFICATION_API;
    public static final ApiInfo CLIENT_TELEMETRY_API;
    public static final ApiInfo CLOUD_MESSAGING_API;

    public CloudApiClient(Context context, ApiInfo api, ClientSettings settings, ClientCallbacks callbacks) {
        super(context, api, settings, callbacks);
    }

    static {
        // Each descriptor gets a fresh key rather than a shared one, so every ApiInfo holds a
        // separate key instance.
        ApiClientKey key = new ApiClientKey(29);
        ApiFactory factory = new ApiFactory(2);
        CLIENT_NOTIFICATION_API = new ApiInfo("ClientNotification.API", factory, key);
        key = new ApiClientKey(29);
        factory = new ApiFactory(3);
        CLIENT_TELEMETRY_API = new ApiInfo("ClientTelemetry.API", factory, key);
        key = new ApiClientKey(29);
        factory = new ApiFactory(4);
        CLOUD_MESSAGING_API = new ApiInfo("CloudMessaging.API", factory, key);
    }
}
