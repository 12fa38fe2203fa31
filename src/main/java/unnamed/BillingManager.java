/*
 * Owns the single BillingClient, created lazily by get and registered as its purchase-update
 * listener. startConnection reports to the given BillingCallback at once with OK when the client
 * is ready, or with a built SERVICE_UNAVAILABLE result when starting throws. When a purchase flow
 * ends, onPurchasesUpdated takes and clears pendingListener. It then either verifies the purchases
 * on a new thread through TaskRunnable2 kind 21, or posts a cancel (0) or failure (-1) step to
 * that listener on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one Play Billing client. Purchases it sees are verified with the server
 * (ZyCore.premiumVerify, on a worker thread); the server decides the plan, and the screens that
 * show it are refreshed through {@link #callback}.
 */
public final class BillingManager implements PurchasesUpdatedListener {
    /** True once the client has connected to the store. */
    public static volatile boolean ready;
    /** Told when a purchase check has finished, to refresh what shows the plan. */
    public static Runnable callback;
    /** The subscription products offered; this build carries no product ids of its own. */
    public static final String[] productIds = {"", "", ""};
    /**
     * get creates this once and returns the same object afterwards.
     */
    public static BillingManager instance;

    public final Context appContext;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final BillingClient billingClient;
    /** Reconnects tried since the last check started. */
    public int retryCount;
    /** Told the outcome of the purchase flow that is open, if any. */
    public ProgressListener pendingListener;

    public BillingManager(Context context) {
        // The application context is kept so that the manager, held in a static field, does not
        // keep an activity alive.
        appContext = context.getApplicationContext();
        billingClient = BillingClient.newBuilder(appContext)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
    }

    public static synchronized BillingManager get(Context context) {
        // synchronized on the class, so two threads cannot create two clients; the context passed
        // in later calls is ignored.
        if (instance == null) instance = new BillingManager(context);
        return instance;
    }

    /** Connects, or reports the connection at once when the client is ready already. */
    public void startConnection(BillingCallback listener) {
        if (billingClient.isReady()) {
            // A ready client gets an OK result at once, on the caller's thread, without starting a
            // new connection.
            listener.onBillingSetupFinished(BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.OK).build());
            return;
        }
        try {
            billingClient.startConnection(listener);
        } catch (RuntimeException e) {
            // A startConnection that throws is turned into an ordinary failed setup, so the
            // callback's failure path still runs.
            listener.onBillingSetupFinished(BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE).build());
        }
    }

    /**
     * The end of a purchase flow: a purchase is verified like the ones found on start; a cancel
     * reports 0 and a failure -1 to the flow's listener.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        ProgressListener listener = pendingListener;
        // Cleared first, so a listener serves one flow only; a later update that comes without a
        // new flow finds null.
        pendingListener = null;
        int code = result.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            // Verification runs on its own thread, working on its own copy of the purchase list.
            new Thread(new TaskRunnable2(21, this, new ArrayList<>(purchases), listener),
                    "sample-billing-verify").start();
            return;
        }
        if (listener != null) {
            // USER_CANCELED maps to 0; every other code, including OK with no purchases, maps to
            // -1.
            int step = code == BillingClient.BillingResponseCode.USER_CANCELED ? 0 : -1;
            mainHandler.post(() -> listener.onStep(step));
        }
    }
}
