/*
 * Plain holder of a service client's connection fields. The constructor builds one Handler on the
 * given looper and callback, so connection events are handled on that looper's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The connection state of a client of a Play services service, as its {@link GmsServiceConnection}
 * reads and updates it: the state (3 while connecting), the service broker once bound, and the
 * handler that receives the connection events.
 */
public class ServiceClient {
    public final Object stateLock = new Object();
    public final Object brokerLock = new Object();
    public int connectionState;
    public boolean bindFailed;
    public GmsServiceBrokerProxy broker;
    /**
     * Final and atomic, so the counter can be read and incremented without holding either lock.
     */
    public final AtomicInteger connectionGeneration = new AtomicInteger();
    public final Handler handler;

    public ServiceClient(Looper looper, Handler.Callback callback) {
        this.handler = new Handler(looper, callback);
    }
}
