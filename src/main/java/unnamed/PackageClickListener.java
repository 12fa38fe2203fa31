/*
 * Handles clicks on the two buttons of the game space's restart prompt. It first dismisses the
 * prompt, then ignores the click if the activity is gone or a launch is already under way. Skip
 * starts the game at once. Restart force-stops the game on a background thread, then starts it on
 * the UI thread.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

/**
 * The game space's restart prompt (a game with GFX settings is already running). Kind 0 "skip":
 * opens the game as it is. Kind 1 "restart": stops the game through the access manager's shell
 * first, so the settings take effect when it starts again.
 */
public final class PackageClickListener implements View.OnClickListener {
    public final GameSpaceActivity activity;
    public final String packageName;
    public final int kind;

    public PackageClickListener(GameSpaceActivity activity, String packageName, int kind) {
        this.activity = activity;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        GameSpaceActivity a = activity;
        a.dismissToastOverlay();
        if (a.destroyed || a.launching) return;
        if (kind == 0) {
            a.startGame(packageName, false);
            return;
        }
        // Set before the thread starts so a second click during the stop is dropped. It is cleared
        // on the UI thread just before the start.
        a.launching = true;
        Context app = a.getApplicationContext();
        new Thread(() -> {
            // Single quotes are removed so the package name cannot close the quoted shell
            // argument.
            AccessManager.getInstance(app).executeCommand("am force-stop '" + packageName.replace("'", "") + "'");
            a.runOnUiThread(() -> {
                a.launching = false;
                // The activity may be destroyed while the stop runs; in that case the start is
                // skipped.
                if (!a.destroyed) a.startGame(packageName, false);
            });
        }, "selderel-gfx-restart").start();
    }
}
