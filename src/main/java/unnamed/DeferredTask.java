/*
 * Runs one of several deferred startup jobs chosen by an integer task id, so a single Runnable
 * type can be handed to threads, handlers or executors. Ids 0 to 12 select locale setup, overlay
 * restore, stop logging, notification topics and a chain that ends in a baseline profile write,
 * and any other id runs the display-resolution step. Some jobs schedule further instances of this
 * class: id 8 starts id 9 on a new thread, and id 10 posts id 11, which runs id 12 on a one-thread
 * executor. Each instance holds only its id and context, so runs share no state through this
 * object.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.selderel.optimize.MainActivity;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.overlay.OverlayService;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DeferredTask implements Runnable {

    /**
     * Selects the branch of run(); any value outside 0 to 12 falls into the resolution step.
     */
    public final int taskId;

    public final Context context;

    public DeferredTask(final Context context, final int taskId) {

        this.taskId = taskId;
        this.context = context;
    }

    /**
     * Always starts at id 10, which begins the delayed chain of ids 10, 11 and 12; the initializer
     * argument is not stored.
     */
    public DeferredTask(final ProfileInstallerInitializer initializer, final Context context) {

        this.taskId = 10;
        this.context = context;
    }

    @Override
            
    public final void run() {
        
        switch(taskId) {
            
            case 0:
                // LocaleManager exists from API 33, so older versions skip straight to setting the
                // done flag.
                if (Build.VERSION.SDK_INT >= 33) {

                    final ComponentName component = new ComponentName(

                            context,

                            "androidx.appcompat.app.AppLocalesMetadataHolderService");

                    final PackageManager pm = context.getPackageManager();

                    // The holder service's enabled state acts as a one-time marker: once it is
                    // enabled below, later runs skip this whole block.
                    if (pm.getComponentEnabledSetting(component) != PackageManager

                            .COMPONENT_ENABLED_STATE_ENABLED) {

                        // Stored locales are pushed to the platform only when no application
                        // locales are set yet, so locales already in place are not overwritten.
                        if (AppCompatDelegate.getApplicationLocales().isEmpty()) {

                            final String appLocales = AppSupport.readStoredLocales(context);

                            final Object localeManager =

                                    context.getSystemService("locale");

                            if (localeManager != null) {

                                ((android.app.LocaleManager) localeManager).setApplicationLocales(android.os.LocaleList.forLanguageTags(appLocales));

                            }

                        }

                        // DONT_KILL_APP keeps the running process alive while the component state
                        // changes.
                        pm.setComponentEnabledSetting(

                                component,

                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,

                                PackageManager.DONT_KILL_APP);

                    }

                }

                // Reached on every path through this case, including older APIs and an already
                // enabled component, so the flag always ends up true here.
                AppSupport.localesSynced = true;
            
                break;
                
            case 1:
                AppSupport.syncStoredLocales(context);
            
                break;
                
            case 2:
                 boolean savedRun = GameSpaceActivity.tokenCheckRunning;
                GfxOverlayManager.resetGfxState(context, new ResetCallback(1));
            
                break;
                
            case 3:
                boolean savedRunning2 = MainActivity.purchaseCheckRunning;
                OverlayService.startOrRestore(context);
            
                break;
                
            case 4: {
                boolean savedRunning = MainActivity.purchaseCheckRunning;

                // Blocks this thread for 5000 ms before the overlay's liveness is checked.
                SystemClock.sleep(5000);

                Context appContext = context.getApplicationContext();

                // All access to "selderel_stop_log" locks on DispatchHelper.class. A stop is recorded
                // only if live_at is set and the overlay is not running.
                synchronized(DispatchHelper.class) {

                    final SharedPreferences prefs = appContext

                            .getApplicationContext()

                            .getSharedPreferences("selderel_stop_log", Context.MODE_PRIVATE);

                    // 0 is the default for a missing key, so a stop is only recorded once some
                    // live time has been stored.
                    final long liveAt = prefs.getLong("live_at", 0L);

                    if (liveAt != 0L) {

                        final boolean isRunning = OverlayService

                                .isAlive();

                        if (!isRunning) {

                            DispatchHelper.recordStop(appContext, prefs, liveAt);

                        }

                    }

                }

                // The token is read under the lock but sent outside it, so the lock is not held
                // during ZyCore.overlayStats.
                String token;

                synchronized(DispatchHelper.class) {

                    token = appContext.getApplicationContext()

                            .getSharedPreferences("selderel_stop_log",

                                    Context.MODE_PRIVATE)

                            .getString("queue", null);

                }

                if (token != null && ZyCore.overlayStats(token)) {

                    synchronized(DispatchHelper.class) {

                        final SharedPreferences prefs = appContext

                                .getApplicationContext()

                                .getSharedPreferences("selderel_stop_log",

                                        Context.MODE_PRIVATE);

                        // Removes the entry only if it still holds the token just sent; if it was
                        // replaced in the meantime, the newer value is kept.
                        if (token.equals(prefs.getString("queue", null))) {

                            prefs.edit().remove("queue").commit();

                        }

                    }

                }
            
                break;
            }
                
            case 5: {
                final boolean savedAppStatus = MainActivity.purchaseCheckRunning;
                Context appContext = context.getApplicationContext();
                AppSupport.prepareNotifications(appContext);
                PackageInfo pInfo;
                String versionName = null;
                // Turns the version into a topic name by replacing each character that is not a
                // letter or digit with an underscore and prefixing v, so 1.2-beta becomes
                // v1_2_beta. A missing package or null version leaves it null and skips the topic
                // update.
                try {

                    pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);

                    final String rawVersion = pInfo.versionName;
                    if (rawVersion != null) {
                        versionName = "v" + rawVersion.replaceAll("[^0-9A-Za-z]", "_");
                    }

                } catch (PackageManager.NameNotFoundException ignored) {}

                SharedPreferences prefsTopic = appContext.getSharedPreferences("selderel_notify", Context.MODE_PRIVATE);
                String oldTopic = prefsTopic.getString("version_topic", null);

                // Acts only when the topic differs from the stored one, so the subscription work
                // runs once per version.
                if (versionName != null && !versionName.equals(oldTopic)) {
                    // An IllegalStateException from any messaging call abandons the update for
                    // this run.
                    try {
                        FirebaseMessaging fm = FirebaseMessaging.getInstance();
                        // The previous version's topic is unsubscribed before the new ones are
                        // requested.
                        if (oldTopic != null) fm.unsubscribeFromTopic(oldTopic);
                        final String finalVersion = versionName;
                        SharedPreferences finalPrefs = prefsTopic;
                        // Both subscriptions are awaited together; version_topic is not written in
                        // this method, and saving the new name is left to the completion listener.
                        Tasks.whenAll(

                                fm.subscribeToTopic("pengumuman"),

                                fm.subscribeToTopic(finalVersion)

                        ).addOnCompleteListener(new MultiCallback(1, finalPrefs, finalVersion));
                    } catch (IllegalStateException ignored) {}
                }
            
                break;
            }
                
            // Same call as id 9.
            case 6:
                OverlayService.restoreSettings(context);
            
                break;
                
            // Same call as id 3.
            case 7:
                OverlayService.startOrRestore(context);
            
                break;
                
            case 8:
                // Restores only when the service is not running and some state was saved; the
                // restore runs as id 9 on its own thread, so this call returns at once.
                if (!OverlayService.isAlive()
                        && OverlayService.hasAnySavedState(context)) {
                    new Thread(
                            new DeferredTask(context, 9), "acme-restore")
                            .start();
                }
            
                break;
                
            case 9:
                OverlayService.restoreSettings(context);
            
                break;
                
            case 10:
                // On API 28 and later HandlerFactory.createAsyncHandler supplies the main-thread
                // handler; older versions use a plain Handler on the main looper.
                Handler mainHandler = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)

                        ? HandlerFactory.createAsyncHandler(Looper.getMainLooper())

                        : new Handler(Looper.getMainLooper());

                Random rng = new Random();

                // Math.max(1000, 1) is 1000, so jitter is 0 to 999 ms and task 11 runs 5000 to
                // 5999 ms after this post.
                int jitter = rng.nextInt(Math.max(1000, 1));

                mainHandler.postDelayed(new DeferredTask(context, 11), jitter + 5000);
            
                break;
                
            case 11:
                // Zero core threads, at most one, and zero keep-alive: the single worker runs task
                // 12 off the main thread and exits once the queue is empty, leaving no idle thread
                // behind.
                ThreadPoolExecutor check3 = new ThreadPoolExecutor(

                        0,

                        1,

                        0L,

                        TimeUnit.MILLISECONDS,

                        new LinkedBlockingQueue<Runnable>());

                DeferredTask hcTask = new DeferredTask(context, 12);

                check3.execute(hcTask);
            
                break;
                
            case 12:
                ProfileInstaller.writeProfile(context);
            
                break;
                
            // If no resolution is recorded as applied, runs a ZyCore command, takes the first
            // output line of the form zr W H DPI and, when all three are positive, saves them and
            // shows a notification; it then builds and runs the restore command.
            default:
                final android.content.SharedPreferences resPrefs = ResolutionHelper.getPrefs(context);
                if (!resPrefs.getBoolean("applied", false)) {
                    final AccessManager access = AccessManager.getInstance(context);
                    String cmd = ZyCore.ovCmd(29, 0, 0, 0, null, null);
                    CodeLabel result = access.executeCommand(cmd);
                    // A non-zero result ends the task with nothing saved or restored.
                    if (!result.isZero()) {
                        return;
                    }
                    String rawOutput = result.label;
                    boolean applied = false;
                    // For example the line zr 1080 2400 420 gives w 1080, h 2400, dpi 420. The
                    // loop stops at the first line with four fields starting with zr, even if its
                    // numbers fail to parse or are not all positive.
                    for (String line : rawOutput.split("\n")) {
                        line = line.trim();
                        String[] parts = line.split(" ");
                        if (parts.length != 4 || !"zr".equals(parts[0])) continue;
                        try {
                            final int w = Integer.parseInt(parts[1]);
                            final int h = Integer.parseInt(parts[2]);
                            final int dpi = Integer.parseInt(parts[3]);
                            if (w > 0 && h > 0 && dpi > 0
                                    && !ResolutionHelper.getPrefs(context).getBoolean("applied", false)) {
                                final android.content.SharedPreferences savePrefs = context.getApplicationContext()
                                        .getSharedPreferences("selderel_resolution", Context.MODE_PRIVATE);
                                savePrefs.edit()
                                        .putBoolean("applied", true)
                                        .putInt("applied_w",   w)
                                        .putInt("applied_h",   h)
                                        .putInt("applied_dpi", dpi)
                                        .commit();
                                ResolutionHelper.showResolutionNotification(context, w, h, dpi);
                                applied = true;
                            }
                        } catch (NumberFormatException ignored) {}
                        break;
                    }
                    // Without a saved resolution there is nothing to restore, so the task ends.
                    if (!applied) {
                        return;
                    }
                }
                // Restore the resolution unless the process check already passes.
                final AccessManager accessRestore = AccessManager.getInstance(context);
                // The result has the shell form if CHECK; then :; else RESTORE; fi, where the
                // colon is a no-op.
                String processCheck = "if " + ResolutionHelper.buildProcessCheck(ResolutionHelper.scriptPath, ResolutionHelper.pidPath) + "; "
                        + "then :; "
                        + "else ";
                String restoreCmd = ZyCore.ovCmd(28, 0, 0, 0, null, null);
                // An empty restore command is replaced by true so the else branch still holds a
                // valid shell command.
                processCheck += ResolutionHelper.buildRestoreScript(context, ResolutionHelper.scriptPath, ResolutionHelper.pidPath, restoreCmd.isEmpty() ? "true" : restoreCmd, false) + "; "
                        + "fi";
                accessRestore.executeCommand(processCheck);
        
        }
        
    }
    
}
