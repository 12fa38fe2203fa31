/*
 * Carries one bind outcome to a client's handler.
 */
package unnamed;

import android.os.Bundle;

/**
 * Sent to a {@link ServiceClient}'s handler once its service is bound: the status code of the
 * connection (0 is success) and, on failure, the resolution the service gave.
 */
public final class ConnectStatusCallback {
    public final ServiceClient client;
    public final int statusCode;
    public final Bundle resolution;

    public ConnectStatusCallback(ServiceClient client, int statusCode, Bundle resolution) {
        this.client = client;
        this.statusCode = statusCode;
        this.resolution = resolution;
    }
}
