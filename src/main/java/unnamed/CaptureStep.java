/*
 * Drives one screenshot attempt as a chain of steps sharing one AtomicBoolean: kind 0 captures on
 * the controller's executor and posts a kind 1 step carrying the bitmap through the handler, while
 * a kind 2 step fires on time-out. Whichever of kinds 1 and 2 sets finished first updates the
 * controller; the later one changes nothing except freeing its bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The capture feature's steps: kind 0 takes the screen on the executor, kind 1 hands the bitmap
 * to the capture preview on the main thread, kind 2 is the 8.2 s time-out. finished lets only
 * the first of result and time-out act.
 */
public final class CaptureStep implements Runnable {
    public final FloatingBallController ctl;
    public final AtomicBoolean finished;
    public final String targetPackage;
    public final int kind;
    /**
     * Set only on kind 1 steps, by the kind 0 work before posting; null is handled as a failed
     * capture.
     */
    public Bitmap bitmap;

    public CaptureStep(FloatingBallController ctl, AtomicBoolean finished, String targetPackage, int kind) {
        this.ctl = ctl;
        this.finished = finished;
        this.targetPackage = targetPackage;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The capture runs on the executor so the handler's thread is not blocked while
                // the screen is taken.
                ctl.executor.execute(() -> {
                    CaptureStep done = new CaptureStep(ctl, finished, targetPackage, 1);
                    done.bitmap = ScreenCapture.capture(ctl.context);
                    // Posting moves the result back to the handler's thread, where the
                    // controller's fields are updated.
                    ctl.handler.post(done);
                });
                return;
            case 1:
                // A result arriving after the time-out won recycles its bitmap rather than showing
                // it.
                if (!finished.compareAndSet(false, true)) {
                    if (bitmap != null) bitmap.recycle();
                    return;
                }
                if (bitmap == null) {
                    ctl.previewPending = false;
                    ctl.captureFailed = true;
                    ctl.onScreenshotDone(false, null);
                } else {
                    ctl.captureSaved = true;
                    ctl.captureResult = bitmap;
                    // The first commit's result step: the hidden overlays come back, then the
                    // crosshair editor opens over the capture.
                    new ActionRunnable3(0, ctl, bitmap).run();
                }
                return;
            case 2:
                // If the result already won, the time-out is ignored.
                if (!finished.compareAndSet(false, true)) return;
                ctl.previewPending = false;
                ctl.captureCancelled = true;
                ctl.onScreenshotDone(false, null);
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
