/*
 * Handles the billing client's connection outcome in two modes chosen by kind. For kind 1 it
 * records readiness and posts ActionRunnable3 kind 10 on the manager's main handler, whether or
 * not the connection succeeded. For kind 0 a successful connection queries owned subscriptions,
 * and MultiCallback kind 13 handles the answer. A failed setup reports -1 to the host, and a
 * dropped connection reconnects after a doubling delay until MAX_RETRIES is reached, then reports
 * -1.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import com.selderel.optimize.MainActivity;

/**
 * The store connection for a purchase check (kind 0). Connected: the subscriptions the user owns
 * are queried and verified, and the host hears the result. Billing unavailable on this device: the
 * checks stop until billing is ready. A dropped connection is retried a few times, with a growing
 * delay; then the host hears a failure (-1). Kind 1 (the premium dialog): once connected, or not,
 * the store is asked for the prices, which reach the dialog (none when not connected).
 */
public final class BillingCallback implements BillingClientStateListener {
    public static final int MAX_RETRIES = 3;

    public final BillingManager manager;
    public final ProgressListener host;
    public final int kind;

    public BillingCallback(BillingManager manager, ProgressListener host, int kind) {
        this.manager = manager;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        BillingManager mgr = manager;
        int code = result.getResponseCode();
        if (kind == 1) {
            // Readiness is set from the response code before posting, so the prices step can tell
            // whether the store is usable.
            BillingManager.ready = code == BillingClient.BillingResponseCode.OK;
            mgr.mainHandler.post(new ActionRunnable3(10, mgr, host));
            return;
        }
        if (code == BillingClient.BillingResponseCode.OK) {
            BillingManager.ready = true;
            MainActivity.purchasesBlocked = false;
            QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS).build();
            mgr.billingClient.queryPurchasesAsync(params, new MultiCallback(13, mgr, host));
            return;
        }
        BillingManager.ready = false;
        if (code == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
            // Only this code blocks purchases; other failures leave purchasesBlocked as it was.
            MainActivity.purchasesBlocked = true;
        }
        // Posted, so host.onStep runs on the main thread whichever thread the billing library
        // calls back on.
        mgr.mainHandler.post(() -> host.onStep(-1));
    }

    @Override
    public void onBillingServiceDisconnected() {
        BillingManager mgr = manager;
        BillingManager.ready = false;
        if (kind == 1) {
            mgr.mainHandler.post(new ActionRunnable3(10, mgr, host));
            return;
        }
        // retryCount lives on the manager, so it persists across callbacks; once it reaches 3, no
        // more reconnects start.
        if (mgr.retryCount >= MAX_RETRIES) {
            mgr.mainHandler.post(() -> host.onStep(-1));
            return;
        }
        // The delay doubles with each try: 1000, 2000 and 4000 ms for retryCount 0, 1 and 2.
        long delay = 1000L << mgr.retryCount;
        mgr.retryCount++;
        // Reconnects with this same callback, so its kind and host carry over into the next
        // attempt.
        mgr.mainHandler.postDelayed(() -> mgr.startConnection(this), delay);
    }
}
