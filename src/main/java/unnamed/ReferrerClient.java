/*
 * Queries the install referrer service with a raw Binder transaction. ReferrerConnection fills in
 * service and state, and isReady checks them. getInstallReferrer then builds the request parcel,
 * sends it and unpacks the reply bundle into a MultiRoleHolder. getInstallReferrer may only be
 * called after the connection has delivered the binder.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

/**
 * Client of the Play Store install referrer service. state: 0 disconnected, 1 connecting,
 * 2 connected, 3 closed.
 */
public final class ReferrerClient {
    public static final String TAG = "InstallReferrerClient";

    public final Object context;
    public int state;
    public Object connection;
    public IBinder service;

    public ReferrerClient(Object context) {
        this.context = context;
    }

    /** Logs that the client unbinds from the service. */
    public static void trace() {
        Log.v(TAG, "Unbinding from service.");
    }

    public boolean isReady() {
        // All three must hold: state 2 alone is not enough when the binder or the connection is
        // missing.
        return state == 2 && service != null && connection != null;
    }

    /**
     * Asks the service for the referrer details: a holder whose target is the details bundle,
     * null when the service answers none.
     */
    public MultiRoleHolder getInstallReferrer() throws RemoteException {
        if (!isReady()) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        Bundle request = new Bundle();
        // context must be an android.content.Context, or this cast throws ClassCastException.
        request.putString("package_name", ((android.content.Context) context).getPackageName());
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            // The 1 marks that a non-null bundle follows, matching the 0/1 marker read back from
            // the reply below.
            data.writeInt(1);
            request.writeToParcel(data, 0);
            service.transact(1, data, reply, 0);
            // Rethrows an exception that the service wrote into the reply, before any result is
            // read.
            reply.readException();
            if (reply.readInt() == 0) {
                return null;
            }
            Bundle details = Bundle.CREATOR.createFromParcel(reply);
            MultiRoleHolder holder = new MultiRoleHolder(details, 0);
            return holder;
        } finally {
            // Both parcels go back to the pool on every path, including the early null return and
            // thrown exceptions.
            reply.recycle();
            data.recycle();
        }
    }
}
