package com.selderel.optimize;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import unnamed.AppUtils;
import unnamed.AlertDialogBuilder;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Forces the day or night resource configuration from the saved theme mode, ahead of the device
 * setting.
 */
public class SelderelApp extends Application {

    public volatile AlertDialogBuilder resourcesCache;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppUtils.getThemeMode(this);
    }

    @Override
    public final Resources getResources() {
        Context base = getBaseContext();
        // Before a base context is attached, the default resources are returned.
        if (base == null) return super.getResources();

        Resources base_res = super.getResources();

        int mode = AppUtils.cachedTheme;

        // A negative theme mode means no override.
        if ((mode < 0) || (base_res == null)) return base_res;

        AlertDialogBuilder card = resourcesCache;

        // The cache is keyed by mode, so a theme change rebuilds it even without a configuration
        // change.
        if ((card != null) && (card.mode == mode)) return (Resources) card.resources;

        int targetNightMode =
                (mode == 0)
                        ? Configuration.UI_MODE_NIGHT_YES
                        : Configuration.UI_MODE_NIGHT_NO;
        int currentNightMode =
                base.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        // When the base already matches, its own resources are cached and returned unchanged.
        if (currentNightMode != targetNightMode) {
            Configuration updatedConfig = new Configuration();
            updatedConfig.uiMode = targetNightMode;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                updatedConfig.setLocales(base.getResources().getConfiguration().getLocales());
            }

            base = base.createConfigurationContext(updatedConfig);
        }

        Resources customRes = base.getResources();
        resourcesCache = new AlertDialogBuilder(customRes, mode);

        return customRes;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Cleared before super, so any getResources call made during the change rebuilds against
        // the new configuration.
        resourcesCache = null;
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        int savedTheme = AppUtils.getThemeMode(this);
        // A saved value of 1 maps to 1, and anything else, including 0 and -1, maps to 2.
        int targetMode = (savedTheme != 1) ? 2 : 1;
        AppCompatDelegate.setDefaultNightMode(targetMode);
    }
}
