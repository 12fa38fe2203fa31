package unnamed;

/**
 * Runs one controller operation, selected by kind, for the host.
 */
public final class ControllerTask implements Runnable {

    public final PlayerHost host;
    /** Set for the floating ball's tasks (host is then null). */
    public final FloatingBallController ball;

    public final int kind;

    public ControllerTask(PlayerHost host, int kind) {
        this.kind = kind;
        this.host = host;
        this.ball = null;
    }

    public ControllerTask(FloatingBallController ball, int kind) {
        this.kind = kind;
        this.host = null;
        this.ball = ball;
    }

    /** Set for the sound profile's follow-up (kind 1) of the apply of generation {@code generation}. */
    public SaveData sound;
    public int generation;

    public ControllerTask(SaveData sound, int generation, int kind) {
        this((PlayerHost) null, kind);
        this.sound = sound;
        this.generation = generation;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        if (this.ball != null) {
            runBallTask(this.ball, kind);
            return;
        }
        if (this.sound != null) {
            // Kind 1: the apply of this generation ended; unless a newer one started, the profile
            // is matched again to the current headset and preset.
            if (kind == 1 && this.generation == this.sound.holding.get()) this.sound.refresh();
            return;
        }
        PlayerHost host = this.host;
        switch (kind) {
            case 0: {
                PlaybackController controller = host.controller;
                if (controller != null) {
                    // The first start initializes the controller once.
                    if (!host.initialized) {
                        controller.init();
                        host.initialized = true;
                    }
                    host.controller.start();
                }
                return;
            }
            case 1: {
                PlaybackController controller = host.controller;
                if (controller != null) {
                    controller.pause();
                }
                return;
            }
            default: {
                PlaybackController controller = host.controller;
                if (controller != null) {
                    controller.stop();
                }
                return;
            }
        }
    }

    /**
     * Kind 1 (API 28, once the zones window is attached): the cutouts can now be read, so the
     * metrics and the dock are redone. Kind 4: the panel's screenshot. Kind 12 (on the executor at
     * start): the game's foreground state is watched through the event log, or else by polling
     * usage events.
     */
    static void runBallTask(FloatingBallController ball, int kind) {
        if (ball.released) return;
        switch (kind) {
            case 1:
                ball.updateDisplayMetrics();
                ball.applyBounds(ball.computeBounds());
                return;
            case 4: {
                // The screenshot (feature 4), 200 ms after the overlays were hidden: taken by the
                // accessibility service, copied out of its hardware buffer, then handed to
                // finishShot (null on failure).
                android.accessibilityservice.AccessibilityService service = AccessBridge.get(ball.context).service();
                if (service == null || android.os.Build.VERSION.SDK_INT < 30) {
                    ball.finishShot(null);
                    return;
                }
                service.takeScreenshot(android.view.Display.DEFAULT_DISPLAY, ball.mainHandler::post,
                        new android.accessibilityservice.AccessibilityService.TakeScreenshotCallback() {
                            @Override
                            public void onSuccess(android.accessibilityservice.AccessibilityService.ScreenshotResult result) {
                                android.hardware.HardwareBuffer buffer = result.getHardwareBuffer();
                                android.graphics.Bitmap wrapped = android.graphics.Bitmap.wrapHardwareBuffer(buffer, result.getColorSpace());
                                android.graphics.Bitmap copy = wrapped == null ? null
                                        : wrapped.copy(android.graphics.Bitmap.Config.ARGB_8888, false);
                                buffer.close();
                                ball.finishShot(copy);
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                ball.finishShot(null);
                            }
                        });
                return;
            }
            case 12:
                if (!ball.startForegroundWatch() && ball.ownPackage != null) {
                    ball.mainHandler.post(ball.fgWatchRunnable);
                }
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
