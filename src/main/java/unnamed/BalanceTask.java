/*
 * Refreshes the balance on the calling thread, then posts to the fragment's main handler to update
 * the token UI, only if seq still matches the fragment's refreshSeq.
 */
package unnamed;

import com.selderel.optimize.core.ZyCore;

/**
 * Kind 0 (thread "acme-balance"): asks the server for the balance, then refreshes the home token
 * panel, unless a newer request or the view's end has made this one stale.
 */
public final class BalanceTask implements Runnable {
    public final HomeFragment fragment;
    public final int seq;
    public final int kind;

    public BalanceTask(HomeFragment fragment, int seq, int kind) {
        this.fragment = fragment;
        this.seq = seq;
        this.kind = kind;
    }

    @Override
    public void run() {
        ZyCore.refreshBalance(true);
        fragment.mainHandler.post(() -> {
            // A mismatch means a newer request is the current one; this result then changes
            // nothing, not even balanceInFlight.
            if (seq != fragment.refreshSeq) return;
            fragment.balanceInFlight = false;
            fragment.updateTokenUi();
        });
    }
}
