/*
 * Carries the host, an optional argument and a kind. activate supports only kind 16 and throws for
 * any other kind.
 */
package unnamed;

/**
 * A panel's way back to the floating ball (host). Kind 16: the slot picker is done; it closes,
 * and when it was opened from the sensitivity settings (arg set) the panel opens again.
 */
public final class HostCallback {
    public final FloatingBallController host;
    public final Object arg;
    public final int kind;

    public HostCallback(FloatingBallController host, Object arg, int kind) {
        this.host = host;
        this.arg = arg;
        this.kind = kind;
    }

    public final void activate() {
        if (this.kind != 16) throw new IllegalStateException("kind " + this.kind);
        // The capture mask is removed first. The panel reopens only when arg is non-null.
        this.host.removeCaptureMask();
        if (this.arg != null) this.host.showPanel();
    }
}
