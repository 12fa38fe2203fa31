/*
 * Each instance is bound to one control kind and writes that control's new value into the panel's
 * PlaybackConfig, then saves it. Sliders go through onValueChanged, which also refreshes their
 * label; choice rows go through onChoice. For several kinds a panel override flag picks which
 * config field receives the value, so the same control feeds different fields depending on that
 * flag.
 */
package unnamed;

import com.selderel.optimize.R;

/**
 * Changes of the GFX page's controls, saved for the selected game. Kind 0 the saturation slider,
 * 7 the resolution slider; choice rows: 1 refresh rate, 2 colour mode, 3 FPS, 4 driver,
 * 5 game mode, 6 animation speed (premium).
 */
public final class SliderListener implements ValueChangeListener {
    public final GfxSettingsPanel panel;
    public final int kind;

    public SliderListener(GfxSettingsPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onValueChanged(float value, boolean fromUser) {
        GfxSettingsPanel p = panel;
        // Without device info nothing is written, not even the label.
        if (p.deviceInfo == null) return;
        if (kind == 0) {
            // Slider 0 works in tenths: value 1.25 rounds to 13.
            int tenths = Math.round(value * 10f);
            if (p.satOverride) p.settings.sizeR = tenths;
            else p.settings.sampleRate = tenths;
            p.updateSaturationText();
        } else {
            // Every kind but 0 is handled here as the resolution slider.
            int pct = Math.round(value);
            // With the override on, the percent is rounded down to a multiple of 5: 73 becomes 70.
            if (p.resOverride) p.settings.thresholdQ = pct / 5 * 5;
            else p.settings.bufferSize = pct;
            p.updateResolutionText();
        }
        // Only user moves are saved, so code-driven slider changes update fields and text without
        // persisting them.
        if (fromUser) p.saveSettings();
    }

    /** A choice row's new choice. */
    public void onChoice(int index) {
        GfxSettingsPanel p = panel;
        PlaybackConfig s = p.settings;
        switch (kind) {
            case 1:
                // index must fall inside REFRESH_RATES, or this throws
                // ArrayIndexOutOfBoundsException.
                s.samplingMode = GfxOverlayManager.REFRESH_RATES[index];
                break;
            case 2:
                if (p.cmOverride) s.modeS = index;
                else s.bitrateIndex = index;
                break;
            case 3:
                // With the override on, the FPS choice is capped at 3: choice 5 stores 3.
                if (p.fpsOverride) s.countT = Math.min(index, 3);
                else s.qualityLevel = index;
                break;
            case 4:
                s.modeA = index;
                break;
            case 5:
                s.modeB = index;
                break;
            case 6:
                // Without premium only choice 0 is allowed; any other choice puts the selector
                // back to the stored modeC, shows a toast and returns before saving.
                if (!p.premium && index != 0) {
                    p.driverSelector.select(s.modeC);
                    PanelClickListener.showToast(p.context, R.drawable.ic_workspace_premium,
                            p.context.getString(R.string.gs_premium_only, p.animTitleText));
                    return;
                }
                s.modeC = index;
                break;
            default:
                // Kind 0, kind 7 or an unknown kind changes nothing and skips the save.
                return;
        }
        // Choice rows save on every call, unlike sliders, which save only for user moves.
        p.saveSettings();
    }
}
