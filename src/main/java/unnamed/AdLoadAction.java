/*
 * Loads ads through a mediation adapter, with the constructor's kind choosing which of two
 * behaviours each method follows. loadAd either loads an interstitial or rewarded ad at once, or
 * first initializes an adapter that is not yet loaded and leaves an AdRetryTask on the holder.
 * loadFromAdapter is the shared direct-load step. loadAdAsync builds an AdBuilder from the
 * AdBuilderFactory provider and attaches an AdapterCallback to its task on the stored executor. It
 * also gives the result's holder either parameters or an AdHandler before returning the built
 * value.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class AdLoadAction implements AdLoader {
    /**
     * Selects the branch in loadAd and loadAdAsync: 0 takes the first case and any other value
     * takes the default case.
     */
    public final int kind;
    public final Context context;
    public final Executor executor;
    /**
     * loadAdAsync casts this to AdBuilderFactory, so it must be one for that method to work.
     */
    public final AdProvider provider;

    public AdLoadAction(Context context, Executor executor, AdProvider provider, int kind) {
        this.kind = kind;
        this.context = context;
        this.executor = executor;
        this.provider = provider;
    }

    /**
     * Any Throwable from the adapter is wrapped in AdLoadException, and the outer catch also
     * catches it. A bad cast is caught there too. Both are only passed to zzo.zzj with the adapter
     * name, and nothing propagates to the caller.
     */
    public static final void loadFromAdapter(LoadedEvent loadedEvent, MediationRequestInfo requestInfo, AdResult result) {
        try {
            AdapterWrapper adapterWrapper = (AdapterWrapper) result.adapter;
            zzm requestParcel = ((AdPayload) loadedEvent.response.payload).requestParcel;
            String jsonStr = requestInfo.json.toString();
            try {
                adapterWrapper.adapter.loadAd(requestParcel, jsonStr);
            } catch (Throwable th) {
                throw new AdLoadException(th);
            }
        } catch (Exception e) {
            int i = zze.zza;
            zzo.zzj("Fail to load ad from adapter " + result.adapterName, e);
        }
    }

    @Override
    public final void loadAd(LoadedEvent loadedEvent, MediationRequestInfo requestInfo, AdResult result) throws AdLoadException {
        switch (kind) {
            case 0: {
                JSONObject json = requestInfo.json;
                AdHolderBase holderBase = result.holder;
                Object adapter = result.adapter;
                Context context = this.context;
                try {
                    AdPayload adPayload = (AdPayload) loadedEvent.response.payload;
                    AdFormatSettings settings = adPayload.settings;
                    zzm requestParcel = adPayload.requestParcel;
                    // A formatType of 3 takes the interstitial path; every other value, including
                    // unexpected ones, falls to the rewarded path.
                    int ordinal = settings.formatType;
                    if (ordinal == 3) {
                        String jsonStr = json.toString();
                        AdapterWrapper adapterWrapper = (AdapterWrapper) adapter;
                        try {
                            adapterWrapper.adapter.loadInterstitialAd(new ObjectWrapperImpl(context), requestParcel, jsonStr, (MediationAdapterListener) holderBase);
                        } catch (Throwable th) {
                            throw new AdLoadException(th);
                        }
                    } else {
                        String jsonStr = json.toString();
                        AdapterWrapper adapterWrapper = (AdapterWrapper) adapter;
                        try {
                            adapterWrapper.adapter.loadRewardedAd(new ObjectWrapperImpl(context), requestParcel, jsonStr, (MediationAdapterListener) holderBase);
                        } catch (Throwable th) {
                            throw new AdLoadException(th);
                        }
                    }
                } catch (Exception e) {
                    int i = zze.zza;
                    zzo.zzj("Fail to load ad from adapter " + result.adapterName, e);
                }
                return;
            }
            default: {
                AdapterWrapper adapterWrapper = (AdapterWrapper) result.adapter;
                // An adapter that is already loaded goes straight to loadFromAdapter. Otherwise it
                // is initialized first, with an AdRetryTask left on the holder.
                if (!adapterWrapper.isLoaded()) {
                    AdRetryTask adRetryTask = new AdRetryTask(this, loadedEvent, requestInfo, result, 9, false);
                    AdHolderBase holderBase = result.holder;
                    AdHolder adHolder = (AdHolder) holderBase;
                    // The callback is stored under the holder's lock and before initialize is
                    // called, so it is already in place if the adapter reports back during
                    // initialization.
                    synchronized (adHolder) {
                        adHolder.callback = adRetryTask;
                    }
                    Context context = this.context;
                    AdPayload adPayload = (AdPayload) loadedEvent.response.payload;
                    // The same holder object is passed as the AdOptions argument, so it must be
                    // both an AdHolder and an AdOptions.
                    AdOptions adOptions = (AdOptions) holderBase;
                    String jsonStr = requestInfo.json.toString();
                    zzm requestParcel = adPayload.requestParcel;
                    try {
                        adapterWrapper.adapter.initialize(new ObjectWrapperImpl(context), requestParcel, adOptions, jsonStr);
                    } catch (Throwable th) {
                        // Unlike case 0, initialization failures are not caught here and reach the
                        // caller as AdLoadException.
                        throw new AdLoadException(th);
                    }
                } else {
                    loadFromAdapter(loadedEvent, requestInfo, result);
                }
                return;
            }
        }
    }

    @Override
    public final Object loadAdAsync(LoadedEvent loadedEvent, MediationRequestInfo requestInfo, AdResult result) {
        switch (kind) {
            case 0: {
                MediationRequest runtimeExtras = new MediationRequest(loadedEvent, requestInfo, result.adapterName);
                // The relay is built with this action, the result and the request, so the
                // builder's filter can reach back into them.
                EmptySetFilter emptySetFilter = new EmptySetFilter(new AdResultRelay(this, result, requestInfo, 1), null, 0);
                AdBuilderFactory factory = (AdBuilderFactory) this.provider;
                AdBuilder adBuilder = new AdBuilder(factory.scheduler, factory.options, runtimeExtras, emptySetFilter);
                AdLoadTask listenableTask = adBuilder.createTask();
                AdapterCallback callback = new AdapterCallback((AdapterWrapper) result.adapter, 0);
                Executor executor = this.executor;
                // The AdapterCallback runs on this action's executor once the builder's task
                // finishes.
                listenableTask.addCallback(callback, executor);

                ((AdHolderLoader) result.holder).setParams((AdParams) adBuilder.ctorSupplier.zzb());
                return adBuilder.build();
            }
            default: {
                MediationRequest runtimeExtras = new MediationRequest(loadedEvent, requestInfo, result.adapterName);
                // Same flow as case 0, except that the filter wraps a BaseSetProvider and the
                // holder receives an AdHandler instead of parameters.
                EmptySetFilter emptySetFilter = new EmptySetFilter(new BaseSetProvider(23, this, result, requestInfo), null, 0);
                AdBuilderFactory factory = (AdBuilderFactory) this.provider;
                AdBuilder adBuilder = new AdBuilder(factory.scheduler, factory.options, runtimeExtras, emptySetFilter);
                AdLoadTask listenableTask = adBuilder.createTask();
                AdapterCallback callback = new AdapterCallback((AdapterWrapper) result.adapter, 0);
                Executor executor = this.executor;
                listenableTask.addCallback(callback, executor);

                BannerFactory bannerFactory = (BannerFactory) adBuilder.bannerSupplier.zzb();
                InterstitialFactory interstitialFactory = (InterstitialFactory) adBuilder.interstitialSupplier.zzb();
                RewardedFactory rewardedFactory = (RewardedFactory) adBuilder.rewardedSupplier.zzb();
                NativeFactory nativeFactory = (NativeFactory) adBuilder.nativeSupplier.zzb();
                AdHolder holder = (AdHolder) result.holder;
                AdHandler handler = new AdHandler(this, rewardedFactory, interstitialFactory, bannerFactory, nativeFactory);
                // The handler is published under the holder's lock, matching how loadAd stores the
                // callback on the same holder.
                synchronized (holder) {
                    holder.handler = handler;
                }
                return adBuilder.build();
            }
        }
    }
}
