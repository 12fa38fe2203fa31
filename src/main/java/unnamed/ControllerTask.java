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
     * metrics and the dock are redone. Kind 4: the panel's screenshot. Kinds 5 / 6: the RAM sweep
     * (feature 15), its start after the panel's exit and its work on the executor. Kind 7 (on the
     * executor): the sensor switch (feature 16). Kinds 8 / 9 / 10: the battery saver (feature 13),
     * turned off on the executor, or turned on with a start after the panel's exit and the work on
     * the executor. Kind 11 (on the executor): the crosshair switch (feature 19). Kind 12 (on the
     * executor at start): the game's foreground state is watched through the event log, or else by
     * polling usage events. Kind 14: after the sensitivity panel's access card closed the panel,
     * the app's pairing screen opens.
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
            case 5:
                // The panel is gone and the ball stays hidden: the result shows once the work is
                // also done (whichever of the two comes second shows it).
                ball.ramReady = true;
                ball.showRamResult();
                return;
            case 6: {
                // The background apps are closed through the access method; the MemAvailable gain
                // is what was freed. The result goes back to the main thread.
                RamResult result = AppUtils.memoryInfo(ball.context);
                RamInfo info = new RamInfo();
                info.success = result.cleaned;
                info.freedBytes = result.freedBytes;
                ball.mainHandler.post(() -> {
                    ball.ramProbe = info;
                    ball.showRamResult();
                });
                return;
            }
            case 7: {
                // The switch is flipped and stored, and the hub starts or stops listening to match.
                SensorHub hub = ball.sensorHub;
                boolean on;
                synchronized (hub) {
                    if (hub.closed) return;
                    on = !hub.prefs.getBoolean("on", false);
                    hub.prefs.edit().putBoolean("on", on).commit();
                    if (on) {
                        hub.start();
                    } else {
                        hub.stop();
                    }
                }
                ball.mainHandler.post(() -> {
                    FeatureWheelView menu = ball.panel;
                    if (menu != null) {
                        menu.sensorEnabled = on;
                        menu.shortcutView.invalidate();
                    }
                });
                return;
            }
            case 8: {
                // The saver was on: it is undone (only where this app turned it on) and the stored
                // flag cleared; the panel stays open with the key off.
                BatterySaverToggle toggle = ball.batterySaverToggle;
                toggle.disable();
                toggle.prefs.edit().putBoolean("on", false).commit();
                ball.mainHandler.post(() -> {
                    ball.batterySaverPending = false;
                    FeatureWheelView menu = ball.panel;
                    if (menu != null) {
                        menu.batterySaverEnabled = false;
                        menu.shortcutView.invalidate();
                    }
                });
                return;
            }
            case 9:
                // As kind 5, for the battery saver's widget.
                ball.batterySaverReady = true;
                ball.showBatterySaverResult();
                return;
            case 10: {
                // The saver is turned on through the access method; on success the stored "on"
                // flag records it (the panel's key and the game space read it).
                BatterySaverToggle toggle = ball.batterySaverToggle;
                boolean ok = toggle.enable();
                if (ok) {
                    toggle.prefs.edit().putBoolean("on", true).commit();
                }
                ball.mainHandler.post(() -> {
                    ball.batterySaverResult = ok;
                    ball.showBatterySaverResult();
                });
                return;
            }
            case 11: {
                // The stored crosshair switch is flipped; the crosshair window follows it.
                CrosshairSettings crosshair = ball.screenshotOverlay;
                if (crosshair == null) return;
                boolean on = !crosshair.prefs.getBoolean("on", false);
                crosshair.prefs.edit().putBoolean("on", on).commit();
                ball.mainHandler.post(() -> {
                    crosshair.enabled = on;
                    if (ball.meterOverlay != null) ball.meterOverlay.refresh();
                    FeatureWheelView menu = ball.panel;
                    if (menu != null) {
                        menu.crosshairEnabled = on;
                        menu.shortcutView.invalidate();
                    }
                });
                return;
            }
            case 12:
                if (!ball.startForegroundWatch() && ball.ownPackage != null) {
                    ball.mainHandler.post(ball.fgWatchRunnable);
                }
                return;
            case 14:
                ball.openPairScreen();
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
