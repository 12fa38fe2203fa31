/*
 * Runs one of many small deferred actions chosen by an integer selector, casting the target and
 * argument given at construction to the types that selector expects. Instances are posted to
 * handlers or threads, and some cases post further instances of this class. For example, case 5
 * gathers the heaviest running apps away from the views and hands the list to case 6 through the
 * panel's handler. Other cases restore overlays, track whether the game is in the foreground,
 * apply RAM-clean results, load billing prices, focus an editor, drain streams and forward calls
 * to ad libraries.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.ironsource.F2;
import com.ironsource.ac$a;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.InitializationListener;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.core.properties.SdkProperties;
import com.selderel.optimize.R;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionRunnable3 implements Runnable {
    /**
     * Picks the branch in run(); each value fixes the runtime types that target and argument must
     * have, and a mismatch fails with ClassCastException.
     */
    public final int selector;
    public final Object target;
    public final Object argument;

    public ActionRunnable3(int selector, Object target, Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        List<AppEntry> apps;
        switch (this.selector) {
            case 0:
                // Brings back every overlay that was hidden for the capture before deciding what
                // to do with the bitmap.
                FloatingBallController host = (FloatingBallController) this.target;
                Bitmap captured = (Bitmap) this.argument;
                if (host.edgeBar != null && host.edgeBar.hidden) { host.edgeBar.hidden = false; host.edgeBar.updateVisibility(); }
                if (host.meterOverlay != null) host.meterOverlay.setHidden(false);
                if (host.stripView != null) host.stripView.setHidden(false);
                for (OverlayController2 anchor : host.slots) {
                    if (anchor != null) { anchor.hidden = false; anchor.updateVisibility(); }
                }
                // The preview is shown only while the controller is not released and is in the
                // foreground; otherwise the pending flag is cleared and the bitmap is recycled so
                // its pixel memory is freed.
                if (!host.released && host.foreground) host.showCapturePreview(captured);
                else { host.previewPending = false; if (captured != null) captured.recycle(); }
                return;
            case 1:
                ScreenTimerTask timerTask = (ScreenTimerTask) this.target;
                String gameName = (String) this.argument;
                // Does nothing once the owner is released or already in the foreground; a matching
                // name sets clockSync and foreground, and the idle check is rescheduled in either
                // case.
                if (timerTask.owner.released || timerTask.owner.foreground) return;
                boolean matched = gameName.equals(timerTask.owner.ownPackage);
                if (matched) timerTask.owner.clockSync = true;
                // A name that does not match ownPackage sets foreground to false.
                timerTask.owner.setForeground(matched);
                timerTask.owner.scheduleIdleCheck();
                return;
            case 2:
                ScreenTimerTask screenTimerTask = (ScreenTimerTask) this.target;
                UsageResult entry = (UsageResult) this.argument;
                if (screenTimerTask.owner.released) return;
                // A null foregroundPackage leaves the foreground state unchanged, so only the stop
                // checks below run.
                if (entry.foregroundPackage != null) {
                    boolean gameMatch = entry.foregroundPackage.equals(screenTimerTask.owner.ownPackage);
                    if (gameMatch) screenTimerTask.owner.clockSync = true;
                    screenTimerTask.owner.setForeground(gameMatch);
                }
                if (screenTimerTask.owner.foreground) return;
                // 480000 ms = 8 minutes in the background
                if (!entry.ownActivityDestroyed && System.currentTimeMillis() - screenTimerTask.owner.lastActiveTime <= 480000L) return;
                screenTimerTask.owner.callbacks.onStop(entry.ownActivityDestroyed ? "game_closed" : "hidden_8m");
                return;
            case 3:
                ScreenListener timerTask11 = (ScreenListener) this.target;
                // Removes the anchor only if it is still the same object this task was made for,
                // so a newer anchor installed in the meantime survives.
                if (timerTask11.owner.overlayAnchor == ((PendingRequest) this.argument)) {
                    timerTask11.owner.removeOverlayAnchor();
                }
                return;
            case 4:
                CleanerPresenter panel0 = (CleanerPresenter) this.target;
                RamResult result = (RamResult) this.argument;
                RefreshTask2 ramTask = panel0.ramRefreshTask;
                Handler h = panel0.handler;
                TextView sub = panel0.ramSubText;
                TextView label0 = panel0.cleanLabel;
                View fill = panel0.cleanFill;
                Context ctx = panel0.context;
                // The result is applied only while the panel is not visible; the fill bar is reset
                // to zero width first in every such case.
                if (!panel0.visible) {
                    fill.animate().cancel();
                    fill.setScaleX(0f);
                    // A null result or one with cleaned false drops to the failure path below,
                    // which resets the label, redraws RAM text and shows the failure toast.
                    if (result != null) {
                        int pct = result.percentAfter;
                        if (result.cleaned) {
                            panel0.refreshTick = 2;
                            label0.setText(ctx.getString(R.string.gs_clean_again));
                            panel0.ramText.setText(result.percentBefore + "% \u2192 " + pct + "%");
                            long freed = result.freedBytes;
                            // Below 52428800 bytes freed, the optimal text is used; otherwise
                            // gigabytes with one decimal and a comma, e.g. 1610612736 bytes gives
                            // 1,5.
                            String subText = freed < 52428800L
                                ? ctx.getString(R.string.gs_ram_optimal)
                                : ctx.getString(R.string.gs_ram_freed,
                                    String.format(Locale.US, "%.1f", freed / 1073741824f).replace('.', ','));
                            sub.setText(subText);
                            sub.setTextColor(panel0.pfGreen);
                            panel0.currentValues[2] = pct;
                            // Refreshes the app list at once only when running with lastCpuSample
                            // zero; any queued refresh is removed first so it does not run twice.
                            if (panel0.running && panel0.lastCpuSample == 0) {
                                h.removeCallbacks(ramTask);
                                h.post(ramTask);
                            }
                            return;
                        }
                    }
                    panel0.refreshTick = 0;
                    label0.setText(ctx.getString(R.string.gs_clean_ram));
                    panel0.updateRamText();
                    GameSpaceActivity activity = (GameSpaceActivity) panel0.activityHolder.host;
                    activity.showStatusToast(R.drawable.ic_block,
                        panel0.pfHot, ctx.getString(R.string.gs_clean_fail));
                }
                return;
            case 5:
                RefreshTask2 rt = (RefreshTask2) this.target;
                HashSet<String> skip = (HashSet<String>) this.argument;
                CleanerPresenter panel0b = rt.panel;
                HashMap<String, Object[]> cache = panel0b.appCache;
                Context appContext = panel0b.appContext;
                // Tries ps with RSS and NAME columns first, then plain ps; if both give null, a
                // null list is handed to case 6, which then leaves the rows alone.
                Map<String, Long> memMap = panel0b.parseProcessMemory("ps -A -o RSS,NAME");
                if (memMap == null) memMap = panel0b.parseProcessMemory("ps -A");
                if (memMap != null) {
                    PackageManager pm = appContext.getPackageManager();
                    // This app, the home launcher and the current input method are added to the
                    // skip set so they are never listed.
                    skip.add(appContext.getPackageName());
                    try {
                        android.content.pm.ResolveInfo ri = pm.resolveActivity(
                            new android.content.Intent(android.content.Intent.ACTION_MAIN)
                                .addCategory(android.content.Intent.CATEGORY_HOME), 0);
                        if (ri != null && ri.activityInfo != null) skip.add(ri.activityInfo.packageName);
                    } catch (RuntimeException ignored) {}
                    String imePkg = android.provider.Settings.Secure.getString(
                        appContext.getContentResolver(), "default_input_method");
                    // The setting holds a component like package/class, and only the part before
                    // the slash is the package name.
                    if (imePkg != null && imePkg.contains("/")) skip.add(imePkg.substring(0, imePkg.indexOf('/')));
                    ArrayList<Map.Entry<String, Long>> sorted = new ArrayList<>(memMap.entrySet());
                    Collections.sort(sorted, new EntryComparator(1));
                    apps = new ArrayList<>(5);
                    // Walks the sorted entries and keeps the first five that are neither skipped
                    // nor marked as system or unresolvable.
                    for (Map.Entry<String, Long> memEntry : sorted) {
                        if (apps.size() >= 5) break;
                        String pkgName = memEntry.getKey();
                        if (skip.contains(pkgName)) continue;
                        // Results are cached per package, including a {null, null} marker for
                        // system apps and lookup failures, so PackageManager is asked once per
                        // package while the cache lasts.
                        Object[] appInfo = cache.get(pkgName);
                        if (appInfo == null) {
                            try {
                                ApplicationInfo appInfo3 = pm.getApplicationInfo(pkgName, 0);
                                appInfo = (appInfo3.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0
                                    ? new Object[]{null, null}
                                    : new Object[]{pm.getApplicationLabel(appInfo3).toString(), pm.getApplicationIcon(appInfo3)};
                            } catch (Exception ex) {
                                appInfo = new Object[]{null, null};
                            }
                            cache.put(pkgName, appInfo);
                        }
                        // A null label marks a system or unresolvable package; it is skipped and
                        // does not count toward the five.
                        if (appInfo[0] == null) continue;
                        // sizeMb is the memory value divided by 1024 and rounded, e.g. 153600
                        // becomes 150.
                        apps.add(new AppEntry(pkgName, (String) appInfo[0], (Drawable) appInfo[1],
                            Math.round(memEntry.getValue() / 1024f)));
                    }
                } else {
                    apps = null;
                }
                // The list is handed back through the panel's handler so case 6 does the view work
                // there.
                panel0b.handler.post(new ActionRunnable3(6, rt, apps));
                return;
            case 6:
                RefreshTask2 state = (RefreshTask2) this.target;
                List<AppEntry> freshApps = (List<AppEntry>) this.argument;
                CleanerPresenter panel1 = state.panel;
                // Rows are only touched while running with lastCpuSample zero and a non-null list.
                if (panel1.running && panel1.lastCpuSample == 0 && freshApps != null) {
                    ViewGroup list = panel1.appListLayout;
                    // Existing rows are kept if sizes and child count match and every position has
                    // the same package name and sizeMb; any difference rebuilds all rows.
                    boolean same = freshApps.size() == panel1.appList.size()
                        && list.getChildCount() == freshApps.size();
                    if (same) {
                        for (int i = 0; i < freshApps.size(); i++) {
                            if (!freshApps.get(i).packageName.equals(((AppEntry) panel1.appList.get(i)).packageName)
                                || freshApps.get(i).sizeMb != ((AppEntry) panel1.appList.get(i)).sizeMb) {
                                same = false; break;
                            }
                        }
                    }
                    if (!same) {
                        panel1.appList = freshApps;
                        list.removeAllViews();
                        for (AppEntry app2 : freshApps) {
                            View row = panel1.inflater.inflate(R.layout.item_pf_app, list, false);
                            ImageView icon0 = (ImageView) row.findViewById(R.id.pf_app_icon);
                            icon0.setImageDrawable(app2.icon);
                            icon0.setOutlineProvider(new RoundedOutline(panel1, 1));
                            icon0.setClipToOutline(true);
                            ((TextView) row.findViewById(R.id.pf_app_name)).setText(app2.label);
                            ((TextView) row.findViewById(R.id.pf_app_mb)).setText(app2.sizeMb + " MB");
                            row.findViewById(R.id.pf_app_btn).setOnClickListener(new AppClickListener(1, panel1, row, app2));
                            list.addView(row);
                        }
                        // An empty list shows the empty state; otherwise the empty view is hidden.
                        if (freshApps.isEmpty()) panel1.showEmptyState(true);
                        else panel1.emptyView.setVisibility(View.GONE);
                    }
                }
                return;
            case 7:
                ViewTransition anim1 = (ViewTransition) this.target;
                PermissionItem manager2 = (PermissionItem) this.argument;
                // Fades both views out over 200 ms and runs the follow-up task after the same
                // delay, so it starts once they are invisible; a null item resets the transition
                // instead.
                if (manager2 != null) {
                    View[] views = {anim1.primaryView, anim1.secondaryView};
                    for (View view : views) {
                        view.animate().alpha(0f).setDuration(200).setStartDelay(0).setInterpolator(Interpolators.decelerate).start();
                    }
                    anim1.postDelayed(new TaskRunnable2(20, anim1, manager2, views), 200);
                } else {
                    anim1.reset();
                }
                return;
            case 8:
                ((ProgressListener) this.target).onStep(((BillingResult) this.argument).getResponseCode() != 0 ? -1 : 0);
                return;
            case 9:
                PremiumSuccessPresenter bridge = (PremiumSuccessPresenter) this.target;
                HashMap<String, String> map = (HashMap<String, String>) this.argument;
                // Prices are applied only while host.initialized is false; later results are
                // dropped.
                if (!bridge.host.initialized) {
                    bridge.host.prices = map;
                    bridge.host.updatePriceLabels();
                    bridge.host.updateCtaState();
                }
                return;
            case 10:
                BillingManager bm = (BillingManager) this.target;
                PremiumSuccessPresenter presenter1 = (PremiumSuccessPresenter) this.argument;
                // When the client is not ready, an empty price map is applied so labels and the
                // CTA still update, just without prices.
                if (!bm.billingClient.isReady()) {
                    Map<String, String> empty = Collections.emptyMap();
                    if (!presenter1.host.initialized) {
                        presenter1.host.prices = empty;
                        presenter1.host.updatePriceLabels();
                        presenter1.host.updateCtaState();
                    }
                    return;
                }
                ArrayList<QueryProductDetailsParams.Product> prods = new ArrayList<>();
                // Queries the first three productIds as subscriptions, so the array must hold at
                // least three; the async result goes to MultiCallback mode 12 with the same
                // presenter.
                for (int i = 0; i < 3; i++) {
                    String pid = BillingManager.productIds[i];
                    prods.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(pid).setProductType(BillingClient.ProductType.SUBS).build());
                }
                bm.billingClient.queryProductDetailsAsync(
                    QueryProductDetailsParams.newBuilder().setProductList(prods).build(),
                    new MultiCallback(12, bm, presenter1));
                return;
            case 11:
                ResolutionEditorView editorView = (ResolutionEditorView) this.target;
                EditText input = (EditText) this.argument;
                // Focus is requested first because showSoftInput expects the view to be the
                // focused one.
                input.requestFocus();
                InputMethodManager manager4 = (InputMethodManager) editorView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager4 != null) manager4.showSoftInput(input, 0);
                return;
            case 12:
                // Reverts the resolution using the given context and reports its result to the
                // listener with false.
                ResolutionHelper.notifyCallback(
                    (StateListener) this.target,
                    ResolutionHelper.revertResolution((Context) this.argument), false);
                return;
            case 13:
                ((androidx.core.content.res.ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            case 14:
                LevelState levelState = (LevelState) this.target;
                LoadingListener listener = (LoadingListener) this.argument;
                // Re-posts the level state to the owner's main handler as DispatchTask mode 29.
                listener.owner.mainHandler.post(
                    new DispatchTask(29, listener.owner, levelState));
                return;
            case 15:
                // Copy each line of the stream into the queue, then always append the end marker.
                java.io.InputStream in = (java.io.InputStream) this.target;
                java.util.concurrent.BlockingQueue<String> outQueue =
                    (java.util.concurrent.BlockingQueue<String>) this.argument;
                try (java.io.BufferedReader r = new java.io.BufferedReader(
                    new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8))) {
                    String ln;
                    while ((ln = r.readLine()) != null) outQueue.add(ln);
                } catch (Exception ignored) {
                } finally {
                    outQueue.add(Constants.END_MARKER);
                }
                return;

            // Cases 16, 17 and 21 to 28, plus the default, only pass target and argument on to
            // library static methods.
            case 16:
                SdkProperties.c((InitializationListener) this.target, (String) this.argument);
                return;
            case 17:
                SdkProperties.b((IUnityAdsInitializationListener) this.target, (String) this.argument);
                return;
            case 18:
                StringBuilder stderrBuffer = (StringBuilder) this.target;
                Process sh = (Process) this.argument;
                // Appends the process's entire error stream to the buffer; if reading throws,
                // nothing is appended.
                try { stderrBuffer.append(unnamed.MathUtil.readFully(sh.getErrorStream())); }
                catch (java.io.IOException | RuntimeException ignored) { }
                return;
            case 19:
                AtomicBoolean flag = (AtomicBoolean) this.target;
                Runnable tail = (Runnable) this.argument;
                // The flag is set before the optional tail runs, so the tail already sees it as
                // true.
                flag.set(true);
                if (tail != null) tail.run();
                return;
            case 20:
                ViewHolder holder = (ViewHolder) this.target;
                PanelController panel = (PanelController) holder.host;
                // Moves the panel view to the top of its parent's drawing order, then refreshes
                // its contents.
                panel.getPanelView().bringToFront();
                panel.updatePanel();
                return;
            case 21:
                IUnityAdsLoadListener loadListener = (IUnityAdsLoadListener) this.target;
                String adPlacement = (String) this.argument;
                UnityAdsImplementation.b(loadListener, adPlacement);
                return;

            case 22:
                ac$a.b((F2) this.target, (com.ironsource.i2) this.argument);
                return;
            case 23:
                com.vungle.ads.internal.session.b.a((File) this.target, (String) this.argument);
                return;
            case 24:
                com.ironsource.b9.b((com.ironsource.b9) this.target, (Set) this.argument);
                return;
            case 25:
                com.ironsource.b9.d((com.ironsource.b9) this.target, (LevelPlayImpressionDataListener) this.argument);
                return;
            case 26:
                com.vungle.ads.internal.platform.c.a((com.vungle.ads.internal.platform.c) this.target,
                    (com.vungle.ads.internal.network.w) this.argument);
                return;
            case 27:
                com.ironsource.fb.h((com.ironsource.fb) this.target, (LevelPlayImpressionDataListener) this.argument);
                return;
            case 28:
                com.ironsource.fb.g((com.ironsource.k0) this.target, (com.ironsource.fb) this.argument);
                return;
            // Any selector not matched above, including negatives and values over 28, lands here.
            default:
                com.ironsource.fb.k((com.ironsource.fb) this.target, (LevelPlayAdInfo) this.argument);
                return;
        }
    }
}
