/*
 * Builds a full-screen, non-cancelable dialog that holds a scrim and a scrolling card. The card
 * contains an animated signal icon, title and body text, two status rows and an actions area; row
 * 0 is Wi-Fi and row 1 is cellular. setState resets the texts, empties the actions area and
 * restarts the icon's animators, and showOffState and retry then fill the actions area for the off
 * and trying states. retry only proceeds from the off state while the dialog is showing and not
 * dismissed, and it hands a network check to the RetryController. cancelTimer and dismiss stop the
 * shared handler tick and animators.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.ui.ZyTextView;

/** Full-screen dialog that reports Wi-Fi and mobile data status and offers retry and settings actions. */
public final class NetworkOffDialog {

  /**
   * In setState, STATE_OFF selects the wifi-off drawable, OFF and TRYING get a looping icon pulse,
   * and only STATE_ON makes the title a live region and uses noInternetGlyph.
   */
  private static final int STATE_TRYING = 1;
  private static final int STATE_OFF = 0;
  private static final int STATE_ON = 2;

  /**
   * Codes that updateStatus accepts for each row. Only CONNECTED (0) is drawn in the "ok" colors,
   * and 1 or any unlisted value falls to the default "off" text.
   */
  private interface Status {
    int CONNECTED = 0;
    int NO_INTERNET = 2;
    int NOT_CONNECTED = 3;
    int STANDBY = 4;
    int SEARCHING = 5;
  }

  public final Activity activity;
  public final RetryController retryController;
  public final float density;
  public final boolean reduceMotion;
  public final boolean rtl;
  public final Dialog dialog;
  public final View scrim;
  public final ConnectionCard card;
  public final SignalIconView iconView;
  public final ZyTextView titleText;
  public final ZyTextView bodyText;
  public final LinearLayout actionsLayout;
  public final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * showOffState posts this one second after startMillis, and cancelTimer removes it.
   */
  public final TickRunnable tickRunnable = new TickRunnable(this, 1);
  public final StatusTile[] tiles = new StatusTile[2];
  public final TextView[] statusViews = new TextView[2];
  /**
   * showOffState sets this to 5. updateCountdown shows it and, under reduced motion, scales the
   * fill to (5 - countdown) / 5; for example, 3 gives 0.4.
   */
  public int countdown;
  public long startMillis;
  /**
   * -1 means no state has been set yet, so the first setState always counts as a change and runs
   * the icon fade unless motion is reduced.
   */
  public int state = -1;
  /**
   * Set first thing in dismiss; retry returns immediately once it is true.
   */
  public boolean dismissed;
  /**
   * fillView and countText exist only while the off-state retry button is shown. setState nulls
   * both, so updateCountdown does nothing in other states.
   */
  public View fillView;
  public ZyTextView countText;
  /**
   * The dialog-level pulse, separate from the icon's own animators. showOffState starts it only
   * when animators are enabled, and cancelTimer stops it.
   */
  public ValueAnimator pulseAnimator;
  /**
   * Cubic Bezier with control points (0,0) and (0.58,1), the standard ease-out curve.
   */
  public static final PathInterpolator easeInterpolator = new PathInterpolator(0.0f, 0.0f, 0.58f, 1.0f);

