/*
 * Shows which elevated-access paths are ready (root, Shizuku, ADB over TCP or wireless, and OTG)
 * and lets the user choose a mode ('c' or 'm'), a role ('k' or 't') and a connection tab ("tcp",
 * "wifi", "otg"). onViewCreated binds the views, builds the OTG status row and the three tabs,
 * then syncs every control to the current fields without animation. These three fields drive panel
 * visibility through updateVisibility, which also starts or stops the OTG poll loop. refreshStatus
 * reads the shared AccessManager and rewrites badges, labels and buttons, ending in refreshOtg.
 * onResume attaches the listeners and starts polling and the live-dot pulse, and onPause undoes
 * them in reverse.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.ZyTextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

public class PusatFragment extends Fragment {

    /**
     * String resource ids for the tutorial steps, in display order; addSteps numbers them from 1,
     * so reordering an array renumbers its steps on screen.
     */
    public static final int[] wifiSteps = {R.string.gl_pa_wifi_step1, R.string.gl_pa_wifi_step2,
        R.string.gl_pa_wifi_step3};

    public static final int[] kSteps = {R.string.gl_pa_k_step1, R.string.gl_pa_k_step2,
        R.string.gl_pa_k_step3, R.string.gl_pa_k_step4};

    public static final int[] tSteps = {R.string.gl_pa_t_step1, R.string.gl_pa_t_step2,
        R.string.gl_pa_t_step3, R.string.gl_pa_t_step4};

    /**
     * Only 'c' and 'm' are compared anywhere: 'c' shows cepatPanel and 'm' shows manualPanel;
     * change it through setMode so the cards and panels follow.
     */
    public char mode = 'c';
    /**
     * Selects which OTG sub-panel is shown; 't' together with mode 'm' and connType "otg" is one
     * of the conditions that keep the poll loop running.
     */
    public char role = 'k';

    /**
     * Must match a tab key ("tcp", "wifi" or "otg"); any other value, including null, hides all
     * three connection panels and leaves every tab unselected.
     */
    public String connType = "tcp";

    /**
     * Both PollTask runnables are posted to and removed from this main-thread handler, so removing
     * before posting keeps at most one pending copy from these methods.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posted by updatePollLoop only while isOtgActive() holds.
     */
    public final PollTask pollRunner = new PollTask(this, 1);
    /**
     * Assigned in onViewCreated, which runs before onResume, so the lifecycle methods and
     * refreshStatus can dereference it.
     */
    public AccessManager service;

    /**
     * Display density used to turn dp into pixels; for example 7 dp at density 2.75 gives
     * round(19.25) = 19 px.
     */
    public float density;
    public boolean dirty;
    /**
     * True only between onResume and onPause; it gates both the poll loop and the live-dot pulse.
     */
    public boolean resumed;
    /**
     * Port handed to startTcpip by connectTcp.
     */
    public int adbPort = 5555;
    /**
     * Set by connectTcp; while true, connectTcp returns early and refreshStatus leaves the TCP
     * button label alone.
     */
    public boolean connecting;
    public TextView statusText;
    public View tutorialPanel;
    public View liveRow;
    public View liveDot;
    public TextView livePath;
    public TextView liveTime;
    /**
     * The live dot pulses only when this, resumed and a visible liveRow are all true.
     */
    public boolean foreground;

    /**
     * One entry per connection key, filled in the order tcp, wifi, otg by onViewCreated.
     */
    public final TaskExecutor[] tabs = new TaskExecutor[3];
    /**
     * Registered with the service in onResume and removed in onPause.
     */
    public final ResolutionSyncTask serviceListener = new ResolutionSyncTask(this, 2);

    /**
     * Removed from the handler on every updateLiveDot call and run directly when the dot is live.
     */
    public final PollTask hideRunner = new PollTask(this, 0);

    /**
     * Installed as the storage listener only while resumed; onPause sets that slot back to null.
     */
    public final StatusListener statusListener = new StatusListener(this);

    public TextView rootSub;
    public TextView shizukuSub;
    public TextView rootBtnText;
    public TextView shizukuBtnText;
    public View rootBadge;
    public View shizukuBadge;
    public ZyBox rootBtn;
    public ZyBox shizukuBtn;

    public TextView tcpBadgeText;
    public TextView tcpPort;
    public ZyBox tcpConnect;
    public TextView tcpConnectText;
    public TextView wifiBadgeText;
    public ZyBox wifiSettings;
    public ZyBox wifiStart;
    public TextView wifiStartText;

    public TextView otgScanText;
    public TextView otgWaitText;
    public View otgWaitSpin;
    public ZyBox otgScan;
    public LinearLayout otgWaitRow;
    public ZyBox otgWaitDot;
    public ZyTextView otgWaitLabel;

    public View cepatPanel;
    public View manualPanel;
    public View tcpPanel;
    public View wifiPanel;
    public View otgPanel;
    public View otgKPanel;
    public View otgTPanel;

    /**
     * Mode cards are bound without radio and dot views, while role cards have both, so
     * animateToggle must check for them.
     */
    public OptionViews cableModeGroup;
    public OptionViews multiModeGroup;
    public OptionViews keyRoleGroup;
    public OptionViews tcpRoleGroup;

    /**
     * Non-null exactly while the pulse runs; updateLiveDot uses its nullness as the current state.
     */
    public ObjectAnimator dotAnimator;

    /**
     * Passing the layout id lets the default onCreateView inflate fragment_pusat.
     */
    public PusatFragment() {
        super(R.layout.fragment_pusat);
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        final Context cx = requireContext();
        density = getResources().getDisplayMetrics().density;

        v.setBackground(new GradientBackground(cx));

        // The insets listener gets the content's original bottom padding as its base, so applied
        // insets are added to it rather than replacing it.
        View content = v.findViewById(R.id.pa_content);
        int paddingBottom = content.getPaddingBottom();
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(paddingBottom, 5);
        ViewCompat.setOnApplyWindowInsetsListener(content, insetsListener);
        // Forces an insets dispatch now, so the padding is right on the first layout.
        content.requestApplyInsets();

        // Every later method reads access state through this object.
        service = AccessManager.getInstance(cx);

        statusText = v.findViewById(R.id.pa_status);
        tutorialPanel = v.findViewById(R.id.pa_tutorial);
        v.findViewById(R.id.pa_guide).setOnClickListener(new ActionClickListener2(this, 13));
        v.findViewById(R.id.pa_video).setOnClickListener(new ActionClickListener2(this, 0));

        liveRow = v.findViewById(R.id.pa_live);
        liveDot = v.findViewById(R.id.pa_live_dot);
        livePath = v.findViewById(R.id.pa_live_path);
        liveTime = v.findViewById(R.id.pa_live_time);

        rootSub = v.findViewById(R.id.pa_root_sub);
        shizukuSub = v.findViewById(R.id.pa_shizuku_sub);
        rootBtnText = v.findViewById(R.id.pa_root_btn_text);
        shizukuBtnText = v.findViewById(R.id.pa_shizuku_btn_text);
        rootBadge = v.findViewById(R.id.pa_root_badge);
        shizukuBadge = v.findViewById(R.id.pa_shizuku_badge);
        rootBtn = v.findViewById(R.id.pa_root_btn);
        shizukuBtn = v.findViewById(R.id.pa_shizuku_btn);
        rootBtn.setOnClickListener(new ActionClickListener2(this, 1));
        shizukuBtn.setOnClickListener(new ActionClickListener2(this, 2));

        tcpBadgeText = v.findViewById(R.id.pa_tcp_badge_text);
        tcpPort = v.findViewById(R.id.pa_tcp_port);
        tcpConnect = v.findViewById(R.id.pa_tcp_connect);
        tcpConnectText = v.findViewById(R.id.pa_tcp_connect_text);
        wifiBadgeText = v.findViewById(R.id.pa_wifi_badge_text);
        wifiSettings = v.findViewById(R.id.pa_wifi_settings);
        wifiStart = v.findViewById(R.id.pa_wifi_start);
        wifiStartText = v.findViewById(R.id.pa_wifi_start_text);
        tcpPort.setOnClickListener(new ActionClickListener2(this, 3));
        tcpConnect.setOnClickListener(new ActionClickListener2(this, 4));
        wifiSettings.setOnClickListener(new ActionClickListener2(this, 5));
        wifiStart.setOnClickListener(new ActionClickListener2(this, 6));

        otgScan = v.findViewById(R.id.pa_otg_scan);
        otgScanText = v.findViewById(R.id.pa_otg_scan_text);
        otgWaitText = v.findViewById(R.id.pa_otg_wait_text);
        otgWaitSpin = v.findViewById(R.id.pa_otg_wait_spin);
        otgScan.setOnClickListener(new ActionClickListener2(this, 7));

        // status row inserted above the OTG scan button
        final LinearLayout otgParent = (LinearLayout) otgScan.getParent();
        // The row is inserted at the scan button's current index, which puts it directly above
        // that button; otgScan's parent must be a LinearLayout or the cast above throws. It starts
        // GONE, and refreshOtg shows it only while the storage message is non-null.
        otgWaitRow = new LinearLayout(cx);
        otgWaitRow.setOrientation(LinearLayout.HORIZONTAL);
        otgWaitRow.setGravity(Gravity.CENTER_VERTICAL);
        otgWaitRow.setVisibility(View.GONE);
        // The dot is a square of 7 dp on each side.
        otgWaitDot = ZyBox.create(cx, 0f, true, 0f);
        otgWaitRow.addView(otgWaitDot, new LinearLayout.LayoutParams(
            Math.round(7 * density), Math.round(7 * density)));
        otgWaitLabel = new ZyTextView(cx);
        otgWaitLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        otgWaitLabel.setTypeface(FontLoader.getFont(cx, R.font.chakra_petch_semibold));
        // Zero width with weight 1 lets the label take all the width left after the dot and its 8
        // dp start margin.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
            ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        lp.setMarginStart(Math.round(8 * density));
        otgWaitRow.addView(otgWaitLabel, lp);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.topMargin = Math.round(14 * density);
        otgParent.addView(otgWaitRow, otgParent.indexOfChild(otgScan), p);

        v.findViewById(R.id.pa_close).setOnClickListener(new ActionClickListener2(this, 8));

        cepatPanel = v.findViewById(R.id.pa_cepat);
        manualPanel = v.findViewById(R.id.pa_manual);
        tcpPanel = v.findViewById(R.id.pa_tcp);
        wifiPanel = v.findViewById(R.id.pa_wifi);
        otgPanel = v.findViewById(R.id.pa_otg);
        otgKPanel = v.findViewById(R.id.pa_otg_k);
        otgTPanel = v.findViewById(R.id.pa_otg_t);

        // Passing 0 for the radio and dot ids leaves those fields null on the mode cards.
        cableModeGroup = bindOption(v, R.id.pa_mode_c, R.id.pa_mode_c_icon, 0, 0);
        multiModeGroup = bindOption(v, R.id.pa_mode_m, R.id.pa_mode_m_icon, 0, 0);

        keyRoleGroup = bindOption(v, R.id.pa_role_k, R.id.pa_role_k_icon, R.id.pa_role_k_radio,
            R.id.pa_role_k_dot);
        tcpRoleGroup = bindOption(v, R.id.pa_role_t, R.id.pa_role_t_icon, R.id.pa_role_t_radio,
            R.id.pa_role_t_dot);

        ((ZyBox) cableModeGroup.card).setOnClickListener(new ActionClickListener2(this, 9));
        ((ZyBox) multiModeGroup.card).setOnClickListener(new ActionClickListener2(this, 10));

        ((ZyBox) keyRoleGroup.card).setOnClickListener(new ActionClickListener2(this, 11));
        ((ZyBox) tcpRoleGroup.card).setOnClickListener(new ActionClickListener2(this, 12));

        // Label pairs of key and tab text; each key is stored on its tab and compared with
        // connType.
        final LinearLayout subs_containerLayout = v.findViewById(R.id.pa_subs);
        final String[][] liSubsDemand = {
            {"tcp", "TCP/IP"},
            {"wifi", "Wireless"},
            {"otg", "OTG"}
        };

        // The bound of 3 matches both the label table and the tabs array.
        for (var i = 0; i < 3; i++) {
            var h = new TaskExecutor(8);
            h.key = liSubsDemand[i][0];

            h.box = ZyBox.create(cx, 12, false, 1f);
            ZyTextView t = new ZyTextView(cx);
            t.setText(liSubsDemand[i][1]);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            t.setTypeface(FontLoader.getFont(cx, R.font.chakra_petch_semibold));
            t.setMaxLines(1);
            h.label = t;
            ((ZyBox) h.box).addView(t, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Width 0, height MATCH_PARENT (-1) and weight 1 split the row evenly; every tab after
            // the first gets a 6 dp start gap.
            final android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                -1, 1);
            if (i > 0) {
                params.setMarginStart(Math.round(6 * density));
            }
            subs_containerLayout.addView((ZyBox) h.box, params);
            // The tab's key is handed to its click listener.
            String subKey = (String) h.key;
            ((ZyBox) h.box).setOnClickListener(new IndexedClickListener(12, this, subKey));
            tabs[i] = h;
        }

        addSteps(v.findViewById(R.id.pa_wifi_steps), wifiSteps);
        addSteps(v.findViewById(R.id.pa_otg_k_steps), kSteps);
        addSteps(v.findViewById(R.id.pa_otg_t_steps), tSteps);

        // First sync runs without animation so the cards start in their final colors; with
        // defaults 'c' and 'k', the cable and key cards start active.
        animateToggle(cableModeGroup, mode == 'c', false);
        animateToggle(multiModeGroup, mode == 'm', false);
        animateToggle(keyRoleGroup, role == 'k', false);
        animateToggle(tcpRoleGroup, role == 't', false);
        // Only the tab whose key equals connType is highlighted; with the default "tcp" that is
        // the first.
        for (var h : tabs) {
            setTabSelected(h, ((String) h.key).equals(connType), false);
        }

        // Panels are set first, then refreshStatus fills labels (and through it refreshOtg and
        // updateLiveDot), then an automatic ADB attempt starts.
        updateVisibility();
        refreshStatus();
        startAutoAdb();
    }

    @Override
    public final void onResume() {
        super.onResume();
        service.addListener(serviceListener);
        service.storage.listener = statusListener;
        // root state: 4 granted, 2 unavailable, otherwise decided by the root check below
        if (service.state != 4
            && service.state != 2
            && !service.rootCheckStarted) {
            service.state = Constants.isRootAvailable() ? 3 : 2;
        }
        // Each resume tries automatic ADB again, under the same busy and wireless-setting guards.
        startAutoAdb();
        refreshStatus();
        // refreshStatus above still sees resumed as false, so updateLiveDot is called again below
        // to start the pulse with the new value.
        resumed = true;
        updatePollLoop();
        updateLiveDot();
    }

    @Override
    public final void onPause() {
        // Clearing resumed first makes updatePollLoop drop the pending poll without reposting and
        // makes updateLiveDot stop the pulse before the listeners are detached.
        resumed = false;
        updatePollLoop();
        updateLiveDot();
        service.storage.listener = null;
        service.removeListener(serviceListener);
        super.onPause();
    }

    public final void updateLiveDot() {
        // Covers calls that arrive before onViewCreated has bound the live row.
        if (liveRow == null) {
            return;
        }

        boolean live = false;
        // Removing hideRunner on every call drops any pending run when the dot is no longer live.
        handler.removeCallbacks(hideRunner);
        if (resumed && foreground && liveRow.getVisibility() == View.VISIBLE) {
            live = true;
            hideRunner.run();
        }
        var animatorAlive = dotAnimator != null;

        // The animator is created or cancelled only when the live state changes, so repeated calls
        // in the same state do not restart the pulse; each cycle fades 1 to 0.25 in 900 ms and
        // back, 1.8 s in all.
        if (live != animatorAlive) {
            if (live) {
                dotAnimator = ObjectAnimator.ofFloat(liveDot, View.ALPHA, 1f, 0.25f);
                dotAnimator.setDuration(900);
                dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
                dotAnimator.setRepeatMode(ValueAnimator.REVERSE);
                dotAnimator.start();
            } else {
                dotAnimator.cancel();
                dotAnimator = null;
                // Cancelling leaves alpha wherever the pulse stopped, so it is reset to fully
                // opaque.
                liveDot.setAlpha(1f);
            }
        }
    }

    public final void updatePollLoop() {
        // Removing first means repeated calls never stack two pending copies of the poll task.
        handler.removeCallbacks(pollRunner);
        if (isOtgActive()) {
            handler.post(pollRunner);
        }
    }

    /**
     * All four must hold; for example mode 'm', connType "otg" and role 'k' returns false, so no
     * polling.
     */
    public final boolean isOtgActive() {
        return resumed
            && mode == 'm'
            && "otg".equals(connType)
            && role == 't';
    }

    public final void setMode(char newMode) {
        // Re-selecting the current mode skips the animation and the visibility pass.
        if (mode == newMode) {
            return;
        }
        mode = newMode;
        animateToggle(cableModeGroup, newMode == 'c', true);
        animateToggle(multiModeGroup, newMode == 'm', true);
        updateVisibility();
    }

    public final void setRole(char newRole) {
        // Same early exit as setMode, for the role cards.
        if (role == newRole) {
            return;
        }
        role = newRole;
        animateToggle(keyRoleGroup, newRole == 'k', true);
        animateToggle(tcpRoleGroup, newRole == 't', true);
        updateVisibility();
    }

    public final void updateVisibility() {
        // The role panels depend only on role, and the connection panels only on connType.
        cepatPanel.setVisibility(mode == 'c' ? View.VISIBLE : View.GONE);
        manualPanel.setVisibility(mode == 'm' ? View.VISIBLE : View.GONE);
        tcpPanel.setVisibility("tcp".equals(connType) ? View.VISIBLE : View.GONE);
        wifiPanel.setVisibility("wifi".equals(connType) ? View.VISIBLE : View.GONE);
        otgPanel.setVisibility("otg".equals(connType) ? View.VISIBLE : View.GONE);
        otgKPanel.setVisibility(role == 'k' ? View.VISIBLE : View.GONE);
        otgTPanel.setVisibility(role == 't' ? View.VISIBLE : View.GONE);
        // A change to mode, connType or role can turn the OTG poll on or off, so the loop is
        // rechecked last.
        updatePollLoop();
    }

    public final void refreshStatus() {
        // Only state 3 makes the root button clickable at full opacity; 4 and 2 show their own
        // labels, and any other value shows inactive and activate but leaves the button dimmed to
        // 0.4 and not clickable.
        int rs = service.getCachedState();
        boolean rootOn = (rs == 4);
        rootBadge.setVisibility(rootOn ? View.VISIBLE : View.INVISIBLE);
        rootSub.setText(rootOn
            ? R.string.gl_pa_active
            : (rs == 2
            ? R.string.gl_pa_unavailable
            : R.string.gl_pa_inactive));
        boolean rootCta = (rs == 3);
        rootBtnText.setText(rootOn
            ? R.string.gl_pa_active
            : (rs == 2
            ? R.string.gl_pa_unavailable
            : R.string.gl_pa_activate));
        rootBtn.setClickable(rootCta);
        rootBtn.setAlpha(rootCta ? 1f : 0.4f);

        int sh = service.detectShizukuState();
        // The badge and clickability test the raw value 4, while the labels use the ordinal below;
        // the button stays clickable in every state but 4, including not installed.
        boolean shizukuOn = (sh == 4);
        shizukuBadge.setVisibility(shizukuOn ? View.VISIBLE : View.INVISIBLE);
        // 0: not installed, 1: installed but not running, 3: ready
        int shizukuIndex = TextMetrics.ordinal(sh);
        // Any ordinal other than 0, 1 or 3 falls through to the inactive and activate labels.
        shizukuSub.setText(shizukuIndex == 0
            ? R.string.gl_pa_not_installed
            : (shizukuIndex == 1
            ? R.string.gl_pa_not_running
            : (shizukuIndex == 3
            ? R.string.gl_pa_active
            : R.string.gl_pa_inactive)));
        shizukuBtnText.setText(shizukuIndex == 0
            ? R.string.gl_pa_install
            : (shizukuIndex == 1
            ? R.string.gl_pa_open_shizuku_btn
            : (shizukuIndex == 3
            ? R.string.gl_pa_active
            : R.string.gl_pa_activate)));
        shizukuBtn.setClickable(!shizukuOn);
        shizukuBtn.setAlpha(shizukuOn ? 0.4f : 1f);

        // With full access the tutorial hides and the live row shows; updateLiveDot runs after
        // that change because it checks the row's visibility.
        boolean full = service.isAvailable();
        statusText.setText(full ? R.string.gl_pa_full : R.string.gl_pa_limited);
        tutorialPanel.setVisibility(full ? View.GONE : View.VISIBLE);
        liveRow.setVisibility(full ? View.VISIBLE : View.GONE);
        updateLiveDot();

        // adb state: 2 tcp active, 3 wireless connected, 1 when not connected
        AdbTcpipManager mgr = service.rootService;
        // A disconnected manager is treated as state 1 whatever adbState holds.
        int adb = mgr.isConnected() ? mgr.adbState : 1;
        boolean adbOn = (adb == 2);
        boolean adbPending = (adb == 3);

        tcpBadgeText.setText(adbOn ? R.string.gl_pa_tcp_on : R.string.gl_pa_tcp_off);
        tcpBadgeText.setTextColor(colorOf(adbOn ? R.color.zy_accent : R.color.zy_text_dim));
        wifiBadgeText.setText(adbPending ? R.string.gl_pa_connected_caps : R.string.gl_pa_wifi_badge);
        wifiBadgeText.setTextColor(colorOf(adbPending ? R.color.zy_accent : R.color.zy_text_dim));

        boolean busy = service.rootService.busy;
        // While a connectTcp attempt is running, its connecting label is kept instead of being
        // recomputed.
        if (!connecting) {
            tcpConnectText.setText(adbOn
                ? R.string.gl_pa_connected
                : (busy
                ? R.string.gl_pa_connecting
                : R.string.gl_pa_connect));
        }
        // The wireless button label has no such guard and is recomputed on every refresh.
        wifiStartText.setText(adbPending
            ? R.string.gl_pa_connected
            : (busy
            ? R.string.gl_pa_connecting
            : R.string.gl_pa_start));

        refreshOtg();
    }

    public final void refreshOtg() {
        // Covers calls that arrive before the OTG views are bound.
        if (otgScanText == null) {
            return;
        }
        // Ordinals 1 to 4 pick the scanning, activate, activating and TCP-active labels; 0 or any
        // other value keeps the scan-USB text.
        int os = TextMetrics.ordinal(service.storage.otgState);
        String text = getString(R.string.gl_pa_scan_usb);
        if (os == 1) {
            text = getString(R.string.gl_pa_scanning);
        } else if (os == 2) {
            text = getString(R.string.gl_pa_activate);
        } else if (os == 3) {
            text = getString(R.string.gl_pa_activating);
        } else if (os == 4) {
            text = getString(R.string.gl_pa_tcp_active);
        }
        otgScanText.setText(text);

        String liError = service.storage.message;
        // The row shows only while a message exists; label and dot share one color, the error
        // color when the storage error flag is set and the accent otherwise.
        otgWaitRow.setVisibility(liError != null ? View.VISIBLE : View.GONE);
        if (liError != null) {
            int color = colorOf(service.storage.error
                ? R.color.zy_pa_error
                : R.color.zy_accent);
            otgWaitLabel.setText(liError);
            otgWaitLabel.setTextColor(color);
            otgWaitDot.setBg(color);
        }

        // The waiting text and spinner follow the manager's connection state: connected hides the
        // spinner.
        boolean targetOnline = service.rootService.isConnected();
        otgWaitText.setText(targetOnline
            ? R.string.gl_pa_connected
            : R.string.gl_pa_waiting_computer);
        otgWaitSpin.setVisibility(targetOnline ? View.GONE : View.VISIBLE);
    }

    public final void setTabSelected(TaskExecutor h, boolean selected, boolean animate) {
        // An unselected tab uses color 0, so its background and border are fully transparent.
        int bgC = selected ? colorOf(R.color.zy_accent_14) : 0;
        int borderC = selected ? colorOf(R.color.zy_accent_40) : 0;
        int textC = colorOf(selected ? R.color.zy_accent : R.color.zy_text_off);

        if (!animate) {
            ((ZyBox) h.box).setBg(bgC);
            ((ZyBox) h.box).setBorderColor(borderC);
            ((ZyTextView) h.label).setTextColor(textC);
            return;
        }

        // Starting from the colors currently drawn means a transition interrupted by another tap
        // continues from where it is; each run lasts 200 ms.
        int fromBg = ((ZyBox) h.box).getBg();
        int fromBorder = ((ZyBox) h.box).getBorderColor();
        int fromText = ((ZyTextView) h.label).getCurrentTextColor();
        ColorTransition transition = new ColorTransition(h, fromBg, bgC, fromBorder, borderC, fromText, textC);
        AnimUtils.animateValue(0, 1, 200L, 0L, Interpolators.standard, transition);
    }

    public final void addSteps(LinearLayout parent, int[] stepResIds) {
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (int i = 0; i < stepResIds.length; i++) {
            // Inflating with the parent but without attaching gives the row LinearLayout params,
            // which makes the cast below valid.
            View row = inflater.inflate(R.layout.item_pusat_step, parent, false);
            TextView num = row.findViewById(R.id.step_num);
            num.setText(String.valueOf(i + 1));
            TextView text = row.findViewById(R.id.step_text);
            text.setText(stepResIds[i]);
            // Only rows after the first get the 12 dp top gap; for kSteps the result is rows
            // numbered 1 to 4.
            if (i > 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) row.getLayoutParams();
                params.topMargin = Math.round(12 * density);
            }
            parent.addView(row);
        }
    }

    public final void connectTcp(boolean showTroubleshooting) {
        AdbTcpipManager mgr = service.rootService;
        // Returns without acting when an attempt is already running, the ADB state is already 2,
        // or the manager is busy.
        if (connecting || (mgr.isConnected() ? mgr.adbState : 1) == 2
            || service.rootService.busy) {
            return;
        }
        connecting = true;
        // The label changes before the asynchronous start so the tap is acknowledged at once.
        tcpConnectText.setText(R.string.gl_pa_connecting);
        service.rootService.startTcpip(adbPort, new TcpConnectCallback(this, showTroubleshooting));
    }

    public final void startAutoAdb() {
        AdbTcpipManager mgr = service.rootService;
        // A fresh listener is made on each call, separate from the statusListener field.
        StatusListener cb = new StatusListener(this);
        // Nothing starts while the manager is busy or wireless ADB is off in settings; otherwise
        // each call starts a new background thread.
        if (mgr.busy || !AdbTcpipManager.isWifiAdbEnabled(mgr.appContext)) {
            return;
        }
        new Thread(new AdbAutoTask(mgr, cb, 1), "selderel-adb-auto").start();
    }

    public final boolean startIntentSafely(Intent intent) {
        // Returns false for a null intent, and also when no activity can handle it.
        if (intent == null) {
            return false;
        }
        // The new-task flag is added to the caller's intent itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public final void showToast(String message) {
        // When the fragment is detached the toast is skipped silently.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public final int colorOf(int colorRes) {
        // requireContext() throws if the fragment is not attached, so call this only while
        // attached.
        return requireContext().getColor(colorRes);
    }

    public final OptionViews bindOption(View root, int cardId, int iconId, int badgeId, int dotId) {
        OptionViews vm = new OptionViews();
        vm.card = root.findViewById(cardId);
        vm.icon = root.findViewById(iconId);
        // A zero badge id skips both lookups, leaving radio and dot null.
        if (badgeId != 0) {
            vm.radio = root.findViewById(badgeId);
            vm.dot = root.findViewById(dotId);
        }
        ((ZyBox) vm.card).setShadowsB(new ShadowSpec[] {
            new ShadowSpec(0, 0, 3 * density, colorOf(R.color.zy_accent_08)),
            new ShadowSpec(8 * density, 24 * density, 0, colorOf(R.color.zy_accent_12))});
        // The two shadow layers are set once here; animateToggle only changes the shadow mix, 1
        // when active and 0 when not.
        return vm;
    }

    public final void animateToggle(OptionViews vm, boolean active, boolean animate) {
        // Each color is chosen from a pair by the active flag.
        int bg = colorOf(active ? R.color.zy_accent_10 : R.color.zy_white_03);
        int border = colorOf(active ? R.color.zy_accent_50 : R.color.zy_white_07);
        int icon = colorOf(active ? R.color.zy_accent : R.color.zy_text_dim);
        int dot = colorOf(!active ? R.color.zy_accent_0 : R.color.zy_accent);
        float shadow = active ? 1f : 0f;

        // The icon's tint is also stored in its tag, because the animated path below reads the
        // start color back from there.
        if (!animate) {
            ((ZyBox) vm.card).setBg(bg);
            ((ZyBox) vm.card).setBorderColor(border);
            ((ZyBox) vm.card).setShadowMix(shadow);
            ((ImageView) vm.icon).setColorFilter(icon);
            if (vm.radio != null) {
                ((ZyBox) vm.radio).setBorderColor(icon);
                ((ZyBox) vm.dot).setBg(dot);
            }
            ((ImageView) vm.icon).setTag(icon);
            return;
        }

        int fromBg = ((ZyBox) vm.card).getBg();
        int fromBorder = ((ZyBox) vm.card).getBorderColor();
        // Without an Integer tag the start equals the target, so the icon does not animate; cards
        // without a dot use the target dot color the same way.
        int fromIcon = (((ImageView) vm.icon).getTag() instanceof Integer)
            ? (Integer) ((ImageView) vm.icon).getTag()
            : icon;
        // Passing from-equals-target values keeps the shared animator from changing views that are
        // absent.
        int fromDot = (vm.dot != null) ? ((ZyBox) vm.dot).getBg() : dot;
        // The tag is set to the new target before the 250 ms run starts, so a toggle during the
        // run starts its icon from this target.
        float fromShadow = ((ZyBox) vm.card).getShadowMix();
        ((ImageView) vm.icon).setTag(icon);

        AnimUtils.animateValue(0, 1, 250L, 0L, Interpolators.standard, new PlanAnimator(vm, fromBg, bg, fromBorder, border,
            fromShadow, shadow, fromIcon, icon, fromDot, dot, 1));
    }
}
