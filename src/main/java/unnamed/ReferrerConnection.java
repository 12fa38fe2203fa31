/*
 * Keeps a ReferrerClient's binder and state in step with the system's binding callbacks.
 * Connecting stores the binder and moves the client to state 2. Disconnecting clears the binder
 * and drops back to 0, so isReady is false until the service returns.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** Connection of a {@link ReferrerClient} to the install referrer service. */
public final class ReferrerConnection implements ServiceConnection {
    public final ReferrerClient client;

    public ReferrerConnection(ReferrerClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.service = service;
        client.state = 2;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        client.state = 0;
    }
}
