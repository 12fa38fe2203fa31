/*
 * Copies the AdChoices text and images out of a NativeVideo once, in the constructor, and serves
 * both from fields afterward. Each remote read fails on its own: a RemoteException is logged, the
 * text falls back to an empty string, and the image list keeps whatever was added before the
 * failure.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NativeAdChoicesInfo extends NativeAd.AdChoicesInfo {
    public final ArrayList images;
    public final String text;

    public NativeAdChoicesInfo(NativeVideo nativeVideo) {
        String strText;
        ArrayList arrayList = new ArrayList();
        this.images = arrayList;
        try {
            strText = nativeVideo.getAdChoicesText();
        } catch (RemoteException e) {
            zzo.zzg("", e);
            strText = "";
        }
        this.text = strText;
        try {
            Iterator it = nativeVideo.getAdChoicesImages().iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Only IBinder entries are wrapped; other entries, and binders that asInterface
                // turns into null, are skipped.
                NativeImage nativeImage = next instanceof IBinder ? AttributionElement.asInterface((IBinder) next) : null;
                if (nativeImage != null) {
                    arrayList.add(new AdChoicesImage(nativeImage));
                }
            }
        } catch (RemoteException e2) {
            zzo.zzg("", e2);
        }
    }

    @Override
    public final List getImages() {
        return this.images;
    }

    @Override
    public final CharSequence getText() {
        return this.text;
    }
}
