/*
 * Delivers a reward claim's outcome to its dialog: stale answers are dropped, then the balance is
 * refreshed and a credit or notice message shown before the request is closed.
 */
package unnamed;

import com.selderel.optimize.R;

/**
 * Kind 0: the server's answer to an ad reward claim, on the main thread: the tokens credited
 * (then the balance and the caller's after-credit step), 0 when nothing was credited, -1 without a
 * server.
 */
public final class ClaimResult implements Runnable {
    public final TokenAdDialog dialog;
    public final int requestId;
    public final int claimed;
    public final int kind;

    public ClaimResult(TokenAdDialog dialog, int requestId, int claimed, int kind) {
        this.dialog = dialog;
        this.requestId = requestId;
        this.claimed = claimed;
        this.kind = kind;
    }

    @Override
    public void run() {
        // An id other than the dialog's current one marks an answer to an older request, which is
        // ignored entirely.
        if (requestId != dialog.requestId) return;
        dialog.updateBalance();
        if (claimed > 0) {
            // Credits add up across claims, so two answers of 5 leave credited at 10.
            dialog.credited += claimed;
            dialog.showMessage(R.drawable.ic_token_flat, "+" + claimed, dialog.afterCredit);
        } else {
            dialog.showMessage(R.drawable.ic_smart_display,
                    dialog.activity.getString(claimed < 0 ? R.string.nt_st_no_internet : R.string.sh_ad_soon), null);
        }
        dialog.finishRequest();
    }
}
