package unnamed;

import android.hardware.display.DisplayManager;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    @Override
    public final void onDisplayAdded(int displayId) {
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        DisplayMonitor.executor.submit(new TaskRunnable(13));
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
    }
}
