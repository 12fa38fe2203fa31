/*
 * A listener with several roles: one class stands in for several owners, and each callback checks
 * kind so that only the matching role acts. The pager callbacks do nothing here. Only
 * onSettingsChanged does work, and only for kind 9.
 */
package unnamed;

/**
 * A listener handed to several owners; kind tells the owner's role. Kind 9: the crosshair editor
 * shown over a capture reports a change of the crosshair settings to the floating ball.
 */
public class PagerListener {
    public final Object target;
    public final int kind;
    /** The JSON encoders when this serves as a log batch's data encoder (MultiTargetListener.sendRequest). */
    public EncoderConfig encoderConfig;

    public PagerListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The settings changed; confirm (a finished change, not a drag in progress) saves them and
     * updates the crosshair. The editor stays open: it closes through ListenerTask 9.
     */
    public void onSettingsChanged(boolean confirm) {
        if (this.kind != 9) return;
        FloatingBallController c = (FloatingBallController) this.target;
        // A change still in progress, or a floating ball with no open capture overlay, leaves the
        // saved settings as they are.
        if (!confirm || c.screenshotOverlay == null) return;
        c.screenshotOverlay.savePreferences();
        // Runs after the save, and only when a meter overlay exists.
        if (c.meterOverlay != null) c.meterOverlay.refresh();
    }
}
