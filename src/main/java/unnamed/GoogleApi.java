/*
 * Keeps the application context of the given context together with the API description, client
 * settings and callbacks, for the client classes built on it.
 */
package unnamed;

import android.content.Context;

/** A client of a Play services API (stands in for Play services' client base, whose setup is internal). */
public class GoogleApi {
    public final Context context;
    public final ApiInfo api;
    public final ClientSettings settings;
    public final ClientCallbacks callbacks;

    public GoogleApi(Context context, ApiInfo api, ClientSettings settings, ClientCallbacks callbacks) {
        // Keeping only the application context means an activity passed in is not held by the
        // client.
        this.context = context.getApplicationContext();
        this.api = api;
        this.settings = settings;
        this.callbacks = callbacks;
    }
}
