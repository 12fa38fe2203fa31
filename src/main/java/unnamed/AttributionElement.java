/*
 * Serves one native-ad image both locally and over a binder. The getters return the values set at
 * construction, and dispatchTransaction answers remote calls by transaction code, writing those
 * same values into the reply parcel. asInterface is the client side: it returns the local object
 * when the binder lives in this process, or a NativeImageProxy otherwise.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * One image of a native ad (an attribution or asset image), served over the binder as a
 * {@link NativeImage}.
 */
public final class AttributionElement extends AbstractStub implements NativeImage {
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final int width;
    public final int height;

    public AttributionElement(Drawable drawable, Uri uri, double scale, int width, int height, Object extra) {
        super(DESCRIPTOR);
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    /** The local image, or a proxy for a remote one; null for a null binder. */
    public static NativeImage asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // queryLocalInterface gives an object only within the same process; otherwise calls go
        // through a proxy over the binder.
        return local instanceof NativeImage ? (NativeImage) local : new NativeImageProxy(binder);
    }

    @Override
    public IObjectWrapper getDrawable() {
        // Each call wraps the drawable anew in an ObjectWrapperImpl and hands that wrapper out.
        return new ObjectWrapperImpl(drawable);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public double getScale() {
        return scale;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public boolean dispatchTransaction(Parcel data, Parcel reply, int code) {
        // Codes 1 to 5 map to drawable, uri, scale, width and height, and each writes the
        // no-exception marker before its value; an unknown code returns false, so the binder is
        // told the transaction was not handled here.
        switch (code) {
            case 1:
                reply.writeNoException();
                // The drawable itself cannot cross a parcel, so its wrapper's binder is written
                // instead.
                reply.writeStrongBinder(getDrawable().asBinder());
                return true;
            case 2:
                reply.writeNoException();
                if (uri == null) {
                    // A 0/1 flag comes before the Uri so the reader knows whether a Uri follows; a
                    // null uri writes only the 0.
                    reply.writeInt(0);
                } else {
                    reply.writeInt(1);
                    uri.writeToParcel(reply, 0);
                }
                return true;
            case 3:
                reply.writeNoException();
                reply.writeDouble(scale);
                return true;
            case 4:
                reply.writeNoException();
                reply.writeInt(width);
                return true;
            case 5:
                reply.writeNoException();
                reply.writeInt(height);
                return true;
            default:
                return false;
        }
    }
}