  public NetworkOffDialog(MainActivity activity, RetryController retryController) {
    this.activity = activity;
    this.retryController = retryController;
    density = activity.getResources().getDisplayMetrics().density;
    // True when the system has animator scale turned off. Looping animations are then skipped and
    // the countdown fill is set step by step.
    reduceMotion = !ValueAnimator.areAnimatorsEnabled();
    // Only used to choose the retry button's two shadow parameters, 8/20 instead of 6/18.
    rtl = AppUtils.getThemeMode(activity) == 1;
    dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
    ViewGroup root = new FrameLayout(activity);
    scrim = new View(activity);
    scrim.setBackgroundColor(activity.getColor(R.color.zy_nt_scrim));
    root.addView(scrim, new FrameLayout.LayoutParams(-1, -1));
    ScrollView scroll = new ScrollView(activity);
    scroll.setFillViewport(true);
    scroll.setVerticalScrollBarEnabled(false);
    scroll.setClipChildren(false);
    scroll.setClipToPadding(false);
    FrameLayout scrollContent = new FrameLayout(activity);
    scrollContent.setClipChildren(false);
    scroll.addView(scrollContent, new FrameLayout.LayoutParams(-1, -2));
    root.addView(scroll, new FrameLayout.LayoutParams(-1, -1));
    ViewCompat.setOnApplyWindowInsetsListener(scroll, new InsetsPaddingListener(0, 11));
    card = new ConnectionCard(this, activity);
    int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
    // The card is 300dp wide but capped at the screen width minus 80dp; gravity 17 centers it. For
    // example, at density 2 on a 720px screen: min(600, 720 - 160) = 560px.
    FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(Math.min(dp(300f), screenWidth - dp(80f)), -2, 17);
    cardParams.topMargin = dp(40f);
    cardParams.bottomMargin = dp(40f);
    scrollContent.addView(card, cardParams);
    LinearLayout column = new LinearLayout(activity);
    // Orientation 1 is vertical.
    column.setOrientation(1);
    column.setClipChildren(false);
    LinearLayout bodyColumn = new LinearLayout(activity);
    bodyColumn.setOrientation(1);
    // Gravity 1 centers children horizontally.
    bodyColumn.setGravity(1);
    bodyColumn.setPadding(dp(20), dp(26), dp(20), 0);
    bodyColumn.setClipToPadding(false);
    iconView = new SignalIconView(this, activity);
    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(130), dp(130));
    // The negative 23dp margins shrink the icon's layout footprint to 84dp while the view keeps
    // its 130dp size, so its drawing can extend past the space it takes in the column.
    iconParams.setMargins(-dp(23), -dp(23), -dp(23), -dp(23));
    bodyColumn.addView(iconView, iconParams);
    titleText = createTextView(17f, R.font.chakra_petch_semibold, R.color.zy_nt_title);
    titleText.setGravity(17);
    applyLineSpacing(titleText, 1.25f);
    bodyColumn.addView(titleText, matchWidthParams(-2, 14f));
    bodyText = createTextView(13.5f, R.font.chakra_petch_regular, R.color.zy_nt_body);
    bodyText.setGravity(17);
    applyLineSpacing(bodyText, 1.45f);
    bodyColumn.addView(bodyText, matchWidthParams(-2, 6f));
    LinearLayout tileGroup = new LinearLayout(activity);
    tileGroup.setOrientation(1);
    GradientDrawable groupBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{activity.getColor(R.color.zy_nt_group_0), activity.getColor(R.color.zy_nt_group_1)});
    groupBg.setCornerRadius(dp(16f));
    groupBg.setStroke(Math.max(1, dp(1f)), activity.getColor(R.color.zy_nt_group_bd));
    tileGroup.setBackground(groupBg);
    // The divider is at least 1px thick. The first row's bottom padding subtracts that thickness
    // so that row, divider and second row keep even spacing; at density 2 this gives 20 - 2 =
    // 18px.
    int dividerPx = Math.max(1, dp(1f));
    tileGroup.addView(createRow(0, R.drawable.ic_net_wifi, R.string.nt_wifi, dp(10f) - dividerPx));
    View divider = new View(activity);
    divider.setBackgroundColor(activity.getColor(R.color.zy_nt_sep));
    tileGroup.addView(divider, new LinearLayout.LayoutParams(-1, dividerPx));
    tileGroup.addView(createRow(1, R.drawable.ic_net_cell, R.string.nt_cell, dp(10f)));
    bodyColumn.addView(tileGroup, matchWidthParams(-2, 14f));
    column.addView(bodyColumn, new LinearLayout.LayoutParams(-1, -2));
    actionsLayout = new LinearLayout(activity);
    actionsLayout.setOrientation(1);
    actionsLayout.setPadding(dp(16), dp(16), dp(16), dp(16));
    actionsLayout.setClipChildren(false);
    actionsLayout.setClipToPadding(false);
    column.addView(actionsLayout, new LinearLayout.LayoutParams(-1, -2));
    card.addView(column, new FrameLayout.LayoutParams(-1, -2));
    dialog.setContentView(root);
    // Back and outside touches cannot cancel the dialog; it closes only through dismiss.
    dialog.setCancelable(false);
    dialog.setOnKeyListener(new BackKeyListener2(0));
    Window window = dialog.getWindow();
    if (window != null) {
      // A transparent window background and full-size layout leave the scrim view as the only
      // dimming.
      window.setBackgroundDrawable(new ColorDrawable(0));
      window.setLayout(-1, -1);
      window.setTitle(activity.getString(R.string.nt_off_title));
      AbstractDecoder.prepareWindow(window);
      AppUtils.applyLightStatusBar(window);
    }
  }

  /**
   * Cancels the off-state tick and pulse before anything else, so switching states never leaves
   * the countdown running. The actions area is emptied here, and callers add their buttons
   * afterwards.
   */
  public final void setState(int newState, int titleRes, int bodyRes) {
    cancelTimer();
    int prev = state;
    state = newState;
    titleText.setAccessibilityLiveRegion(newState == STATE_ON ? 1 : 0);
    titleText.setText(titleRes);
    bodyText.setText(bodyRes);
    actionsLayout.removeAllViews();
    fillView = null;
    countText = null;
    SignalIconView sv = iconView;
    boolean reduce = sv.host.reduceMotion;
    sv.state = newState;
    sv.activeGlyph = newState == STATE_ON ? sv.noInternetGlyph : sv.wifiGlyph;
    sv.frame = -1;
    // The drawable is mutated before tinting so the tint does not change other users of the same
    // resource; a null drawable leaves icon null.
    Drawable draw = sv.getContext().getDrawable(newState == STATE_OFF ? R.drawable.ic_net_wifi_off : R.drawable.ic_net_wifi);
    sv.icon = draw == null ? null : draw.mutate();
    if (sv.icon != null) sv.icon.setTint(sv.tint);
    if (sv.pulseAnimator != null) sv.pulseAnimator.cancel();
    sv.pulseAnimator = null;
    sv.lastStartMillis = SystemClock.uptimeMillis();
    // With animations enabled, OFF and TRYING get an icon pulse that repeats every 1000ms; ON has
    // none.
    if (!reduce) {
      if (newState == STATE_OFF || newState == STATE_TRYING) {
        sv.pulseAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        sv.pulseAnimator.setDuration(1000);
        sv.pulseAnimator.setRepeatCount(-1);
        sv.pulseAnimator.addUpdateListener(new AnimatorUpdater(sv, 0));
        sv.pulseAnimator.start();
      }
    }
    // ringAlpha and ringScale are reset to 1 first, so a same-state call or reduced motion shows
    // the final look. The 420ms fade runs only when the state actually changes.
    if (sv.fadeAnimator != null) sv.fadeAnimator.cancel();
    sv.ringAlpha = 1.0f;
    sv.ringScale = 1.0f;
    if (prev != newState && !reduce) {
      sv.fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
      sv.fadeAnimator.setDuration(420);
      sv.fadeAnimator.setInterpolator(new LinearInterpolator());
      sv.fadeAnimator.addUpdateListener(new AnimatorUpdater(sv, 1));
      sv.fadeAnimator.start();
    }
    sv.invalidate();
  }

  /**
   * The flag is set before anything else so later retry calls are rejected. Any RuntimeException
   * thrown by Dialog.dismiss is swallowed.
   */
  public final void dismiss() {
    dismissed = true;
    cancelTimer();
    SignalIconView sv = iconView;
    if (sv.pulseAnimator != null) sv.pulseAnimator.cancel();
    if (sv.fadeAnimator != null) sv.fadeAnimator.cancel();
    sv.ringAlpha = 1.0f;
    sv.ringScale = 1.0f;
    scrim.animate().cancel();
    card.animate().cancel();
    if (dialog.isShowing()) {
      try {
        dialog.dismiss();
      } catch (RuntimeException e) {
      }
    }
  }

  /**
   * Results are rounded, so a hairline can round to 0px at low density; callers use Math.max(1,
   * ...) for borders and dividers. For example, 1dp at density 1.5 gives 2.
   */
  public final int dp(float v) {
    return Math.round(v * density);
  }

  public final LinearLayout.LayoutParams matchWidthParams(int height, float topDp) {
    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, height);
    p.topMargin = dp(topDp);
    return p;
  }

  /**
   * Builds a 160-degree linear gradient through the rectangle's center. Its length is the
   * rectangle projected onto that direction, so the ends reach the corners. With gx ≈ 0.342 and gy
   * ≈ 0.940, a 100×50 rect gives length 81.2 and endpoints at center ± (13.9, 38.2).
   */
  public static LinearGradient createGradient(float x, float y, float w, float h, int[] colors, float[] positions) {
    double rad = Math.toRadians(160.0d);
    float gx = (float) Math.sin(rad);
    float gy = (float) (-Math.cos(rad));
    float length = Math.abs(w * gx) + Math.abs(h * gy);
    float half = length / 2.0f;
    float cx = x + (w / 2.0f);
    float cy = y + (h / 2.0f);
    return new LinearGradient(cx - (half * gx), cy - (half * gy), cx + (half * gx), cy + (half * gy), colors, positions, Shader.TileMode.CLAMP);
  }

  public final ZyTextView createTextView(float textSp, int fontRes, int colorRes) {
    ZyTextView tv = new ZyTextView(activity);
    // Unit 2 is scaled pixels (sp).
    tv.setTextSize(2, textSp);
    // If FontLoader returns null, the view keeps its default typeface.
    Typeface tf = FontLoader.load(activity, fontRes);
    if (tf != null) tv.setTypeface(tf);
    tv.setTextColor(activity.getColor(colorRes));
    return tv;
  }

  /**
   * Targets a line height of textSize × multiplier: extra is that target minus the font's natural
   * height, and half of it is padded above and below so single lines stay centered. For example,
   * 34px text at 1.25 gives 42.5; with a 40px natural height, extra is 2.5 and each side gets 1px.
   * extra can be negative for tall fonts.
   */
  public static void applyLineSpacing(ZyTextView tv, float multiplier) {
    Paint.FontMetrics fm = tv.getPaint().getFontMetrics();
    float extra = (tv.getTextSize() * multiplier) - (fm.descent - fm.ascent);
    tv.setLineSpacing(extra, 1.0f);
    int half = Math.round(extra / 2.0f);
    tv.setPadding(tv.getPaddingLeft(), tv.getPaddingTop() + half, tv.getPaddingRight(), tv.getPaddingBottom() + half);
  }

  /**
   * Registers the tile and status view at idx, which updateStatus reads for indexes 0 and 1, so
   * idx must be 0 or 1. bottomPad is in pixels.
   */
  public final LinearLayout createRow(int idx, int iconRes, int labelRes, int bottomPad) {
    LinearLayout row = new LinearLayout(activity);
    row.setOrientation(0);
    row.setGravity(16);
    row.setPadding(dp(12), dp(10), dp(12), bottomPad);
    StatusTile tile = new StatusTile(this, activity);
    ImageView tileIcon = new ImageView(activity);
    tileIcon.setImageResource(iconRes);
    tileIcon.setColorFilter(activity.getColor(R.color.zy_white));
    // 2 hides the icon from accessibility, since the label already names the row.
    tileIcon.setImportantForAccessibility(2);
    tile.addView(tileIcon, new FrameLayout.LayoutParams(dp(17), dp(17), 17));
    row.addView(tile, new LinearLayout.LayoutParams(dp(26), dp(26)));
    TextView label = createTextView(14f, R.font.chakra_petch_regular, R.color.zy_nt_row_label);
    label.setText(labelRes);
    label.setSingleLine(true);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
    lp.setMarginStart(dp(10));
    row.addView(label, lp);
    TextView status = createTextView(13f, R.font.chakra_petch_regular, R.color.zy_nt_row_status);
    // 8388629 is END | CENTER_VERTICAL. The zero width with weight 1 gives the status text all
    // remaining space, so it sits at the row's end.
    status.setGravity(8388629);
    LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
    statusParams.setMarginStart(dp(10));
    row.addView(status, statusParams);
    tiles[idx] = tile;
    statusViews[idx] = status;
    return row;
  }

  /**
   * Runs only from the off state while the dialog is showing and not dismissed. If the controller
   * already sees a connection, it restores and returns without showing the trying state. Otherwise
   * it increments requestId and passes that id, the active network and the start time to the
   * check's callback.
   */
  public final void retry() {
    if (state != STATE_OFF || dismissed || !dialog.isShowing()) return;
    cancelTimer();
    RetryController controller = retryController;
    if (!controller.monitoring || !controller.isOffline()) return;
    if (controller.hasConnection()) {
      controller.onConnectionRestored();
      return;
    }
    int requestId = ++controller.requestId;
    long attemptStart = SystemClock.uptimeMillis();
    Network network = null;
    try {
      // If getActiveNetwork throws, network stays null and the check still runs.
      network = controller.connectivityManager.getActiveNetwork();
    } catch (RuntimeException e) {
    }
    // The trying UI is built on the controller's offlineDialog. The attempt count is read before
    // setState replaces the actions area.
    NetworkOffDialog host = controller.offlineDialog;
    int attempt = controller.attemptCount;
    host.setState(STATE_TRYING, R.string.nt_try_title, R.string.nt_try_body);
    RoundedGradientFrameLayout btnFrame = new RoundedGradientFrameLayout(host, R.color.zy_nt_btn2_0, R.color.zy_nt_btn2_1, R.color.zy_nt_btn2_hl, R.color.zy_nt_btn2_bd, 0, 0.0f, 0.0f);
    Context context = host.activity;
    LinearLayout btnContent = new LinearLayout(context);
    btnContent.setGravity(16);
    View spinner = new SpinnerView(host, context);
    btnContent.addView(spinner, new LinearLayout.LayoutParams(host.dp(16), host.dp(16)));
    ZyTextView btnText = host.createTextView(16f, R.font.chakra_petch_medium, R.color.zy_nt_try_text);
    btnText.setText(R.string.nt_try_title);
    btnText.setImportantForAccessibility(2);
    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-2, -2);
    textParams.setMarginStart(host.dp(10));
    btnContent.addView(btnText, textParams);
    btnFrame.addView(btnContent, new FrameLayout.LayoutParams(-2, -2, 17));
    host.actionsLayout.addView(btnFrame, new LinearLayout.LayoutParams(-1, host.dp(48)));
    TextView attemptLabel = host.createTextView(13f, R.font.chakra_petch_regular, R.color.zy_nt_foot);
    attemptLabel.setText(context.getString(R.string.nt_attempt_fmt, attempt));
    attemptLabel.setGravity(17);
    // matchWidthParams takes its height in pixels, so this label is 48dp tall with an 8dp top
    // margin.
    host.actionsLayout.addView(attemptLabel, host.matchWidthParams(host.dp(48), 8f));
    // Both rows show SEARCHING while the check is in progress.
    controller.offlineDialog.updateStatus(5, 5);
    controller.checkNetwork(network, new RetryCallback(controller, requestId, network, attemptStart));
  }

  public final void showOffState() {
    setState(STATE_OFF, R.string.nt_off_title, R.string.nt_off_body);
    RoundedGradientFrameLayout retryBtn = new RoundedGradientFrameLayout(this, R.color.zy_nt_btn_0, R.color.zy_nt_btn_1, R.color.zy_nt_btn_hl, 0, R.color.zy_nt_btn_shadow, rtl ? 8.0f : 6.0f, rtl ? 20.0f : 18.0f);
    fillView = new View(activity);
    fillView.setBackgroundColor(activity.getColor(R.color.zy_nt_btn_fill));
    // A pivot of 0 makes the fill grow from the left edge as its scale goes from 0 to 1.
    fillView.setPivotX(0.0f);
    fillView.setScaleX(0.0f);
    retryBtn.addView(fillView, new FrameLayout.LayoutParams(-1, -1));
    LinearLayout btnContent = new LinearLayout(activity);
    btnContent.setGravity(16);
    TextView retryLabel = createTextView(16f, R.font.chakra_petch_semibold, R.color.zy_nt_btn_text);
    retryLabel.setText(R.string.nt_retry);
    btnContent.addView(retryLabel);
    countText = createTextView(14f, R.font.chakra_petch_regular, R.color.zy_nt_btn_count);
    countText.setImportantForAccessibility(2);
    LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(-2, -2);
    countParams.setMarginStart(dp(6));
    btnContent.addView(countText, countParams);
    retryBtn.addView(btnContent, new FrameLayout.LayoutParams(-2, -2, 17));
    retryBtn.setOnClickListener(new ButtonClickListener3(this, 0));
    retryBtn.setOnTouchListener(new NoOpTouchListener(1));
    ViewCompat.setAccessibilityDelegate(retryBtn, new TouchFeedback(0));
    RoundedGradientFrameLayout settingsBtn = new RoundedGradientFrameLayout(this, R.color.zy_nt_btn2_0, R.color.zy_nt_btn2_1, R.color.zy_nt_btn2_hl, R.color.zy_nt_btn2_bd, 0, 0.0f, 0.0f);
    TextView settingsLabel = createTextView(16f, R.font.chakra_petch_medium, R.color.zy_nt_btn2_text);
    settingsLabel.setText(R.string.nt_settings);
    settingsBtn.addView(settingsLabel, new FrameLayout.LayoutParams(-2, -2, 17));
    settingsBtn.setOnClickListener(new ButtonClickListener3(this, 1));
    settingsBtn.setOnTouchListener(new NoOpTouchListener(1));
    ViewCompat.setAccessibilityDelegate(settingsBtn, new TouchFeedback(0));
    actionsLayout.addView(retryBtn, new LinearLayout.LayoutParams(-1, dp(48)));
    actionsLayout.addView(settingsBtn, matchWidthParams(dp(48), 8f));
    // The countdown restarts at 5. The first tick is scheduled on the uptime clock one second
    // after startMillis, the same clock postAtTime uses.
    countdown = 5;
    startMillis = SystemClock.uptimeMillis();
    updateCountdown();
    handler.postAtTime(tickRunnable, startMillis + 1000);
    // With animations enabled, the fill is not set in updateCountdown; a repeating 1000ms animator
    // drives this listener instead.
    if (!reduceMotion) {
      pulseAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
      pulseAnimator.setDuration(1000);
      pulseAnimator.setRepeatCount(-1);
      pulseAnimator.addUpdateListener(new AnimatorUpdateListener2(this, 4));
      pulseAnimator.start();
    }
  }

  /**
   * Takes one status code for Wi-Fi and one for cellular and updates the text and colors of row 0
   * and row 1.
   */
  public final void updateStatus(int wifi, int cellular) {
    int[] siteStates = {wifi, cellular};
    for (int i = 0; i < 2; i++) {
      int site = siteStates[i];
      int statusText;
      boolean isOn = site == 0;
      switch (site) {
        case Status.CONNECTED:
          statusText = R.string.nt_st_connected;
          break;
        case Status.NO_INTERNET:
          statusText = R.string.nt_st_no_internet;
          break;
        case Status.NOT_CONNECTED:
          statusText = R.string.nt_st_not_connected;
          break;
        case Status.STANDBY:
          statusText = R.string.nt_st_standby;
          break;
        case Status.SEARCHING:
          statusText = R.string.nt_st_searching;
          break;
        default:
          statusText = R.string.nt_st_off;
          break;
      }
      statusViews[i].setText(statusText);
      statusViews[i].setTextColor(activity.getColor(isOn ? R.color.zy_nt_ok : R.color.zy_nt_row_status));
      StatusTile tile = tiles[i];
      int newStart = activity.getColor(isOn ? R.color.zy_nt_ok_0 : R.color.zy_nt_tile_0);
      int newEnd = activity.getColor(isOn ? R.color.zy_nt_ok_1 : R.color.zy_nt_tile_1);
      // The paint's shader is cleared and the tile redrawn only when a color actually changed,
      // which avoids redundant invalidations.
      if (newStart != tile.startColor || newEnd != tile.endColor) {
        tile.startColor = newStart;
        tile.endColor = newEnd;
        tile.paint.setShader(null);
        tile.invalidate();
      }
    }
  }

  /**
   * Under reduced motion the fill advances in steps: countdown 5 gives scale 0 and countdown 2
   * gives 0.6.
   */
  public final void updateCountdown() {
    if (countText != null) {
      countText.setText(activity.getString(R.string.nt_count_fmt, countdown));
    }
    if (reduceMotion && fillView != null) {
      fillView.setScaleX((5 - countdown) / 5.0f);
    }
  }

  /**
   * Stops only the tick and the dialog-level pulse; setState and dismiss handle the icon's own
   * animators.
   */
  public final void cancelTimer() {
    handler.removeCallbacks(tickRunnable);
    if (pulseAnimator != null) {
      pulseAnimator.cancel();
    }
    pulseAnimator = null;
  }

}
