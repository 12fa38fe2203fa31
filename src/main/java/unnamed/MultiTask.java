/*
 * Runs one of four jobs, chosen by kind, using five untyped arguments. Kind 0 pings, updates a
 * shared probe counter and posts a ProbeTask to the controller's handler. Kind 1 queries Play
 * Billing subscription purchases. Kind 2 calls a Vungle UI method, and any other kind calls an
 * ironSource LevelPlay init method. Each case casts the arguments in its own order, so the caller
 * must supply matching types or run throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Network;
import android.net.Uri;
import android.webkit.WebView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;
import com.ironsource.zb$a;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.selderel.optimize.core.ZyCore;

import java.util.concurrent.atomic.AtomicInteger;

public final class MultiTask implements Runnable {
    /**
     * Values 0, 1 and 2 pick their own case, and any other value runs the ironSource case.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public MultiTask(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                RetryController controller = (RetryController) first;
                boolean[] flags = (boolean[]) second;
                Network network = (Network) third;
                Object dispatchTask = fourth;
                ProbeResult probeResult = (ProbeResult) fifth;

                AtomicInteger activeProbes = RetryController.activeProbes;
                boolean success;
                try {
                    success = ZyCore.ping();
                } finally {
                    // The shared probe count drops in finally, so it goes down even if ping
                    // throws. In that case nothing is posted.
                    activeProbes.decrementAndGet();
                }

                // The follow-up runs on the controller's handler. The ProbeTask receives the
                // flags, the ping result, the network, the dispatch task and the probe result.
                controller.handler.post(new ProbeTask(controller, flags, success, network, dispatchTask, probeResult));
                return;
            }
            case 1: {
                BillingManager billingManager = (BillingManager) first;
                PremiumSuccessPresenter presenter = (PremiumSuccessPresenter) second;
                String productType = (String) third;
                Activity activity = (Activity) fourth;
                ProductInfo productInfo = (ProductInfo) fifth;

                BillingClient billingClient = billingManager.billingClient;
                // If the billing client is not ready, the presenter gets step -1 and no query is
                // sent.
                if (!billingClient.isReady()) {
                    presenter.onStep(-1);
                    return;
                }

                // Only purchases of type "subs" are queried. Results arrive later at the
                // PurchasesListener, which carries the product type, the presenter, the activity
                // and the product info.
                QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("subs").build();
                PurchasesListener listener = new PurchasesListener(billingManager, productType, presenter, activity, productInfo);
                billingClient.queryPurchasesAsync(params, listener);

                return;
            }
            case 2:
                com.vungle.ads.internal.ui.x.a((com.vungle.ads.internal.ui.view.n) first, (String) second,
                        (com.vungle.ads.internal.ui.x) third, (WebView) fourth, (Uri) fifth);
                return;
            default:
                zb$a.c((LevelPlayInitRequest) first, (com.ironsource.ye) second, (Context) third,
                        (com.ironsource.o5) fourth, (LevelPlayInitListener) fifth);
        }
    }
}
