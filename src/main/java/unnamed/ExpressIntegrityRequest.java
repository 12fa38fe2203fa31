/*
 * Sends one express integrity token request over a bound remote service. If the manager reports
 * the API unavailable or the service missing, the task fails with a distinct error code and
 * nothing is sent. Otherwise the request bundle and a callback tied to the completion source go
 * into a parcel sent as a one-way binder call, so the answer arrives later through the callback. A
 * RemoteException is logged and fails the completion source with code -100.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ExpressIntegrityRequest extends IntegrityTaskBase {
    public final RequestInfo request;
    public final long cloudProjectNumber;
    public final TaskCompletionSource completionSource;
    public final IntegrityManager manager;

    public ExpressIntegrityRequest(IntegrityManager manager, TaskCompletionSource source, RequestInfo info, long number, TaskCompletionSource completionSource) {
        super(manager, source);
        this.request = info;
        this.cloudProjectNumber = number;
        this.completionSource = completionSource;
        this.manager = manager;
    }

    @Override
    public final void execute() {
        RequestInfo info = this.request;
        TaskCompletionSource completionSource = this.completionSource;
        IntegrityManager manager = this.manager;
        if (IntegrityManager.isApiUnavailable(manager)) {
            this.setFailure(new IntegrityResult((Throwable) null, -2));
            return;
        }
        if (IntegrityManager.isServiceMissing(manager)) {
            this.setFailure(new IntegrityResult((Throwable) null, -14));
            return;
        }
        try {
            Object serviceHolder = manager.connection.service;
            Bundle args = IntegrityManager.buildRequestBundle(manager, info, this.cloudProjectNumber);
            ExpressCallback callback = new ExpressCallback(manager, completionSource, 0);
            RemoteBinderProxy service = (RemoteBinderProxy) serviceHolder;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken("com.google.android.play.core.integrity.protocol.IExpressIntegrityService");
            int flags = ParcelHelper.flags;
            // Writes 1 to mark the bundle as present before its contents, the AIDL convention for
            // a nullable Parcelable argument.
            parcel.writeInt(1);
            args.writeToParcel(parcel, 0);
            parcel.writeStrongBinder(callback);
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and transact returns
                // without waiting for the service.
                service.remote.transact(3, parcel, (Parcel) null, 1);
            } finally {
                // Recycled in finally so the pooled parcel goes back even when transact throws.
                parcel.recycle();
            }
        } catch (RemoteException remoteException) {
            manager.logger.error(remoteException, "requestExpressIntegrityToken(%s, %s, %s)", info.requestHash, info.requestMode, 828781568413L);
            IntegrityResult result = new IntegrityResult(remoteException, -100);
            completionSource.trySetException(result);
        }
    }
}
