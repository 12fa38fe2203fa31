/*
 * Carries one request's token; accept posts the work to the dialog's handler, so the dialog's
 * fields are read and changed only on that handler's thread.
 */
package unnamed;

import com.selderel.optimize.core.ZyCore;

import java.util.function.Consumer;

/**
 * Kind 1: the ad start thread's answer for one request of the token dialog, once the account and
 * ad settings are fresh. Stale answers (a newer request, or a closed dialog) are dropped. If the
 * request has not asked for an ad yet, it does now, or shows the no-ad state when the server names
 * no ad unit.
 */
public final class ValueForwarder implements Consumer<Object> {
    public final TokenAdDialog dialog;
    public final int token;
    public final int kind;

    public ValueForwarder(TokenAdDialog dialog, int token, int kind) {
        this.dialog = dialog;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        dialog.handler.post(() -> {
            // A requestSerial past token marks a newer request; either check ends the run before
            // the overlay is touched.
            if (token != dialog.requestSerial || dialog.dismissed) return;
            dialog.refreshOverlay();
            // A requestId already equal to token means this request has asked for an ad, so it
            // stops after the refresh.
            if (dialog.requestId == token) return;
            String key = AdManager.buildKey(ZyCore.adLp(), ZyCore.adUnit());
            // An empty key is how the no-ad-unit case shows: the request is marked failed and
            // finished instead of asking.
            if (key.isEmpty()) {
                dialog.failed = true;
                dialog.finishRequest();
            } else {
                dialog.requestAd(key);
            }
        });
    }
}
