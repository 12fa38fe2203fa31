/*
 * Binder stub for the ISignalGenerator interface. asInterface turns a binder into a local
 * implementation or a proxy, and dispatchTransaction turns each incoming transaction code into a
 * call on the abstract methods. Each handled case reads its arguments from the parcel in a fixed
 * order, calls ParcelUtils.checkEnd and invokes the method. It then writes the no-exception
 * header, plus the returned wrapper for code 11. Codes 3 and 4 call no method and answer with a
 * null binder.
 */
package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.ArrayList;

public abstract class SignalGeneratorStub extends AbstractStub implements RemoteCallbackService {

    /**
     * A null binder yields null. A same-process object that already implements the interface is
     * returned directly, so calls skip parceling; anything else gets a proxy.
     */
    public static RemoteCallbackService asInterface(IBinder binder) {
        if (binder == null) return null;
        IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGenerator");
        if (iface instanceof RemoteCallbackService) {
            return (RemoteCallbackService) iface;
        }
        return new SignalGeneratorProxy(binder);
    }

    @Override
    public final boolean dispatchTransaction(Parcel data, Parcel reply, int code) {
        switch (code) {
            case 1: {
                // Arguments are read in the order the sending proxy wrote them, so reordering any
                // read shifts every later one.
                IObjectWrapper w1 = ObjectWrapperImpl.asInterface(data.readStrongBinder());
                CallbackRequest req = (CallbackRequest) ParcelUtils.readTyped(data, CallbackRequest.CREATOR);
                IBinder cb = data.readStrongBinder();
                SignalCallback callback = null;
                // A null callback binder leaves callback null, and a foreign binder is wrapped in
                // a proxy for ISignalCallback.
                if (cb != null) {
                    IInterface iface = cb.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalCallback");
                    callback = iface instanceof SignalCallback
                            ? (SignalCallback) iface
                            : new SignalCallbackProxy(cb, "com.google.android.gms.ads.internal.signals.ISignalCallback");
                }
                ParcelUtils.checkEnd(data);
                this.generateSignal(w1, req, callback);
                // The no-exception header goes first, so the caller's readException succeeds
                // before any reply value is read.
                reply.writeNoException();
                return true;
            }
            case 2: {
                IObjectWrapper w2 = ObjectWrapperImpl.asInterface(data.readStrongBinder());
                ParcelUtils.checkEnd(data);
                this.warmUp(w2);
                reply.writeNoException();
                return true;
            }
            case 3: {
                // Both wrappers are read only to consume them from the parcel.
                ObjectWrapperImpl.asInterface(data.readStrongBinder());
                ObjectWrapperImpl.asInterface(data.readStrongBinder());
                ParcelUtils.checkEnd(data);
                reply.writeNoException();
                // The reply carries a null binder after the header.
                reply.writeStrongBinder(null);
                return true;
            }
            case 4: {
                ObjectWrapperImpl.asInterface(data.readStrongBinder());
                ParcelUtils.checkEnd(data);
                reply.writeNoException();
                reply.writeStrongBinder(null);
                return true;
            }
            case 5: {
                // The Uri list comes first, then the wrapper, then the callback converted through
                // UpdateUrlsCallbackStub.
                ArrayList<Uri> uris = data.createTypedArrayList(Uri.CREATOR);
                IObjectWrapper w6 = ObjectWrapperImpl.asInterface(data.readStrongBinder());
                AdRequestInfo cb6 = UpdateUrlsCallbackStub.asInterface(data.readStrongBinder());
                ParcelUtils.checkEnd(data);
                this.collectSignals(uris, w6, cb6);
                reply.writeNoException();
                return true;
            }
            case 6: {
                ArrayList<Uri> uris = data.createTypedArrayList(Uri.CREATOR);
                IObjectWrapper w7 = ObjectWrapperImpl.asInterface(data.readStrongBinder());
                AdRequestInfo cb7 = UpdateUrlsCallbackStub.asInterface(data.readStrongBinder());
                ParcelUtils.checkEnd(data);
                this.collectSignalsFor(uris, w7, cb7);
                reply.writeNoException();
                return true;
            }
            case 7: {
                ConfigInfo cfg = (ConfigInfo) ParcelUtils.readTyped(data, ConfigInfo.CREATOR);
                ParcelUtils.checkEnd(data);
                this.setConfig(cfg);
                reply.writeNoException();
                return true;
            }
            case 8: {
                IObjectWrapper w8 = ObjectWrapperImpl.asInterface(data.readStrongBinder());
                ParcelUtils.checkEnd(data);
                this.setAdContext(w8);
                reply.writeNoException();
                return true;
            }
            case 9: {
                ArrayList<Uri> uris = data.createTypedArrayList(Uri.CREATOR);
                IObjectWrapper w9 = ObjectWrapperImpl.asInterface(data.readStrongBinder());
                AdRequestInfo cb9 = UpdateUrlsCallbackStub.asInterface(data.readStrongBinder());
                ParcelUtils.checkEnd(data);
                this.reportClicks(uris, w9, cb9);
                reply.writeNoException();
                return true;
            }
            case 10: {
                ArrayList<Uri> uris = data.createTypedArrayList(Uri.CREATOR);
                IObjectWrapper w10 = ObjectWrapperImpl.asInterface(data.readStrongBinder());
                AdRequestInfo cb10 = UpdateUrlsCallbackStub.asInterface(data.readStrongBinder());
                ParcelUtils.checkEnd(data);
                this.reportImpressions(uris, w10, cb10);
                reply.writeNoException();
                return true;
            }
            case 11: {
                IObjectWrapper w11 = ObjectWrapperImpl.asInterface(data.readStrongBinder());
                IObjectWrapper w12 = ObjectWrapperImpl.asInterface(data.readStrongBinder());
                // Three wrappers surround one string: two before it and one after.
                String str = data.readString();
                IObjectWrapper w13 = ObjectWrapperImpl.asInterface(data.readStrongBinder());
                ParcelUtils.checkEnd(data);
                IObjectWrapper result = this.createAdView(w11, w12, str, w13);
                reply.writeNoException();
                // The wrapper returned by createAdView follows the header.
                ParcelUtils.writeWrapper(reply, result);
                return true;
            }
            default:
                // Unknown codes return false without writing to the reply.
                return false;
        }
    }

    /**
     * The interface token is passed to AbstractStub unchanged.
     */
    public SignalGeneratorStub(String interfaceToken) {
        super(interfaceToken);
    }
}
