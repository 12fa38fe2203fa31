/*
 * Binder proxy for the signal generator: each method gets a request parcel from
 * RemoteInterfaceBase, writes its arguments in a fixed order and sends them under a numbered
 * transaction code. Calls with no result go through transactAndRead; createAdView alone uses
 * transactForResult and reads a strong binder back as an IObjectWrapper. Four list-taking calls
 * share one writer and differ only in their code. Changing any argument order or code breaks the
 * match with the receiving side.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

/**
 * The calling side of the signal generator in another process: each call is written in the order
 * {@link SignalGeneratorStub} reads it, under the same call number.
 */
public final class SignalGeneratorProxy extends RemoteInterfaceBase implements RemoteCallbackService {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.signals.ISignalGenerator";

    public SignalGeneratorProxy(IBinder binder) {
        super(binder, DESCRIPTOR);
    }

    /**
     * A nullable Parcelable is written as a 0 marker for null, or a 1 marker followed by the
     * object's own fields with flags 0; the reader must check the marker before building the
     * object.
     */
    private static void writeTyped(Parcel data, android.os.Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    /**
     * Shared body of the calls that send a typed list, a wrapper and a request info, in that
     * order; codes 5, 6, 9 and 10 use it.
     */
    private void uriCall(int code, List list, IObjectWrapper target, AdRequestInfo info) {
        Parcel data = obtainRequestParcel();
        // writeTypedList needs Parcelable elements, and the raw List type does not check that at
        // compile time.
        data.writeTypedList(list);
        ParcelUtils.writeWrapper(data, target);
        ParcelUtils.writeCallback(data, info);
        transactAndRead(data, code);
    }

    @Override
    public void generateSignal(IObjectWrapper target, CallbackRequest callbackRequest, SignalCallback callback) {
        Parcel data = obtainRequestParcel();
        ParcelUtils.writeWrapper(data, target);
        // A null callbackRequest is sent as the 0 marker alone.
        writeTyped(data, callbackRequest);
        ParcelUtils.writeCallback(data, callback);
        // Code 1; this proxy sends codes 1, 2 and 5 to 11, with no 3 or 4.
        transactAndRead(data, 1);
    }

    @Override
    public void warmUp(IObjectWrapper target) {
        Parcel data = obtainRequestParcel();
        ParcelUtils.writeWrapper(data, target);
        transactAndRead(data, 2);
    }

    @Override
    public void collectSignals(List list, IObjectWrapper target, AdRequestInfo adRequestInfo) {
        uriCall(5, list, target, adRequestInfo);
    }

    @Override
    public void collectSignalsFor(List list, IObjectWrapper target, AdRequestInfo adRequestInfo) {
        uriCall(6, list, target, adRequestInfo);
    }

    @Override
    public void setConfig(ConfigInfo configInfo) {
        Parcel data = obtainRequestParcel();
        // A null configInfo is sent as the 0 marker alone.
        writeTyped(data, configInfo);
        transactAndRead(data, 7);
    }

    @Override
    public void setAdContext(IObjectWrapper target) {
        Parcel data = obtainRequestParcel();
        ParcelUtils.writeWrapper(data, target);
        transactAndRead(data, 8);
    }

    @Override
    public void reportClicks(List list, IObjectWrapper target, AdRequestInfo adRequestInfo) {
        uriCall(9, list, target, adRequestInfo);
    }

    @Override
    public void reportImpressions(List list, IObjectWrapper target, AdRequestInfo adRequestInfo) {
        uriCall(10, list, target, adRequestInfo);
    }

    @Override
    public IObjectWrapper createAdView(IObjectWrapper placement, IObjectWrapper screen, String url, IObjectWrapper icon) {
        Parcel data = obtainRequestParcel();
        ParcelUtils.writeWrapper(data, placement);
        ParcelUtils.writeWrapper(data, screen);
        data.writeString(url);
        ParcelUtils.writeWrapper(data, icon);
        // The only call here that reads a value from the reply.
        Parcel reply = transactForResult(data, 11);
        try {
            // A null binder in the reply yields a null wrapper, since asInterface returns null for
            // null.
            return IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        } finally {
            // The reply parcel is recycled even when reading it throws.
            reply.recycle();
        }
    }
}
