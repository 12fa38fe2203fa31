/*
 * Copies every value of a NativeImage once, in the constructor, and then serves the copies through
 * the NativeAd.Image getters, so later reads make no remote calls. Each read has its own try, so a
 * RemoteException logs and falls back for that value only: null drawable and uri, scale 1.0, width
 * and height -1.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * An AdChoices image read from a {@link NativeImage}; a failed read leaves its value empty.
 */
public final class AdChoicesImage extends NativeAd.Image {
    public final NativeImage image;
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final int width;
    public final int height;

    public AdChoicesImage(NativeImage image) {
        this.image = image;
        Drawable readDrawable = null;
        try {
            // getDrawable gives a wrapped object, which ObjectWrapperImpl.unwrap turns back into
            // the Drawable.
            readDrawable = (Drawable) ObjectWrapperImpl.unwrap(image.getDrawable());
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
        this.drawable = readDrawable;
        Uri readUri = null;
        try {
            readUri = image.getUri();
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
        this.uri = readUri;
        double readScale = 1.0d;
        try {
            readScale = image.getScale();
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
        this.scale = readScale;
        int readWidth = -1;
        try {
            readWidth = image.getWidth();
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
        this.width = readWidth;
        int readHeight = -1;
        try {
            readHeight = image.getHeight();
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
        this.height = readHeight;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public double getScale() {
        return scale;
    }

    /**
     * zza returns the stored width and zzb the stored height; -1 means that read failed.
     */
    @Override
    public int zza() {
        return width;
    }

    @Override
    public int zzb() {
        return height;
    }
}
