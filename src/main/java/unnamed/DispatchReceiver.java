/*
 * A single BroadcastReceiver type serves many registrations: the kind fixed at construction picks
 * one branch of onReceive, and target is cast to the type that branch expects. Branches forward
 * intents to handlers, pause or resume a floating timer on screen off/on, record a USB permission
 * answer, mirror music volume into a wheel slider, react to audio becoming noisy, hand work to an
 * executor or report audio output changes. Because target is a plain Object, a kind paired with
 * the wrong target only fails when a broadcast arrives, with ClassCastException.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.selderel.optimize.R;
import com.selderel.optimize.overlay.OverlayService;

/* Single shared BroadcastReceiver dispatcher; kind selects the handling target. */
public final class DispatchReceiver extends BroadcastReceiver {
    /**
     * Values 0 to 10 have their own branch; any other value reaches the default branch, which
     * treats target as an AudioRouteMonitor.
     */
    public final int kind;
    public final Object target;

    public DispatchReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The table argument is not stored; this always yields a kind 9 receiver that posts to the
     * given holder.
     */
    public DispatchReceiver(HashTable ht, MessageHandlerHolder messageHandlerHolder) {
        this.kind = 9;
        this.target = messageHandlerHolder;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0 -> ((BroadcastHandler) target).dispatch();
            case 1 -> {
                // Only kind 1 guards against a null intent; the other branches call intent methods
                // directly.
                if (intent != null)
                    ((IntentHandler) target).dispatch(intent);
            }
            case 2 -> {
                FloatingTimerOverlay timerOverlay = (FloatingTimerOverlay) target;
                // Only ACTION_SCREEN_OFF sets the flag, so any other action counts as the screen
                // being visible. While off, the pending tick is removed so the timer stops
                // updating; otherwise progress is recomputed, redrawn and the tick rescheduled,
                // but only if the overlay view exists.
                timerOverlay.tickScheduled = Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
                if (timerOverlay.tickScheduled) {
                    timerOverlay.handler.removeCallbacks(timerOverlay.tickRunnable);
                } else {
                    FloatingTimerView view = timerOverlay.overlayView;
                    if (view != null) {
                        view.progressFraction = view.computeProgress();
                        view.invalidate();
                        timerOverlay.scheduleTick();
                    }
                }
            }
            case 3 -> ((ThermostatSession) target).handleIntent(intent);
            case 4 -> {
                ConnectionInfo connectionInfo = (ConnectionInfo) target;
                Context ctx = connectionInfo.context;
                DispatchReceiver receiver = connectionInfo.receiver;
                // The receiver is unregistered on its first answer, so the permission result is
                // handled once; an IllegalArgumentException from an already unregistered receiver
                // is ignored and the field is cleared so no second attempt is made.
                if (receiver != null) {
                    try {
                        ctx.unregisterReceiver(receiver);
                    } catch (IllegalArgumentException ignored) {}
                    connectionInfo.receiver = null;
                }
                // A missing extra reads as false, so it is treated as denied: status 1 with the
                // flag true, versus status 3 when granted.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    connectionInfo.setStatus(3, ctx.getString(R.string.pr_otg_found), false);
                } else {
                    connectionInfo.setStatus(1, ctx.getString(R.string.pr_otg_usb_denied), true);
                }
            }
            case 5 -> {
                int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                // An absent stream extra gives -1, which is handled as if the music stream
                // changed.
                if (streamType == -1 || streamType == AudioManager.STREAM_MUSIC) {
                    FloatingBallController controller = (FloatingBallController) target;
                    FeatureWheelView wheelView = controller.panel;
                    if (wheelView != null) {
                        AudioManager audio = controller.audioManager;
                        int percent;
                        if (audio == null) {
                            percent = 72;
                        } else {
                            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            // With no audio manager or a non-positive maximum, 72 is used.
                            // Example: volume 9 of maximum 15 gives round(900 / 15) = 60.
                            percent = max <= 0 ? 72 : Math.round(audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max);
                        }
                        // The slider is left alone while touchZone is 4, and it is only redrawn
                        // when the percentage actually changed.
                        if (wheelView.touchZone != 4 && percent != wheelView.slotSizeMax) {
                            wheelView.slotSizeMax = percent;
                            wheelView.sliderView.invalidate();
                        }
                    }
                }
            }
            case 6 -> {
                OverlayService service = (OverlayService) target;
                boolean wasActive = OverlayService.isRunning;
                service.refreshPermit();
            }
            case 7 -> ((RefreshTarget) target).refresh();
            case 8 -> ((StateTarget) target).apply(3);
            case 9 -> {
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()))
                    ((MessageHandlerHolder) target).post(new HandlerMessage(7));
            }
            case 10 -> {
                // The task receives this receiver and the context and runs on the holder's
                // executor, not on the broadcast thread.
                DispatchTask task = new DispatchTask(10, this, context);
                ((ExecutorHolder) target).executor.execute(task);
            }
            default -> {
                // The sticky value replayed at registration is skipped, so only later broadcasts
                // produce a delivery.
                if (!isInitialStickyBroadcast()) {
                    AudioRouteMonitor monitor = (AudioRouteMonitor) target;
                    monitor.deliver(OutputCapabilities.create(context, intent, (AudioAttributesHolder) monitor.audioAttributes, (AudioDeviceInfo) monitor.routedDevice, monitor.getFlags()));
                }
            }
        }
    }
}
