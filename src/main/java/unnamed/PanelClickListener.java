/*
 * Handles clicks on two game space pages. A BatteryPanel owner always toggles the saver and
 * ignores kind; a GfxSettingsPanel owner switches on kind. Each GFX change edits the panel's
 * settings, saves them, and rebinds the page or sets the matching toggle. The battery toggle runs
 * on the panel's worker, stores a successful result in preferences, and posts the UI update back
 * through the panel's handler.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

/**
 * Clicks of the game space's GFX and battery pages. GFX page: 0 the game chip (opens or closes the
 * game list), 1 outside the list (closes it), 2 reset the game's settings, 3 the MSAA toggle
 * (premium), 4 the fixed performance toggle. Battery page: 1 the battery saver toggle.
 */
public final class PanelClickListener implements View.OnClickListener {
    public final Object panel;
    public final int kind;

    public PanelClickListener(Object panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (panel instanceof BatteryPanel) {
            toggleSaver((BatteryPanel) panel);
            return;
        }
        GfxSettingsPanel p = (GfxSettingsPanel) panel;
        switch (kind) {
            case 0:
                // Flips the current state, so one tap on the chip opens the list and the next tap
                // closes it.
                p.setDropdownOpen(!p.dropdownOpen);
                return;
            case 1:
                p.setDropdownOpen(false);
                return;
            case 2:
                // Reset needs a chosen game and known device info; otherwise the tap is ignored.
                if (p.selectedGameId == null || p.deviceInfo == null) return;
                // Default settings replace the old ones, are saved, and are then shown by
                // bindSettings.
                p.settings = new PlaybackConfig();
                p.saveSettings();
                p.bindSettings();
                return;
            case 3:
                if (p.deviceInfo == null) return;
                // Without premium, flagA stays as it is and a toast names the MSAA title instead.
                if (!p.premium) {
                    showToast(p.context, R.drawable.ic_workspace_premium,
                            p.context.getString(R.string.gs_premium_only, p.msaaTitleText));
                    return;
                }
                // Flips flagA, sets the toggle to match, then saves.
                p.settings.flagA = !p.settings.flagA;
                p.setToggleState(p.msaaTrack, p.msaaKnob, p.settings.flagA, true);
                p.saveSettings();
                return;
            case 4:
                // Ignored when device info is missing or the device has no fixed performance
                // support.
                if (p.deviceInfo == null || !p.deviceInfo.fixedSupported) return;
                p.settings.flagB = !p.settings.flagB;
                p.setToggleState(p.fixedTrack, p.fixedKnob, p.settings.flagB, true);
                p.saveSettings();
                return;
            default:
                // Kinds outside 0 to 4 are a wiring error and throw.
                throw new IllegalStateException("kind " + kind);
        }
    }

    /** Turns the battery saver on or off through the access manager, off the main thread. */
    static void toggleSaver(BatteryPanel p) {
        // The target is the inverse of the current usbConnected value. It is read before the
        // background work starts, and the lambdas capture it.
        boolean on = !p.usbConnected;
        Context app = p.appContext;
        try {
            p.worker.execute(() -> {
                BatterySaverToggle toggle = new BatterySaverToggle(app, 0);
                boolean ok;
                if (on) {
                    ok = toggle.enable();
                } else {
                    toggle.disable();
                    ok = true;
                }
                if (ok) {
                    // Stored only on success. commit writes synchronously, so the value is stored
                    // before the UI step is posted.
                    app.getSharedPreferences("selderel_hemat_baterai", 0).edit().putBoolean("on", on).commit();
                }
                p.handler.post(() -> {
                    // The page may have been destroyed while the toggle ran; in that case nothing
                    // is touched.
                    if (p.destroyed) return;
                    if (!ok) {
                        // On failure a hint to grant access is shown, and usbConnected keeps its
                        // old value.
                        showToast(p.context, R.drawable.ic_info, p.context.getString(R.string.gs_enable_access));
                        return;
                    }
                    // The new state is applied only after success; applyState(true) then redraws
                    // the page.
                    p.usbConnected = on;
                    p.applyState(true);
                });
            });
        } catch (java.util.concurrent.RejectedExecutionException ignored) {
        }
    }

    /**
     * Shows the status toast in the accent colour only when the context is a GameSpaceActivity;
     * any other context gets nothing.
     */
    static void showToast(Context context, int icon, String text) {
        if (context instanceof GameSpaceActivity) {
            GameSpaceActivity a = (GameSpaceActivity) context;
            a.showStatusToast(icon, a.getColor(R.color.zy_accent), text);
        }
    }
}
