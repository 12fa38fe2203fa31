/*
 * Works out a result code off the main thread and posts it back to the activity. The code stays 1
 * when no charge applies; otherwise it is whatever featureOpen returns.
 */
package unnamed;

import android.content.Context;

import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

/**
 * Runs on the "selderel-play" thread when a game is played from the game space: a game whose
 * texture is set to tier 3 pays the texture feature's token cost first, unless the user is
 * premium or the texture permit is active. The answer goes to the screen as UiTask 6.
 */
public final class PlayTask implements Runnable {
    public final GameSpaceActivity activity;
    public final Context appContext;
    public final String packageName;
    public final int mode;

    public PlayTask(GameSpaceActivity activity, Context appContext, String packageName, int mode) {
        this.activity = activity;
        this.appContext = appContext;
        this.packageName = packageName;
        this.mode = mode;
    }

    @Override
    public final void run() {
        int code = 1;
        // Called first so the core is ready before the profile is loaded and before the ZyCore
        // checks below.
        GamePrefs.ensureCore(appContext);
        GameProfile profile = GamePrefs.load(appContext, packageName);
        // Every condition must hold: the state flag is on, texture is on at tier 3, the package is
        // not excluded, the user is not premium and the permit is not active.
        if (ZyCore.vxState() && profile.textureEnabled && profile.tier == 3
                && !GamePrefs.isExcluded(appContext, packageName)
                && !ZyCore.premium() && !ZyCore.featureActive(ZyCore.FEATURE_TEXTURE)) {
            code = ZyCore.featureOpen(ZyCore.FEATURE_TEXTURE, packageName);
        }
        // Posted to the UI thread so the UiTask touches views only on the main thread.
        activity.runOnUiThread(new UiTask(activity, code, packageName, 6));
    }
}
