/*
 * On each animation step, blends five colour pairs by the same fraction t and applies them to the
 * battery panel's saver toggle box, track and knob. Each pair is the background or border colour
 * of one part, going from its old colour to its new one.
 */
package unnamed;

/** Blends the battery saver toggle's colours from where they were to the new state's. */
public final class StateAnimationListener implements AnimationCallback {
    public final BatteryPanel panel;
    public final int boxBgFrom, boxBgTo, boxBorderFrom, boxBorderTo;
    public final int trackBgFrom, trackBgTo, trackBorderFrom, trackBorderTo;
    public final int knobFrom, knobTo;

    public StateAnimationListener(BatteryPanel panel, int boxBgFrom, int boxBgTo, int boxBorderFrom,
            int boxBorderTo, int trackBgFrom, int trackBgTo, int trackBorderFrom, int trackBorderTo,
            int knobFrom, int knobTo) {
        this.panel = panel;
        this.boxBgFrom = boxBgFrom;
        this.boxBgTo = boxBgTo;
        this.boxBorderFrom = boxBorderFrom;
        this.boxBorderTo = boxBorderTo;
        this.trackBgFrom = trackBgFrom;
        this.trackBgTo = trackBgTo;
        this.trackBorderFrom = trackBorderFrom;
        this.trackBorderTo = trackBorderTo;
        this.knobFrom = knobFrom;
        this.knobTo = knobTo;
    }

    @Override
    public void onProgress(float t) {
        // All five calls use the same t, so the parts stay in step throughout the animation.
        panel.saverToggle.setBg(AnimUtils.blendColor(t, boxBgFrom, boxBgTo));
        panel.saverToggle.setBorderColor(AnimUtils.blendColor(t, boxBorderFrom, boxBorderTo));
        panel.saverTrack.setBg(AnimUtils.blendColor(t, trackBgFrom, trackBgTo));
        panel.saverTrack.setBorderColor(AnimUtils.blendColor(t, trackBorderFrom, trackBorderTo));
        panel.saverKnob.setBg(AnimUtils.blendColor(t, knobFrom, knobTo));
    }
}
