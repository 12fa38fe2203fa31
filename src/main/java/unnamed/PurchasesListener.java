/*
 * The query result picks one of three paths: a failed query reports -1, owned purchases go as a
 * copied list to a TaskRunnable2 of kind 21 on a new thread, and none (an empty or null list)
 * launches the flow for product's details and offer token. The failure report and the launch are
 * both posted to the manager's mainHandler, so presenter hears those on that handler's thread.
 * BillingManager.pendingListener is the state shared with the flow's later result.
 */
package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A buy from the premium dialog, after the owned subscriptions were read: a subscription the user
 * already has is verified with the server instead of bought again; otherwise the store's purchase
 * flow opens for the chosen plan. Either way the presenter hears the outcome (a level; 0 when the
 * user cancelled, -1 on failure).
 */
public final class PurchasesListener implements PurchasesResponseListener {
    public final BillingManager manager;
    public final String productType;
    public final ProgressListener presenter;
    public final Activity activity;
    public final ProductInfo product;

    public PurchasesListener(BillingManager manager, String productType, ProgressListener presenter,
            Activity activity, ProductInfo product) {
        this.manager = manager;
        this.productType = productType;
        this.presenter = presenter;
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> owned) {
        BillingManager mgr = manager;
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            mgr.mainHandler.post(() -> presenter.onStep(-1));
            return;
        }
        if (owned != null && !owned.isEmpty()) {
            // The list is copied before the thread starts so the new thread doesn't share the
            // billing client's list.
            new Thread(new TaskRunnable2(21, mgr, new ArrayList<>(owned), presenter),
                    "sample-billing-verify").start();
            return;
        }
        mgr.mainHandler.post(() -> {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(product.details)
                                    .setOfferToken(product.offerToken)
                                    .build()))
                    .build();
            // The flow's result comes back through BillingManager.onPurchasesUpdated.
            mgr.pendingListener = presenter;
            // The listener was stored before this call, so it is in place whenever the flow
            // reports back.
            BillingResult launched = mgr.billingClient.launchBillingFlow(activity, params);
            if (launched.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                // On a failed launch the listener is cleared, so a later purchase update can't
                // reach this presenter, and -1 is reported at once, already on the handler's
                // thread.
                mgr.pendingListener = null;
                presenter.onStep(-1);
            }
        });
    }
}
