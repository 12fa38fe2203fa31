/*
 * Routes a tap in the premium dialog to its host by the kind fixed at construction. Kind 1 calls
 * buy. Every other kind, including 0 and 2, calls close.
 */
package unnamed;

import android.view.View;

/** Taps in the premium dialog, by kind: 0 closes it, 1 buys the chosen plan, 2 leaves the success screen. */
public final class ClickListener implements View.OnClickListener {
    public final PremiumDialog host;
    public final int kind;

    public ClickListener(PremiumDialog host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                host.buy();
                return;
            default:
                host.close();
        }
    }
}
