/*
 * Sends a warm-up request to the express integrity service on behalf of IntegrityManager. If the
 * Play Store is missing or the network is unavailable, it finishes early with an error result
 * instead. Otherwise it writes a request Bundle and an ExpressCallback stub into a Parcel and
 * sends transaction 2 over the connection's binder. The callback is tied to the second
 * TaskCompletionSource, which is also failed with code -100 if the remote call throws.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class WarmUpIntegrityTokenTask extends IntegrityTaskBase {
    /**
     * This second completer, not the one given to the base class, goes to the callback and is
     * failed on RemoteException.
     */
    public final TaskCompletionSource completer;
    public final IntegrityManager owner;

    public WarmUpIntegrityTokenTask(
        IntegrityManager integrityManager,
        TaskCompletionSource completer,
        TaskCompletionSource completer2) {
        super(integrityManager, completer);
        this.completer = completer2;
        this.owner = integrityManager;
    }

    @Override
    public final void warmUp() {
        TaskCompletionSource completer = this.completer;
        IntegrityManager integrityManager = this.owner;
        if (IntegrityManager.isPlayStoreMissing(integrityManager)) {
            // Both precondition failures end through the base class finish() rather than through
            // `completer`.
            finish(new IntegrityResult(null, -2));
            return;
        }
        if (IntegrityManager.isNetworkUnavailable(integrityManager)) {
            finish(new IntegrityResult(null, -14));
            return;
        }
        try {
            // The connection's binder must already be a RemoteBinderProxy; the cast fails
            // otherwise.
            RemoteBinderProxy remoteBinderProxy = (RemoteBinderProxy) integrityManager.connection.binder;
            Bundle bundle = IntegrityManager.buildRequestBundle(integrityManager);
            ExpressCallback listenerStub = new ExpressCallback(integrityManager, completer, 1);
            Parcel parcel = Parcel.obtain();
            // The interface token must match the descriptor the remote service checks.
            parcel.writeInterfaceToken("com.google.android.play.core.integrity.protocol.IExpressIntegrityService");
            int i = ProtocolVersions.version;
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
            parcel.writeStrongBinder(listenerStub);
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is needed and the reply
                // arrives through the callback stub. The finally block recycles the parcel even if
                // transact throws.
                remoteBinderProxy.remote.transact(2, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
        } catch (RemoteException e) {
            integrityManager.logger.log(
                e, "warmUpIntegrityToken(%s)", 828781568413L);
            completer.trySetException(new IntegrityResult(e, -100));
        }
    }
}
