/*
 * Client proxy for NativeImage. Each getter obtains a request parcel, sends it with that method's
 * call code and reads the answer from the reply parcel. The Uri and number getters recycle the
 * reply once they have read it.
 */
package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Sending side of {@link NativeImage}; call codes 1 to 5 follow the order of its methods.
 */
public final class NativeImageProxy extends RemoteInterfaceBase implements NativeImage {
    public NativeImageProxy(IBinder binder) {
        super(binder, DESCRIPTOR);
    }

    @Override
    public IObjectWrapper getDrawable() {
        // The reply goes straight to ObjectWrapperHelper.fromParcel, which reads the wrapper from
        // it.
        return ObjectWrapperHelper.fromParcel(transactForResult(obtainRequestParcel(), 1));
    }

    @Override
    public Uri getUri() {
        Parcel reply = transactForResult(obtainRequestParcel(), 2);
        // A leading int of 0 means a null Uri; any other value means the Uri's parcel form
        // follows.
        Uri uri = reply.readInt() == 0 ? null : Uri.CREATOR.createFromParcel(reply);
        reply.recycle();
        return uri;
    }

    @Override
    public double getScale() {
        Parcel reply = transactForResult(obtainRequestParcel(), 3);
        // Reads must follow the order the remote side wrote, which here is a single double.
        double scale = reply.readDouble();
        reply.recycle();
        return scale;
    }

    @Override
    public int getWidth() {
        Parcel reply = transactForResult(obtainRequestParcel(), 4);
        int width = reply.readInt();
        reply.recycle();
        return width;
    }

    @Override
    public int getHeight() {
        Parcel reply = transactForResult(obtainRequestParcel(), 5);
        int height = reply.readInt();
        reply.recycle();
        return height;
    }
}
