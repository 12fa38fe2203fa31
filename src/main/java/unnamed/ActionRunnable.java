/*
 * Runs one of many deferred jobs through a single Runnable. The constructor stores a payload and
 * an integer tag, and run() switches on the tag and casts the payload to the type that branch
 * expects, so a mismatched pair throws ClassCastException. Several branches cross threads: they do
 * blocking work wherever run() executes, then post a follow-up runnable to a Handler, as tag 17
 * does by posting tag 18. The default branch catches every tag not listed, including negative ones
 * and those above 28.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.ironsource.Y9;
import com.unity3d.ads.InitializationListener;
import com.unity3d.ads.core.domain.InternalLoadListener;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.core.properties.SdkProperties;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.ui.gamelab.TouchTestActivity;
import com.selderel.optimize.ui.gamelab.TouchTestView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Locale;

import org.conscrypt.metrics.StatsLogImpl;

import rikka.shizuku.Shizuku;

public final class ActionRunnable implements Runnable {
    public final int actionType;
    public final Object payload;

    /**
     * Argument order is payload first, tag second; both are fixed for the life of the object.
     */
    public ActionRunnable(Object payload, int actionType) {
        this.actionType = actionType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int actionType = this.actionType;
        int index = 0;
        Object payload = this.payload;
        switch (actionType) {
            case 0:
                ScreenTimerTask task = (ScreenTimerTask) payload;
                FloatingBallController controller = task.owner;
                // Queries usage events on whatever thread runs this, then hands the result to the
                // main handler in a follow-up runnable.
                UsageResult prevForeground = controller.queryUsageEvents();
                controller.mainHandler.post(new ActionRunnable3(2, task, prevForeground));
                return;
            case 1:
                SensitivityPreviewView syncRunnable = (SensitivityPreviewView) payload;
                syncRunnable.layoutDirty = false;
                ((FeatureWheelView) syncRunnable.listener.owner).revealPanel();
                return;
            case 2:
                CleanerPresenter perfPanel = (CleanerPresenter) payload;
                String[] paths = perfPanel.topApps;
                // The topApps field caches the thermal paths. An empty array is cached too, so
                // later runs skip the scan even when no zone qualified.
                if (paths == null) {
                    // Collect up to eight readable CPU thermal zones once and cache them.
                    ArrayList<String> found = new ArrayList<>();
                    File[] zones = new File("/sys/class/thermal").listFiles(new FileMatcher(1));
                    if (zones != null) {
                        for (File zone : zones) {
                            if (found.size() >= 8) {
                                break;
                            }
                            String type = CleanerPresenter.readFirstLine(new File(zone, "type"));
                            if (type != null) {
                                // Locale.US keeps lowercasing independent of the device locale, so
                                // types such as CPU-0 or tsens_tz0 both match.
                                String lower = type.toLowerCase(Locale.US);
                                if (lower.contains("cpu") || lower.contains("tsens")) {
                                    String path = new File(zone, "temp").getPath();
                                    // A path is kept only if it gives a number during the scan, so
                                    // a zone that cannot be read then stays out of the cache.
                                    if (!Float.isNaN(CleanerPresenter.readTemperature(path))) {
                                        found.add(path);
                                    }
                                }
                            }
                        }
                    }
                    String[] dynamic = (String[]) found.toArray(new String[0]);
                    perfPanel.topApps = dynamic;
                    paths = dynamic;
                }
                int length = paths.length;
                // NaN means no reading yet. For readings 41.5, NaN and 47, NaN is skipped and the
                // first real value replaces NaN, so hottest ends at 47.
                float hottest = Float.NaN;
                for (int i2 = 0; i2 < length; i2++) {
                    float t = CleanerPresenter.readTemperature(paths[i2]);
                    if (!Float.isNaN(t) && (Float.isNaN(hottest) || t > hottest)) {
                        hottest = t;
                    }
                }
                // Falls back to the first value from TemperatureSource when no zone gave a
                // reading; if that also returns null, NaN is posted.
                if (Float.isNaN(hottest)) {
                    float[] bat = TemperatureSource.read(perfPanel.appContext);
                    if (bat != null) {
                        hottest = bat[0];
                    }
                }
                // The result is applied through the presenter's handler, not on this thread.
                perfPanel.handler.post(new ValueUpdateRunnable(perfPanel, hottest, 1));
                return;
            case 3:
                PremiumDialog premiumDialog = (PremiumDialog) payload;
                View frost = premiumDialog.root;
                // With reduced motion the view only fades in over 200. Otherwise it starts one
                // full height lower, is made opaque, and slides up over 320. getClass() throws
                // NullPointerException first if root is null.
                if (premiumDialog.reduceMotion) {
                    PathInterpolator pathInterpolator = Interpolators.FADE_IN;
                    frost.getClass();
                    AnimUtils.animate(0.0f, 1.0f, 200, 0, pathInterpolator, new MultiTargetListener(frost, 21));
                    return;
                }
                float startY = (float) frost.getHeight();
                frost.setTranslationY(startY);
                frost.setAlpha(1.0f);
                AnimUtils.animate(0.0f, 1.0f, 320, 0, PremiumDialog.ENTER_INTERPOLATOR,
                        new OffsetAnimListener(premiumDialog, startY, 1));
                return;
            case 4:
                AppLifecycleTracker tracker = (AppLifecycleTracker) payload;
                LifecycleRegistry lifecycle = tracker.lifecycle;
                // ON_PAUSE is sent only when nothing is resumed, and ON_STOP only when nothing is
                // started and the paused flag is set, so this path never sends STOP ahead of
                // PAUSE.
                if (tracker.resumeCount == 0) {
                    tracker.paused = true;
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (tracker.startCount == 0 && tracker.paused) {
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    tracker.stopped = true;
                    return;
                }
                return;
            case 5:
                ((FloatingBallController) ((MultiRoleHolder) payload).target).removeGestureHint();
                return;
            case 6:
                FloatingBallController floatingBallController = ((MinutesCallback) payload).owner;
                floatingBallController.removeTipView();
                // In repeat mode any pending reset task is removed before reposting, so only one
                // copy stays queued; 900000 ms is 15 minutes.
                if (floatingBallController.restTimerRepeat) {
                    Handler handler = floatingBallController.mainHandler;
                    RestAlarmTask removeGallery = floatingBallController.resetRunnable;
                    handler.removeCallbacks(removeGallery);
                    handler.postDelayed(removeGallery, 900000);
                } else {
                    floatingBallController.stopTimer();
                }
                return;
            case 7:
                ((LoadingListener) payload).owner.removeCaptureOverlay();
                return;
            case 8:
                // Tags 8, 15, 20, 24 and 26 to 28, plus the default, only pass the payload to a
                // static method of a library class.
                SdkProperties.e((InitializationListener) payload);
                return;
            case 9:
                // The payload is a comma-separated list of BCP 47 language tags, such as en-US,fr.
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags((String) payload));
                return;
            case 10:
                // Drain the stream until it ends or fails.
                InputStream inputStream = (InputStream) payload;
                byte[] buffer = new byte[1024];
                while (true) {
                    try {
                        // Bytes read are discarded; a read of 0 loops again and -1 ends the loop.
                        int read = inputStream.read(buffer);
                        if (read >= 0) {
                        } else {
                            return;
                        }
                    } catch (IOException | RuntimeException ignored) {
                        return;
                    }
                }
            case 11:
                ((Shizuku.OnBinderReceivedListener) payload).onBinderReceived();
                return;
            case 12:
                ((Shizuku.OnBinderDeadListener) payload).onBinderDead();
                return;
            case 13:
                ((FloatingBallController) ((AppServices) payload).host).removeOverlayTip();
                return;
            case 14:
                SlotNameEditor slotNameEditor = (SlotNameEditor) payload;
                View input = slotNameEditor.input;
                // Acts only when the keyboard flag is set and the view is VISIBLE (0). Focus is
                // requested first because the input method attaches to the focused view.
                if (slotNameEditor.keyboardShown && slotNameEditor.getVisibility() == 0) {
                    input.requestFocus();
                    InputMethodManager imm = slotNameEditor.inputMethodManager;
                    if (imm != null) {
                        imm.showSoftInput(input, 0);
                        return;
                    }
                    return;
                }
                return;
            case 15:
                StatsLogImpl.b((StatsLogImpl) payload);
                return;
            case 16:
                ((BackdropLoader) payload).start();
                return;
            case 17:
                Handler handler2 = (Handler) payload;
                Bitmap result = null;
                try {
                    // Any Throwable, OutOfMemoryError included, becomes a null result, which tag
                    // 18 then handles on the handler's thread.
                    result = BackdropLoader.createBitmap();
                } catch (Throwable ignored) {
                }
                handler2.post(new ActionRunnable(result, 18));
                return;
            case 18:
                Bitmap result2 = (Bitmap) payload;
                BackdropLoader.loading = false;
                // Waiters are copied and cleared first, so waiters added while the queue runs wait
                // for a later pass. When the bitmap is null, the copied waiters are dropped unrun
                // and the cached bitmap is left unchanged.
                ArrayList<Runnable> queue = new ArrayList<>(BackdropLoader.waiters);
                BackdropLoader.waiters.clear();
                if (result2 != null) {
                    BackdropLoader.bitmap = result2;
                    int length2 = queue.size();
                    while (index < length2) {
                        queue.get(index).run();
                        index++;
                    }
                    return;
                }
                return;
            case 19:
                TouchTestView touchTestView = (TouchTestView) payload;
                int idleState = TouchTestView.MODE_GRID;
                // The test finishes only when touch is not locked and a listener is set; that
                // listener must be a FailureListener whose owner is a TouchTestActivity.
                if (!touchTestView.touchLocked) {
                    TouchTestListener listener = touchTestView.listener;
                    if (listener != null) {
                        TouchTestActivity activity = (TouchTestActivity) ((FailureListener) listener).owner;
                        int[] titleResIds = TouchTestActivity.TITLES;
                        activity.finishTest();
                    }
                }
                return;
            case 20:
                UnityAdsImplementation.a((InternalLoadListener) payload);
                return;
            case 21:
                OtgRelay relay = (OtgRelay) payload;
                try {
                    // accept() blocks until one client connects; TCP_NODELAY turns off Nagle
                    // batching so small writes go out at once.
                    Socket accepted = relay.serverSocket.accept();
                    accepted.setTcpNoDelay(true);
                    relay.client = accepted;
                    // One daemon thread per direction pumps data; as daemons they do not keep the
                    // process alive.
                    Thread writer = new Thread(new OtgPipe(relay, accepted, 0), "nimbus-otg-up");
                    Thread reader = new Thread(new OtgPipe(relay, accepted, 1), "nimbus-otg-down");
                    writer.setDaemon(true);
                    reader.setDaemon(true);
                    writer.start();
                    reader.start();
                    return;
                } catch (IOException e) {
                    // If accepting or configuring the socket fails, the whole relay is closed.
                    relay.close();
                    return;
                }
            case 22:
                DensityHelperAlt densityHelper = (DensityHelperAlt) payload;
                View pickerView = densityHelper.panel;
                // The panel starts one height below its resting place and slides in over 420.
                float slideFrom = (float) pickerView.getHeight();
                pickerView.setTranslationY(slideFrom);
                AnimUtils.animate(0.0f, 1.0f, 420, 0, Interpolators.SLIDE_IN,
                        new OffsetAnimListener(densityHelper, slideFrom, 2));
                return;
            case 23:
                QueuedLoader appListLoader = (QueuedLoader) payload;
                appListLoader.queue.enqueue(new LoaderTask(appListLoader, 1));
                return;
            case 24:
                Y9.c((InitListener) payload);
                return;
            case 25:
                Runnable action = (Runnable) payload;
                // The callback, if given, runs only after ZyCore.sync() returns, on the same
                // thread.
                ZyCore.sync();
                if (action != null) {
                    action.run();
                    return;
                }
                return;
            case 26:
                com.vungle.ads.internal.session.b.b((File) payload);
                return;
            case 27:
                com.vungle.ads.internal.omsdk.c.a((com.vungle.ads.internal.omsdk.c) payload);
                return;
            case 28:
                com.vungle.ads.internal.ui.view.g.a((com.vungle.ads.internal.ui.view.g) payload);
                return;
            default:
                com.vungle.ads.internal.load.i.i((com.vungle.ads.internal.load.i) payload);
                return;
        }
    }
}
