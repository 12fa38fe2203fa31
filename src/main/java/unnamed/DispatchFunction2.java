/*
 * Defers one static call until invoke, choosing the target by kind and casting the two stored
 * arguments to the types that target takes; invoke returns the target's result. If the arguments
 * do not match the kind, a ClassCastException appears only when invoke runs.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.ironsource.H;
import com.ironsource.T0;
import com.unity3d.ads.core.data.datasource.MaxAdRevenueListener;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.data.model.LoadResult;
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken;
import com.unity3d.ads.core.domain.LegacyLoadUseCase;
import com.unity3d.ads.core.domain.attribution.AndroidAttribution;
import com.unity3d.services.core.di.UnityAdsModule;

import java.util.List;

/**
 * No-argument callback that makes one of several calls, chosen by {@link #kind},
 * with the two stored arguments.
 */
public final class DispatchFunction2 implements kotlin.jvm.functions.Function0 {

    public final int   kind;
    public final Object arg1;
    public final Object arg2;

    public DispatchFunction2(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    // Kind 6: context and name for UnityAdsModule.c.
    public DispatchFunction2(Context arg1, String arg2) {
        // The context goes into arg2 and the name into arg1, the slots case 6 reads them from.
        this.kind = 6;
        this.arg2 = arg1;
        this.arg1 = arg2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AndroidAttribution.a((AndroidAttribution) arg1, (Context) arg2);

            case 1:
                return CommonInitAwaitingGetHeaderBiddingToken.a((CommonInitAwaitingGetHeaderBiddingToken) arg1,
                        (String) arg2);

            case 2:
                return H.b((T0) arg1, (H) arg2);

            case 3:
                return LegacyLoadUseCase.b((LegacyLoadUseCase) arg1, (AdObject) arg2);

            case 4:
                return LegacyLoadUseCase.a((LegacyLoadUseCase) arg1, (LoadResult.Failure) arg2);

            case 5:
                return MaxAdRevenueListener.b((MaxAdRevenueListener) arg1, (Bundle) arg2);

            case 6: {
                Context    ctx  = (Context) arg2;
                String     text = (String)  arg1;
                return UnityAdsModule.c(ctx, text);
            }

            // Any kind outside 0 to 6 lands here and expects a String in arg1 and a List in arg2.
            default: {
                return com.ironsource.zb.c((String) arg1, (List) arg2);
            }
        }
    }
}
