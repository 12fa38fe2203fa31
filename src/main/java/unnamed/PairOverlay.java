/*
 * Drives the pairing panel's views. setStatus writes a message in its colour and shows the status
 * line. dismiss detaches the panel from its parent. The main-looper handler lets delayed steps
 * such as PairOverlayRunnable touch these views on the UI thread, and dismissed makes any second
 * close a no-op.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selderel.optimize.R;

/**
 * The pairing panel shown over a game: a status line and a Connect button. A connect result
 * (MultiTargetListener kind 15) shows its message; a success closes the panel after a moment.
 */
public final class PairOverlay {
    public final View panel;
    public final TextView statusText;
    public final TextView connectButton;
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean dismissed;

    public PairOverlay(View panel, TextView statusText, TextView connectButton) {
        this.panel = panel;
        this.statusText = statusText;
        this.connectButton = connectButton;
    }

    /** Shows the message, in the error colour when it reports a failure. */
    public void setStatus(String message, boolean error) {
        statusText.setText(message);
        statusText.setTextColor(statusText.getContext().getColor(error ? R.color.zy_pa_error : R.color.zy_accent));
        // Made visible on every call, so the first message also reveals the line.
        statusText.setVisibility(View.VISIBLE);
    }

    /** Removes the panel from its parent, once. */
    public void dismiss() {
        if (dismissed) return;
        // Set before the removal, so a later call, such as a delayed close after a manual one,
        // returns at once.
        dismissed = true;
        // Nothing is removed when the panel has no parent or its parent is not a ViewGroup.
        if (panel.getParent() instanceof ViewGroup) ((ViewGroup) panel.getParent()).removeView(panel);
    }
}
