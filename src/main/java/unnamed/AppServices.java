/*
 * Lets a panel call back into its host without knowing the host's type; the host is cast by kind.
 * Each method serves only its own kind and throws IllegalStateException for any other.
 */
package unnamed;

/**
 * Services a panel asks of its host, chosen by kind. Kind 6: the game lab's Fix panel, whose host
 * is the GameLabFragment (banners show as the lab's toast). Kind 9: the sound panel
 * (EqualizerView), whose host is the FloatingBallController.
 */
public final class AppServices {
    /**
     * Its real type depends on kind: a GameLabFragment for 6, a FloatingBallController for 9.
     */
    public final Object host;
    public final int kind;

    public AppServices(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    /** Shows a short message with its icon. */
    public final void showBanner(int iconRes, String text) {
        switch (kind) {
            // Kind 6 is the only one that shows banners; every other kind throws.
            case 6:
                ((GameLabFragment) host).showToast(iconRes, text);
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    /** Kind 9: lets the sound panel's window take the keyboard (open) or gives it back. */
    public final void setKeyboardOpen(boolean open) {
        // Only the sound panel's host has a window to refocus.
        if (kind != 9) throw new IllegalStateException("kind " + kind);
        FloatingBallController ctl = (FloatingBallController) host;
        android.view.WindowManager.LayoutParams params = ctl.equalizerParams;
        // Does nothing while the equalizer window is not shown.
        if (ctl.equalizer == null || params == null) return;
        int flag = android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Opening clears FLAG_NOT_FOCUSABLE so the window can take focus and the keyboard; closing
        // sets it again so touches and keys go back to the app below.
        params.flags = open ? params.flags & ~flag : params.flags | flag;
        // The changed flags take effect only once the layout is updated.
        ctl.updateLayout(ctl.equalizer, params);
    }
}
