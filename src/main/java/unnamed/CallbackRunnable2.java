/*
 * Deferred callback that, when run, hands a stored target and argument to one static method picked
 * by kind. The pairing of kind to method is fixed in run, and each case casts the two stored
 * objects to the types that method takes. Casts happen only at run time, so a kind built with the
 * wrong target or argument types fails with ClassCastException when the runnable executes, not
 * when it is constructed. The object is immutable, so one instance can be posted and run more than
 * once with the same effect each time.
 */
package unnamed;

import com.ironsource.B1;
import com.ironsource.U9;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.banner.BannerAdView;
import com.unity3d.ironsourceads.rewarded.RewardedAd;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.vungle.ads.BidTokenCallback;

import java.util.Map;

public final class CallbackRunnable2 implements Runnable {
    /**
     * Selects the case in run: 0 to 25 map to their own case, and every other value, negative ones
     * included, reaches the default.
     */
    public final int kind;
    /**
     * Usually the object the callback acts on, but in kinds 4, 10, 11, 12 and 14 it holds the
     * error, throwable or ad, and the owner is in argument instead.
     */
    public final Object target;
    public final Object argument;

    public CallbackRunnable2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The order of target and argument in each call follows that method's parameter list,
        // which is why some cases pass argument first in meaning but second in position.
        switch (kind) {
            case 0:
                com.ironsource.fb.a.c((com.ironsource.p0) this.target, (String) this.argument);
                return;
            case 1:
                com.ironsource.g9.b((com.ironsource.g9) this.target, (LevelPlayImpressionData) this.argument);
                return;
            case 2:
                com.ironsource.h0.b((com.ironsource.h0) this.target, (com.ironsource.f9) this.argument);
                return;
            case 3:
                com.ironsource.he.h((com.ironsource.he) this.target, (IronSourceError) this.argument);
                return;
            case 4:
                // Here target is the Throwable and argument the owner, the reverse of most cases.
                com.ironsource.ic.L((Throwable) this.target, (com.ironsource.ic) this.argument);
                return;
            case 5:
                com.ironsource.j3.b((com.ironsource.j3) this.target, (IronSourceError) this.argument);
                return;
            case 6:
                com.ironsource.je.c((com.ironsource.je) this.target, (IronSourceError) this.argument);
                return;
            case 7:
                com.ironsource.je.b((com.ironsource.je) this.target, (U9) this.argument);
                return;
            case 8:
                com.vungle.ads.internal.load.k.a((com.vungle.ads.internal.load.l) this.target, (Throwable) this.argument);
                return;
            case 9:
                com.ironsource.kg.b((com.ironsource.kg) this.target, (String) this.argument);
                return;
            case 10:
                com.ironsource.l3.b((IronSourceError) this.target, (com.ironsource.l3) this.argument);
                return;
            case 11:
                com.ironsource.l3.c((BannerAdView) this.target, (com.ironsource.l3) this.argument);
                return;
            case 12:
                com.ironsource.le.c((RewardedAd) this.target, (com.ironsource.le) this.argument);
                return;
            case 13:
                com.ironsource.le.b((com.ironsource.le) this.target, (IronSourceError) this.argument);
                return;
            case 14:
                com.ironsource.p6.M((Throwable) this.target, (com.ironsource.p6) this.argument);
                return;
            case 15:
                com.ironsource.p6.P((com.ironsource.p6) this.target, (LoadOutcome) this.argument);
                return;
            case 16:
                com.ironsource.pb.j((com.ironsource.pb) this.target, (LevelPlayAdError) this.argument);
                return;
            case 17:
                com.ironsource.pb.k((com.ironsource.pb) this.target, (String) this.argument);
                return;
            case 18:
                com.ironsource.pb.g((com.ironsource.pb) this.target, (com.ironsource.rb) this.argument);
                return;
            case 19:
                com.ironsource.s6.b((com.ironsource.s6) this.target, (LevelPlayAdInfo) this.argument);
                return;
            case 20:
                com.ironsource.sb.e((com.ironsource.sb) this.target, (Map) this.argument);
                return;
            case 21:
                com.ironsource.u6.b((com.ironsource.u6) this.target, (LevelPlayAdInfo) this.argument);
                return;
            case 22:
                com.ironsource.sdk.controller.v.e((com.ironsource.sdk.controller.v) this.target, (String) this.argument);
                return;
            case 23:
                com.vungle.ads.internal.ui.x.a((com.vungle.ads.internal.ui.view.n) this.target, (String) this.argument);
                return;
            case 24:
                com.ironsource.x1.c((com.ironsource.x1) this.target, (B1) this.argument);
                return;
            case 25:
                com.vungle.ads.internal.x2.a((BidTokenCallback) this.target, (BidTokenPayload) this.argument);
                return;
            // Catches kind 26 and any unexpected value, so an out-of-range kind still calls this
            // method rather than doing nothing.
            default:
                com.ironsource.zb.d((LevelPlayInitListener) this.target, (com.ironsource.db) this.argument);
                return;
        }
    }
}
