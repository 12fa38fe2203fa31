package unnamed;

import android.hardware.display.DisplayManager;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    public final FloatingBallController owner;

    public DisplayChangeListener(FloatingBallController owner) {
        this.owner = owner;
    }

    @Override
    public final void onDisplayAdded(int displayId) {
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        // Registered with the controller's main handler: a rotation or size change relays out.
        owner.checkRotation();
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
    }
}
