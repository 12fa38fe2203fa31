/*
 * Drives a profile screen: device usage bars, access and session text, level segments, a plan chip
 * and badge, the player id and build and device details. onViewCreated binds the views, fills what
 * is known at once and hands loading work to two single-thread executors, while every view update
 * runs on the main thread through mainHandler. The visible and started flags feed refreshPolling,
 * which starts or stops the three repeating handler tasks and the default network callback as one
 * unit; onPause stops them directly. Fields holding the last shown text or fraction let updates
 * skip views whose value has not changed.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.ui.BarView;
import com.selderel.optimize.ui.ZyBox;

import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class ProfileFragment extends Fragment {
    public static final String LABEL_PRIMARY = StringDecoder.decode("");
    public static final String LABEL_SECONDARY = StringDecoder.decode("");
    public AccessManager accessManager;
    public ConnectivityManager connectivityManager;
    public DefaultNetworkCallback networkCallback;
    /**
     * Volatile because it is read from the main thread in updateAccessInfo while other code may
     * write it from another thread.
     */
    public volatile String accessDetail;
    public String lastAccessText;
    public String lastSessionText;
    public ValueAnimator animator;
    public TextView playerIdView;
    public int playerIdRetryCount;
    public TextView ramValueView;
    public TextView storageValueView;
    public TextView cpuValueView;
    public TextView pingValueView;
    public TextView pingHostView;
    public BarView ramBar;
    public BarView storageBar;
    public BarView cpuBar;
    public boolean visible;
    public boolean started;
    public boolean pollingActive;
    public boolean fetchStarted;
    public long fetchStartTime;
    public TextView accessSubView;
    public TextView sessionView;
    public TextView levelView;
    public TextView scoreView;
    public TextView planTextView;
    public TextView planSubView;
    public TextView badgeTextView;
    public ZyBox planChip;
    public ZyBox badge;
    public ImageView badgeIcon;
    public BarView scoreBar;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService networkExecutor = Executors.newSingleThreadExecutor();
    /**
     * Starting at -1 makes the first applyFraction call always redraw, because any clamped value
     * differs from -1 by at least 1.
     */
    public float lastRamFraction = -1.0F;
    public float lastStorageFraction = -1.0F;
    public float lastCpuFraction = -1.0F;
    /**
     * Filled in onViewCreated; updateLevel indexes all three, so it must not run before they are
     * bound.
     */
    public final View[] levelSegments = new View[3];
    /**
     * The three Runnables are posted on mainHandler and removed by identity, so these same
     * instances must be used for both post and removeCallbacks.
     */
    public final PlayerIdPoller pollTask = new PlayerIdPoller(this, 0);
    public final ProfileTicker pingTask = new ProfileTicker(this, 0);
    public final ProfileTicker tickTask = new ProfileTicker(this, 1);

    public ProfileFragment() {
        super(R.layout.fragment_profile);
    }

    // Clamps the fraction to [0, 1] and only updates the bar when it moved noticeably.
    public static float applyFraction(BarView view, float fraction, float previous) {
        float clamped = Math.max(0.0F, Math.min(1.0F, fraction));
        // Example: previous -1 and fraction 0 differ by 1, so the bar is set; 0.502 after 0.5
        // differs by 0.002 and is skipped.
        if (Math.abs(clamped - previous) >= 0.005F) {
            view.setFraction(clamped);
        }
        // The clamped value is returned whether or not the bar was redrawn.
        return clamped;
    }

    /**
     * Builds the access line and the elapsed session time, writes each TextView only when its text
     * changed, and returns the stored session start time, which is 0 when none is recorded.
     */
    public final long updateAccessInfo() {
        String access = this.accessManager.getAccessLabel();
        long startTime = SessionStore.getStartTime(requireContext(), access);
        // Copied once into a local so the null check and the formatted text use the same value
        // even if another thread changes the field between them.
        String detail = this.accessDetail;
        String accessText;
        // Three cases: no access label gives the inactive text, a label without detail fills one
        // format argument, and a label with detail fills two.
        if (access == null) {
            accessText = getString(R.string.hm_access_inactive);
        } else if (detail == null) {
            accessText = getResources().getString(R.string.hm_access_active_1, access);
        } else {
            accessText = getResources().getString(R.string.hm_access_active_2, access, detail);
        }
        long seconds = 0L;
        if (startTime != 0L) {
            // Clamped at zero so a start time later than the clock cannot give negative seconds;
            // with no start time the session shows zero.
            seconds = Math.max(0L, (System.currentTimeMillis() - startTime) / 1000L);
        }
        // The seconds split into hours, minutes within the hour and seconds within the minute:
        // 3725 seconds gives 1, 2 and 5.
        String sessionText = String.format(Locale.US, "", Long.valueOf(seconds / 3600L), Long.valueOf(seconds / 60L % 60L),
                Long.valueOf(seconds % 60L));
        if (!accessText.equals(this.lastAccessText)) {
            this.lastAccessText = accessText;
            this.accessSubView.setText(accessText);
        }
        if (!sessionText.equals(this.lastSessionText)) {
            this.lastSessionText = sessionText;
            this.sessionView.setText(sessionText);
        }
        return startTime;
    }

    public final void updateLevel() {
        // Expects at least three entries: index 1 is shown as the level, never below 1, and index
        // 2 is the number of lit segments.
        int[] info = ZyCore.levelInfo();
        this.levelView.setText(String.valueOf(Math.max(1, info[1])));
        int filled = info[2];
        View[] viewArr = this.levelSegments;
        for (int index = 0; index < viewArr.length; index++) {
            // With filled 2, segments 0 and 1 get the on drawable and segment 2 the track; 0 or
            // less lights none, 3 or more lights all.
            viewArr[index].setBackgroundResource(index < filled ? R.drawable.bar_seg_on : R.drawable.bar_track_14);
        }
    }

    public final void fetchRemoteData() {
        // Guard flag so repeated calls submit the remote loader only while it is unset; it is set
        // before the task is queued.
        if (this.fetchStarted) {
            return;
        }
        this.fetchStarted = true;
        this.fetchStartTime = System.currentTimeMillis();
        // The application context is handed to the loader so the background task does not depend
        // on the fragment's own context.
        this.networkExecutor.execute(new ProfileLoader(this, requireContext().getApplicationContext(), 0));
    }

    public final void updatePlanBadge() {
        // planChip is null until onViewCreated binds it, so calls made earlier do nothing.
        if (this.planChip == null) {
            return;
        }
        String[] plan = ZyCore.plan();
        // Premium only when a third entry exists and equals "1"; a shorter array means the free
        // plan.
        boolean premium = plan.length >= 3 && "1".equals(plan[2]);
        Context context = requireContext();
        int gold = context.getColor(R.color.zy_gold);
        this.planTextView.setText(premium ? R.string.hm_plan_premium : R.string.hm_plan_free);
        int daysLeft = -1;
        try {
            if (plan.length >= 2) {
                // A missing or unparsable second entry leaves daysLeft at -1, which selects the
                // lifetime text below.
                daysLeft = Integer.parseInt(plan[1]);
            }
        } catch (NumberFormatException e) {
        }
        // Negative means lifetime, 0 or 1 shows the last-day text, and larger values fill the days
        // format, for example "7" gives 7.
        this.planSubView.setText(daysLeft < 0 ? context.getString(R.string.hm_plan_lifetime)
                : daysLeft <= 1 ? context.getString(R.string.hm_plan_last_day)
                : context.getString(R.string.hm_plan_days_fmt, Integer.valueOf(daysLeft)));
        this.planTextView.setTextColor(premium ? gold : context.getColor(R.color.zy_accent));
        this.planChip.setBg(context.getColor(premium ? R.color.zy_gold_12 : R.color.zy_accent_12));
        this.planChip.setBorderColor(context.getColor(premium ? R.color.zy_gold_35 : R.color.zy_accent_30));
        float density = getResources().getDisplayMetrics().density;
        if (premium) {
            int ink = context.getColor(R.color.zy_ov_gold_ink);
            int fill = context.getColor(R.color.zy_gold_fill);
            this.badge.setBg(fill);
            this.badge.setBorderColor(fill);
            // Shadow sizes are given in pixels by multiplying by display density: at density 2.0
            // they become 12 and 40.
            this.badge.setShadowsA(new ShadowSpec(6.0F * density, density * 20.0F, 0.0F,
                    context.getColor(R.color.zy_gold_glow)));
            this.badgeIcon.setColorFilter(ink);
            this.badgeTextView.setTextColor(ink);
            this.badgeTextView.setText(R.string.hm_premium_active);
        } else {
            this.badge.setBg(context.getColor(R.color.zy_gold_12));
            this.badge.setBorderColor(context.getColor(R.color.zy_gold_35));
            // Called with no arguments, so the free-plan badge gets no shadow, in contrast to the
            // premium branch.
            this.badge.setShadowsA();
            this.badgeIcon.setColorFilter(gold);
            this.badgeTextView.setTextColor(gold);
            this.badgeTextView.setText(R.string.hm_buy_premium);
        }
    }

    public final void refreshPlayerId() {
        // Polled calls can arrive after the view is destroyed; without a view the TextView would
        // be stale, so nothing is done.
        if (getView() == null) {
            return;
        }
        String strPlayerId = ZyCore.playerId();
        TextView textView = this.playerIdView;
        textView.setText(strPlayerId.isEmpty() ? "––––––––" : strPlayerId);
        PlayerIdPoller poller = this.pollTask;
        // Any pending poll is removed first, so each call leaves at most one scheduled retry.
        this.mainHandler.removeCallbacks(poller);
        // Polling stops once an id is known or when refreshPolling has turned polling off.
        if (!strPlayerId.isEmpty() || !this.pollingActive) {
            return;
        }
        int i = this.playerIdRetryCount + 1;
        this.playerIdRetryCount = i;
        // The first ten empty results retry every 1.5 seconds; from the eleventh on, each attempt
        // also starts a BackgroundJob on a new thread and waits 15 seconds.
        if (i <= 10) {
            this.mainHandler.postDelayed(poller, 1500L);
            return;
        }
        new Thread(new BackgroundJob(13), "appcore-id-retry").start();
        this.mainHandler.postDelayed(poller, 15000L);
    }

    public final void refreshPolling() {
        // Polling runs only while the fragment is both visible and started and has a view.
        boolean z = this.visible && this.started && getView() != null;
        // Returning on no change keeps repeated calls from posting a second copy of each task.
        if (z == this.pollingActive) {
            return;
        }
        this.pollingActive = z;
        // All three tasks are removed before the new state is applied, so switching on never
        // doubles a task already queued.
        this.mainHandler.removeCallbacks(this.tickTask);
        this.mainHandler.removeCallbacks(this.pingTask);
        this.mainHandler.removeCallbacks(this.pollTask);
        setNetworkCallback(z);
        if (z) {
            // Both tasks are posted with no delay, so the first tick and ping run on the next pass
            // of the main loop.
            this.mainHandler.post(this.tickTask);
            this.mainHandler.post(this.pingTask);
            refreshPlayerId();
            updateLevel();
            updatePlanBadge();
            ValueAnimator valueAnimator = this.animator;
            // Any running score animation is cancelled and the bar and number reset to zero, so
            // the loader queued below starts from an empty score.
            if (valueAnimator != null) {
                valueAnimator.cancel();
                this.animator = null;
            }
            BarView barView = this.scoreBar;
            if (barView != null) {
                barView.setReveal(0.0f);
                this.scoreView.setText("0");
            }
            // Queued on the background executor, separate from the network executor, so this load
            // does not wait behind the remote fetch.
            this.backgroundExecutor.execute(new ProfileLoader(this, requireContext().getApplicationContext(), 2));
            return;
        }
        // When polling turns off, the score is reset the same way, so the next activation shows it
        // rising from zero again.
        ValueAnimator valueAnimator2 = this.animator;
        if (valueAnimator2 != null) {
            valueAnimator2.cancel();
            this.animator = null;
        }
        BarView barView2 = this.scoreBar;
        if (barView2 != null) {
            barView2.setReveal(0.0f);
            this.scoreView.setText("0");
        }
    }

    public final void setNetworkCallback(boolean z) {
        // Registers only when enabling and no callback is held, so repeated enabling does not
        // register twice.
        if (z && this.networkCallback == null) {
            if (this.connectivityManager == null) {
                // The ConnectivityManager is fetched lazily and cached for the later unregister
                // call.
                this.connectivityManager = (ConnectivityManager) requireContext().getSystemService("connectivity");
            }
            ConnectivityManager connectivityManager = this.connectivityManager;
            if (connectivityManager != null) {
                DefaultNetworkCallback callback = new DefaultNetworkCallback(this, 3);
                try {
                    connectivityManager.registerDefaultNetworkCallback(callback);
                    // The field is set only after a successful registration; on a RuntimeException
                    // it stays null, so a later enable tries again.
                    this.networkCallback = callback;
                    return;
                } catch (RuntimeException unused) {
                    return;
                }
            }
            return;
        }
        // Disabling with no registered callback, or enabling while one is held, has nothing to do.
        if (z || this.networkCallback == null) {
            return;
        }
        try {
            this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
        } catch (RuntimeException unused2) {
        }
        // Cleared even if unregistering threw, so the next enable registers a fresh callback.
        this.networkCallback = null;
    }

    @Override
    public final void onDestroy() {
        // shutdownNow interrupts running loaders and rejects later submissions, so these executors
        // are unusable after this point.
        this.backgroundExecutor.shutdownNow();
        this.networkExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Tasks are stopped here directly rather than through refreshPolling; because
        // pollingActive becomes false, the refreshPolling from onResume sees a change and starts
        // everything again.
        this.pollingActive = false;
        this.mainHandler.removeCallbacks(this.tickTask);
        this.mainHandler.removeCallbacks(this.pingTask);
        this.mainHandler.removeCallbacks(this.pollTask);
        setNetworkCallback(false);
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            // The animator is cancelled but the field is kept, so refreshPolling later cancels it
            // again and clears it.
            valueAnimator.cancel();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set after super.onResume and before refreshPolling, which reads it to decide whether
        // polling should run.
        this.started = true;
        refreshPolling();
    }

    @Override
    public final void onStop() {
        // Cleared before refreshPolling so it computes false and stops the tasks before
        // super.onStop.
        this.started = false;
        refreshPolling();
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.setBackground(new GradientBackground(requireContext()));
        View contentView = view.findViewById(R.id.profile_content);
        View fadeView = view.findViewById(R.id.profile_fade);
        // The original bottom padding and fade height are read before any insets are applied and
        // handed to the insets listener.
        int paddingBottom = contentView.getPaddingBottom();
        int fadeHeight = fadeView.getLayoutParams().height;
        WindowInsetsPadder windowInsetsPadder = new WindowInsetsPadder(fadeView, paddingBottom, fadeHeight);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, windowInsetsPadder);
        // Insets are requested explicitly so the new listener runs for the freshly created view.
        contentView.requestApplyInsets();
        View pairView = view.findViewById(R.id.profile_pair);
        pairView.setOnTouchListener(new NoOpTouchListener(8));
        pairView.setOnClickListener(new ActionClickListener3(this, 2));
        View settingsView = view.findViewById(R.id.profile_settings);
        settingsView.setOnTouchListener(new NoOpTouchListener(9));
        settingsView.setOnClickListener(new ActionClickListener3(this, 3));
        view.findViewById(R.id.profile_whatsapp).setOnClickListener(new ActionClickListener3(this, 4));
        view.findViewById(R.id.profile_tiktok).setOnClickListener(new ActionClickListener3(this, 5));
        this.ramValueView = (TextView) view.findViewById(R.id.profile_ram_value);
        this.storageValueView = (TextView) view.findViewById(R.id.profile_storage_value);
        this.cpuValueView = (TextView) view.findViewById(R.id.profile_cpu_value);
        this.pingValueView = (TextView) view.findViewById(R.id.profile_ping_value);
        this.pingHostView = (TextView) view.findViewById(R.id.profile_ping_host);
        this.ramBar = (BarView) view.findViewById(R.id.profile_ram_bar);
        this.storageBar = (BarView) view.findViewById(R.id.profile_storage_bar);
        this.cpuBar = (BarView) view.findViewById(R.id.profile_cpu_bar);
        // The access manager and both access TextViews must be set before updateAccessInfo below,
        // which reads all three.
        this.accessManager = AccessManager.getInstance(requireContext());
        this.accessSubView = (TextView) view.findViewById(R.id.profile_access_sub);
        this.sessionView = (TextView) view.findViewById(R.id.profile_session);
        this.levelView = (TextView) view.findViewById(R.id.profile_level);
        this.scoreView = (TextView) view.findViewById(R.id.profile_score);
        this.scoreBar = (BarView) view.findViewById(R.id.profile_score_bar);
        View[] viewArr = this.levelSegments;
        viewArr[0] = view.findViewById(R.id.profile_lv_seg1);
        viewArr[1] = view.findViewById(R.id.profile_lv_seg2);
        viewArr[2] = view.findViewById(R.id.profile_lv_seg3);
        updateAccessInfo();
        updateLevel();
        this.planChip = (ZyBox) view.findViewById(R.id.profile_plan_chip);
        this.planTextView = (TextView) view.findViewById(R.id.profile_plan_text);
        this.planSubView = (TextView) view.findViewById(R.id.profile_plan_sub);
        this.badge = (ZyBox) view.findViewById(R.id.profile_badge);
        this.badgeIcon = (ImageView) view.findViewById(R.id.profile_badge_icon);
        this.badgeTextView = (TextView) view.findViewById(R.id.profile_badge_text);
        // Badge and plan views are bound before updatePlanBadge, whose null check on planChip
        // would otherwise skip the update.
        this.badge.setOnClickListener(new ActionClickListener3(this, 0));
        updatePlanBadge();
        TextView textView = (TextView) view.findViewById(R.id.profile_player_id);
        this.playerIdView = textView;
        textView.setOnClickListener(new ActionClickListener3(this, 1));
        // The player id field is set just above because refreshPlayerId writes to it directly.
        refreshPlayerId();
        TextView versionView = (TextView) view.findViewById(R.id.profile_version);
        Context context = requireContext();
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long version code is read; older releases fall back to the int
            // versionCode field.
            long versionCode = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            version = "" + packageInfo.versionName + "-" + versionCode;
        } catch (Exception e) {
        }
        versionView.setText(version);
        TextView modelView = (TextView) view.findViewById(R.id.profile_device_model);
        modelView.setText(Build.MODEL);
        ((TextView) view.findViewById(R.id.profile_device_version)).setText("Android " + Build.VERSION.RELEASE);
        TextView textView2 = (TextView) view.findViewById(R.id.profile_device_abi);
        String[] strArr = Build.SUPPORTED_ABIS;
        // Shows the first supported ABI, or an empty string when the list is null or empty.
        textView2.setText((strArr == null || strArr.length <= 0) ? "" : strArr[0]);
        this.pingValueView.setText("");
        // Two loads start here: loader kind 1 on the background executor, then the one-time remote
        // fetch on the network executor.
        this.backgroundExecutor.execute(new ProfileLoader(this, requireContext().getApplicationContext(), 1));
        fetchRemoteData();
    }
}
