/*
 * Click handler shared by both buttons of the offline dialog, with kind choosing the action; any
 * kind other than 0 opens settings.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** The offline dialog's buttons: 0 retries now, 1 opens the network settings. */
public final class ButtonClickListener3 implements View.OnClickListener {
    public final NetworkOffDialog dialog;
    public final int kind;

    public ButtonClickListener3(NetworkOffDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            dialog.retry();
            return;
        }
        try {
            dialog.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        } catch (ActivityNotFoundException | SecurityException e) {
            try {
                dialog.activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            } catch (ActivityNotFoundException | SecurityException ignored) {
            }
        }
    }
}
