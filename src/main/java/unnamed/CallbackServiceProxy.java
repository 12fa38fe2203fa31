/*
 * Client-side binder proxy for CallbackInterface: each method fills a request parcel from
 * obtainRequestParcel with its arguments, then sends it through transactAndRead under its own
 * transaction code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class CallbackServiceProxy extends RemoteInterfaceBase implements CallbackInterface {
    public CallbackServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    @Override
    public final void registerCallback(PreloadEvent preloadEvent, ResultCallback resultCallback) {
        // Parcel fields carry no tags, so the receiver must read event then callback in exactly
        // this order.
        Parcel request = obtainRequestParcel();
        ParcelUtils.writeEvent(request, preloadEvent);
        ParcelUtils.writeCallback(request, resultCallback);
        transactAndRead(request, 4);
    }

    @Override
    public final void unregisterCallback(PreloadEvent preloadEvent, ResultCallback resultCallback) {
        Parcel request = obtainRequestParcel();
        ParcelUtils.writeEvent(request, preloadEvent);
        ParcelUtils.writeCallback(request, resultCallback);
        transactAndRead(request, 6);
    }

    @Override
    public final void requestByTag(String tag, ResultCallback resultCallback) {
        Parcel request = obtainRequestParcel();
        request.writeString(tag);
        ParcelUtils.writeCallback(request, resultCallback);
        // Codes in use are 4 register, 5 set, 6 unregister, 7 request by tag and 9 cancel by tag;
        // the receiving side tells calls apart by these numbers alone.
        transactAndRead(request, 7);
    }

    @Override
    public final void setCallback(PreloadEvent preloadEvent, ResultCallback resultCallback) {
        Parcel request = obtainRequestParcel();
        ParcelUtils.writeEvent(request, preloadEvent);
        ParcelUtils.writeCallback(request, resultCallback);
        transactAndRead(request, 5);
    }

    @Override
    public final void cancelByTag(String tag) {
        Parcel request = obtainRequestParcel();
        // Cancel sends only the tag, with no callback.
        request.writeString(tag);
        transactAndRead(request, 9);
    }
}
