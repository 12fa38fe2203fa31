/*
 * Builds the whole layout in code in the constructor: a padded, rounded column with a
 * danger-coloured border, holding a title and then the reason, until and reference lines.
 * Construction also registers the instance with PendingDialogs for the activity. Dismissal
 * unregisters it and clears the static showing flag. Nothing here calls show, so the caller must.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderel.optimize.R;

/**
 * Tells the user the server has restricted the account (banned) or blocked this device, with the
 * server's reason, until when, and its reference. It can't be cancelled; only one shows at a time.
 */
public final class RestrictionDialog {
    /** True while one is on screen, so a second is not stacked on it. */
    public static boolean showing;

    public final Activity activity;
    public final boolean banned;
    public final Dialog dialog;

    public RestrictionDialog(Activity activity, boolean banned, String reason, String until, String reference) {
        this.activity = activity;
        this.banned = banned;
        // Sizes are given in dp and multiplied by density; at density 2.75 the 24 dp padding
        // rounds to 66 px.
        float d = activity.getResources().getDisplayMetrics().density;
        dialog = new Dialog(activity);
        // Neither back nor an outside tap closes it; only code that dismisses it does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = Math.round(24f * d);
        column.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(activity.getColor(R.color.zy_bg_1));
        bg.setCornerRadius(20f * d);
        // The border is 1 dp, rounded to whole pixels.
        bg.setStroke(Math.round(d), activity.getColor(R.color.zy_lt_danger));
        column.setBackground(bg);
        column.addView(text(activity.getString(R.string.gl_account_restricted), 18f, R.color.zy_lt_danger, true));
        column.addView(text(reason, 14f, R.color.zy_text, false));
        column.addView(text(until, 12f, R.color.zy_text_dim, false));
        column.addView(text(reference, 12f, R.color.zy_text_dim, false));
        dialog.setContentView(column);
        if (dialog.getWindow() != null) {
            // Makes the window's own background transparent so only the rounded drawable shows,
            // not a rectangle behind its corners.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // showing is static, so it is shared by every instance and activity; it changes only when
        // a dialog actually shows or is dismissed.
        dialog.setOnShowListener(x -> showing = true);
        dialog.setOnDismissListener(x -> {
            showing = false;
            PendingDialogs.of(activity).remove(this);
        });
        // Registered at construction rather than on show; the dismiss listener is what removes it.
        PendingDialogs.of(activity).add(this);
    }

    private TextView text(String s, float sp, int colorRes, boolean bold) {
        TextView tv = new TextView(activity);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(activity.getColor(colorRes));
        tv.setGravity(Gravity.CENTER);
        if (bold) tv.setTypeface(Typeface.DEFAULT_BOLD);
        // Each line gets 6 dp of top padding to space it from the line above.
        tv.setPadding(0, Math.round(6f * activity.getResources().getDisplayMetrics().density), 0, 0);
        return tv;
    }
}
