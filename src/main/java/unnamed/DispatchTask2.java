/*
 * Runs one of two jobs chosen by kind, casting the three Object fields to the types that job
 * expects. Kind 0 posts a ResultRunnable built from the result to the holder's handler, then
 * releases the binding unless the info's state is 2. Any other kind turns the package entries into
 * PackageInfo objects. It sends them, together with the calling package name and a binder that
 * forwards replies to the callback, to the remote service as a transaction with code 1. A
 * RemoteException during the send is swallowed.
 */
package unnamed;

import android.os.Handler;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public final class DispatchTask2 implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;


    public DispatchTask2(int kind, Object target, Object payload, Object extra) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // The field types depend on kind, so a task built with objects of the wrong types fails
        // here with a ClassCastException.
        int k = kind;
        Object t = target;
        Object p = payload;
        Object e = extra;

        if (k == 0) {
            ServiceHolder2 holder = (ServiceHolder2) t;
            ServiceResult result = (ServiceResult) p;
            ServiceInfo info = (ServiceInfo) e;
            ((Handler) holder.handler).post(new ResultRunnable(result, 22));
            // The release comes after the post, and a state of 2 keeps the binding alive.
            if (info.state != 2) {
                ((ServiceBinding) holder.binding).release();
            }
            return;
        }

        ConnectionRequest req = (ConnectionRequest) t;
        ArrayList packages = (ArrayList) p;
        ResultCallback callback = (ResultCallback) e;

        try {
            RemoteService service = (RemoteService) (IInterface) req.holder.service;
            // With no connected service the task returns without sending anything and without
            // touching the callback.
            if (service == null) {
                return;
            }
            String pkg = req.context.getPackageName();

            ArrayList<PackageInfo> entries = new ArrayList<>();
            for (Object o : packages) {
                PackageEntry pe = (PackageEntry) o;
                // Each entry's name, formatted together with its two arguments, becomes the
                // PackageInfo's second field, and the entry's level is carried over.
                entries.add(new PackageInfo(pe.name, CollectionUtils.format(pe.name, pe.arg1, pe.arg2).toString(), pe.level));
            }

            ResultForwarder forwarder = new ResultForwarder(req, callback);
            RemoteProxy rs = (ServiceStub) service;
            // The string, the typed list and the binder are written in this order, which must
            // match what the receiving side reads.
            Parcel data = rs.obtainParcel();
            data.writeString(pkg);
            data.writeTypedList(entries);
            int flags = ParcelFlags.value;
            data.writeStrongBinder(forwarder);
            rs.transact(data, 1);
        } catch (RemoteException ignored) {
        }
    }

}
