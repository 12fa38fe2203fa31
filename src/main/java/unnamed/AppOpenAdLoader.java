/*
 * Loads a single app-open ad. loadAd asks the client factory for a remote ad loader and keeps it
 * in adLoader. It then stamps the request with the start time, attaches an adapter that wraps the
 * caller's load callback and issues the request with the stored size.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.internal.client.zzaw;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.internal.client.zzeh;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzo;

public final class AppOpenAdLoader {
    public final AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final Context context;
    public final zzeh adRequest;
    public final zzq adSize;
    public zzbu adLoader;
    public final String adUnitId;
    public final LoadWaiter loadWaiter;

    public AppOpenAdLoader(Context context, String adUnitId, zzeh adRequest, AppOpenAd.AppOpenAdLoadCallback loadCallback) {
        this.loadWaiter = new LoadWaiter();
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.loadCallback = loadCallback;
        this.adSize = zzq.zza;
    }

    public final void loadAd() {
        try {
            // The time is read before the loader is created, so the stamped time also covers
            // loader creation.
            long currentTimeMillis = System.currentTimeMillis();
            zzr appOpenSize = zzr.zzd();
            zzaw clientFactory = zzay.zzb();
            Context context = this.context;
            String adUnitId = this.adUnitId;
            this.adLoader = clientFactory.zza(context, appOpenSize, adUnitId, this.loadWaiter);
            // If the factory returns null, no request is sent and the load callback never fires.
            if (this.adLoader != null) {
                zzeh adRequest = this.adRequest;
                adRequest.zzp(currentTimeMillis);
                // The callback adapter is attached before the load call is made.
                this.adLoader.zzI(new LoadCallbackAdapter(this.loadCallback, adUnitId));
                this.adLoader.zzd(this.adSize.zza(context, adRequest));
            }
        } catch (RemoteException e) {
            // A RemoteException from any remote step is logged here and not rethrown.
            zzo.zzl("#007 Could not call remote method.", e);
        }
    }
}
