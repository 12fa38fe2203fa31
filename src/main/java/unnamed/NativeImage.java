/*
 * Binder interface for one native ad image: the wrapped drawable, its Uri, its scale and its pixel
 * size. Each value is read remotely and may throw RemoteException.
 */
package unnamed;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * An image asset of a native ad, as it crosses the binder (INativeAdImage).
 */
public interface NativeImage extends IInterface {
    /**
     * NativeImageProxy passes this descriptor to its base class when it is created.
     */
    String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeAdImage";

    /** The drawable, wrapped. */
    IObjectWrapper getDrawable() throws RemoteException;

    Uri getUri() throws RemoteException;

    double getScale() throws RemoteException;

    int getWidth() throws RemoteException;

    int getHeight() throws RemoteException;
}
