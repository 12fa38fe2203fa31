/*
 * A network callback that, for each available network, posts the fragment's fetchRemoteData to its
 * main handler.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

/** Kind 3: when the default network comes (back), the profile measures the ping again. */
public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final ProfileFragment fragment;
    public final int kind;

    public DefaultNetworkCallback(ProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        // Posted through the fragment's main handler rather than called here, so fetchRemoteData
        // runs on that handler's thread.
        fragment.mainHandler.post(fragment::fetchRemoteData);
    }
}
