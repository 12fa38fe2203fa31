/*
 * Builds the pairing dialog in code: a vertical panel with a title, one numbered line per step
 * string, and a row of Cancel and Open-settings buttons. Showing the dialog registers the listener
 * with AccessManager, posts the pairing prompt and queues an ActionRunnable on the panel. Every
 * dismissal unregisters the listener, so registration lasts exactly as long as the dialog shows.
 * toPx converts dp sizes with the density read once in the constructor.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.pusat.PairNotifier;

/**
 * The wireless-debugging pairing dialog of the pair screen. It lists the steps, posts the
 * notification that takes the 6-digit code as a reply, and opens Developer options. While it shows,
 * the listener hears every access change (the pairing result arrives that way).
 */
public final class DensityHelperAlt {
    public final Context context;
    public final StatusListener listener;
    public final float density;
    public final Dialog dialog;
    public final LinearLayout panel;

    public DensityHelperAlt(Context context, StatusListener listener) {
        this.context = context;
        this.listener = listener;
        this.density = context.getResources().getDisplayMetrics().density;
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        int pad = toPx(20f);
        // The padding is 20 dp on three sides and 10 dp at the bottom, for example 60 and 30 px at
        // density 3.
        panel.setPadding(pad, pad, pad, toPx(10f));
        TextView title = new TextView(context);
        title.setText(R.string.gl_pair_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        panel.addView(title);
        int[] steps = PusatFragment.wifiSteps;
        for (int i = 0; i < steps.length; i++) {
            TextView step = new TextView(context);
            // Steps are numbered from 1, so index 0 shows as "1. " followed by its text.
            step.setText((i + 1) + ". " + context.getString(steps[i]));
            step.setPadding(0, toPx(8f), 0, 0);
            panel.addView(step);
        }
        LinearLayout buttons = new LinearLayout(context);
        // Gravity.END pushes both buttons to the trailing edge.
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(R.string.gl_cancel);
        Button open = new Button(context);
        open.setText(R.string.gl_pair_open_settings);
        buttons.addView(cancel);
        buttons.addView(open);
        panel.addView(buttons);
        dialog = new Dialog(context);
        dialog.setContentView(panel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        open.setOnClickListener(v -> openSettings());
        AccessManager access = AccessManager.getInstance(context);
        // Registering on show rather than in the constructor keeps the listener attached only
        // while the dialog is visible.
        dialog.setOnShowListener(d -> {
            access.addListener(listener);
            PairNotifier.showPrompt(context.getApplicationContext());
            // Posted to the panel's queue, so it runs after this show callback returns.
            panel.post(new ActionRunnable(this, 22));
        });
        // Cancel, openSettings and any other dismissal all pass through here.
        dialog.setOnDismissListener(d -> access.removeListener(listener));
    }

    public int toPx(float dp) {
        // Rounds to the nearest pixel. For example, 20 dp at density 2.625 is 52.5, which becomes
        // 53 px.
        return Math.round(dp * density);
    }

    /** Opens Developer options (Settings when they cannot be opened) and closes the dialog. */
    public void openSettings() {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the start work even when context is not an activity.
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            try {
                // This is the fallback when nothing handles Developer options. If general Settings
                // is missing too, nothing opens but the dialog still closes.
                context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException ignored) {
            }
        }
        dialog.dismiss();
    }
}
