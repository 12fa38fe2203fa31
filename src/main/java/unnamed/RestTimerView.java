/*
 * Draws a rest-timer settings panel on a canvas scaled by scale, and resolves taps against
 * rectangles recorded while drawing. Each onDraw resets the region list and paints back to front,
 * adding regions in paint order, so the reverse walk in hitTest finds the topmost one. ACTION_DOWN
 * remembers the hit region. ACTION_UP acts only if the finger stayed within touchSlop and the same
 * region and argument are still under it. Steppers, presets and the toggle change only the local
 * minutes and repeat and then invalidate; save copies them to the settings object and
 * SharedPreferences, re-arms the controller's reset runnable and closes the panel.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.PathInterpolator;

import com.selderel.optimize.R;

import java.text.NumberFormat;
import java.util.Locale;

/** Rest-timer panel: hour/minute steppers, presets, repeat toggle, cancel / turn-off pill and a
 * save pill. Saving writes rest_min / rest_repeat and re-arms the rest timeout. */
public final class RestTimerView extends View {

  /**
   * Durations in minutes; a preset's index is its region argument, and it shows as selected only
   * when minutes equals it exactly.
   */
  public static final int[] PRESETS = {15, 30, 60, 90, 120, 180};

  /**
   * Action codes kept in rAct and switched on in onTouchEvent; H_NONE marks no hit or no active
   * press, and H_CARD has no case, so taps on bare card do nothing.
   */
  private static final int H_NONE = 0;
  private static final int H_CARD = 1;
  private static final int H_BACK = 2;
  private static final int H_CANCEL = 3;
  private static final int H_HOUR_DOWN = 4, H_HOUR_UP = 5, H_MIN_DOWN = 6, H_MIN_UP = 7;
  private static final int H_PRESET = 8, H_TOGGLE = 9, H_OFF = 10, H_SAVE = 11;

  /**
   * onDraw adds at most 16 regions (back, card, close, four stepper buttons, six presets, toggle,
   * off, save), and region() drops any beyond this capacity.
   */
  private static final int MAX_REGIONS = 24; // fixed capacity for hit regions per frame
  /**
   * Parallel arrays of region edges in unscaled units, the same units as touch coordinates after
   * division by scale.
   */
  private final float[] rL = new float[MAX_REGIONS], rT = new float[MAX_REGIONS],
      rR = new float[MAX_REGIONS], rB = new float[MAX_REGIONS];
  /**
   * rAct holds the action code and rArg its argument (the preset index, otherwise 0); entries from
   * 0 to rCount-1 are valid.
   */
  private final int[] rAct = new int[MAX_REGIONS], rArg = new int[MAX_REGIONS];
  private int rCount;
  /**
   * Action found at ACTION_DOWN; pressArg is not set here but overwritten by hitTest on every hit.
   */
  private int pressAct = H_NONE;
  private int pressArg;

  private final OverlayRenderer spec;
  private final RestTheme theme;
  private final PanelActions actions;
  /**
   * Fixed at construction; it chooses between the turn-off and cancel pill and what H_OFF does.
   */
  private final boolean running;

  /**
   * Layout is done in unscaled units; contentWidth and touchSlop are divided by scale so they
   * match those units.
   */
  private final float scale, contentWidth, touchSlop;
  private final String[] presetLabels = new String[PRESETS.length];

  private final String titleText, hourUnit, minuteUnit, repeatLabel, saveLabel, cancelLabel,
      turnOffLabel;

  /**
   * minutes stays within 0..720 through setMinutes; both values are local until save.
   */
  private int minutes;
  private boolean repeat;

  // Start time of the open animation.
  private final long bornUptime = SystemClock.uptimeMillis();

  // One-shot open easing (PathInterpolator allocated once, reused every frame).
  private static final float OPEN_MS = 260f;
  private final PathInterpolator ease = new PathInterpolator(0.32f, 0.72f, 0f, 1f);

  private final Paint titlePaint, subtitlePaint, valuePaint, unitPaint, labelPaint, textPaint,
      pillTextPaint, saveTextPaint;

  /**
   * Starts from store.level and store.enabled, but store is not kept; save writes to
   * actions.settings instead.
   */
  public RestTimerView(OverlayRenderer spec, SettingsUpdater store, boolean running, PanelActions actions) {
    super(spec.context);
    this.spec = spec;
    this.actions = actions;
    this.running = running;
    Context ctx = spec.context;
    theme = new RestTheme(ctx);

    // Example: density 3 with a smaller dimension of 1080 gives min(3, 1080/342 ≈ 3.16) = 3.
    scale = Math.min(spec.density, Math.min(spec.layoutMode, spec.gravity) / 342f);
    contentWidth = spec.safeInsetRight / scale;
    touchSlop = ViewConfiguration.get(ctx).getScaledTouchSlop() / scale;

    minutes = store.level;
    repeat = store.enabled;

    titlePaint = RestTheme.createPaint(spec.fontSemibold, 15f, theme.textColor);
    subtitlePaint = RestTheme.createPaint(spec.oxaniumSemibold, 11.5f, theme.labelColor);
    valuePaint = RestTheme.createPaint(spec.oxaniumBold, 24f, theme.textColor);
    unitPaint = RestTheme.createPaint(spec.fontRegular, 11.5f, theme.subtleColor);
    labelPaint = RestTheme.createPaint(spec.oxaniumSemibold, 12.5f, theme.idleTextColor);
    textPaint = RestTheme.createPaint(spec.fontRegular, 12.5f, theme.textColor);
    pillTextPaint = RestTheme.createPaint(spec.fontMedium, 13f, theme.textColor);
    saveTextPaint = RestTheme.createPaint(spec.fontSemibold, 13.5f, theme.saveTextColor);

    // Presets under an hour show minutes; others show hours with at most one decimal, so 90
    // becomes 1.5 and 120 becomes 2, each followed by the short hour unit.
    for (int i = 0; i < PRESETS.length; i++) {
      presetLabels[i] = PRESETS[i] < 60
          ? PRESETS[i] + ctx.getString(R.string.rest_dur_min_short)
          : trim1(ctx, PRESETS[i] / 60.0) + ctx.getString(R.string.rest_dur_hour_short);
    }
    // UI strings cached once at construction
    titleText = ctx.getString(R.string.rest_limit_title);
    hourUnit = ctx.getString(R.string.rest_unit_hour);
    minuteUnit = ctx.getString(R.string.rest_unit_min);
    repeatLabel = ctx.getString(R.string.rest_repeat);
    saveLabel = ctx.getString(R.string.rest_save);
    cancelLabel = ctx.getString(R.string.rest_cancel);
    turnOffLabel = ctx.getString(R.string.rest_turn_off);
  }

  /** Hit-test only: walks regions in REVERSE insertion order (last drawn = topmost, so an inner hit
   * like the stepper +/- shadows the card beneath it). Regions are rebuilt from scratch every
   * onDraw (rCount reset to 0 at frame start), so insertion order equals current paint order. */
  public final int hitTest(float x, float y) {
    // Edges are inclusive, so a point on a shared edge goes to the later region. H_NONE returns
    // only for points outside the whole-view H_BACK rectangle or before the first frame.
    for (int i = rCount - 1; i >= 0; i--) {
      if (x >= rL[i] && x <= rR[i] && y >= rT[i] && y <= rB[i]) {
        pressArg = rArg[i];
        return rAct[i];
      }
    }
    return H_NONE;
  }

  /**
   * Appends one rectangle; callers must add regions in paint order for hitTest's topmost rule to
   * hold.
   */
  public final void region(int act, int arg, float l, float t, float r, float b) {
    if (rCount >= MAX_REGIONS) return;
    rL[rCount] = l;
    rT[rCount] = t;
    rR[rCount] = r;
    rB[rCount] = b;
    rAct[rCount] = act;
    rArg[rCount] = arg;
    rCount++;
  }

  /** Enable/disable vector icon that fades when not tappable. */
  public final void iconBtn(Canvas canvas, float cx, float cy, String icon, boolean enable) {
    Paint fill = theme.paint;
    Paint stroke = theme.paint;
    fill.setColor(theme.buttonBackground);
    if (!enable) stroke.setAlpha(Math.round(stroke.getAlpha() * 0.35f));
    canvas.drawCircle(cx, cy, 17f, stroke);
    stroke.setColor(theme.textColor);
    // Disabled icons are drawn at alpha round(255 × 0.35) = 89.
    if (!enable) stroke.setAlpha(Math.round(255 * 0.35f));
    OverlayRenderer.drawIcon(canvas, icon, cx, cy, 18f, stroke);
  }

  public final void setMinutes(int value) {
    // Clamps to 0..720 minutes; for example 718 + 5 gives 720, and 3 − 5 gives 0.
    minutes = Math.max(0, Math.min(12 * 60, value));
  }

  /** One bordered stepper card: ± circles at both ends around a centered value + small unit. */
  public final void stepper(Canvas canvas, float cx, float top, String value, String unit,
      boolean minOk, boolean maxOk, int dn, int up) {
    // cx is used as the card's left edge, and the card is 220 by 44 units.
    float w = 220f, h = 44f;
    Paint paint = theme.paint;
    paint.setColor(theme.panelColor);
    canvas.drawRoundRect(cx, top, cx + w, top + h, 14f, 14f,
        paint);
    theme.drawCardStroke(canvas, cx, top, cx + w, top + h, 14f, theme.cardStroke);
    float midY = top + h / 2f;
    iconBtn(canvas, cx + 5f + 17f, midY, "remove", minOk);
    iconBtn(canvas, cx + w - 5f - 17f, midY, "add", maxOk);
    // Each tap zone is 39 units wide (5 + 34) and covers the full card height. It is added only
    // when that direction is allowed, so a disabled button falls through to the inert card region.
    if (minOk) region(dn, 0, cx, top, cx + 5f + 34f, top + h);
    if (maxOk) region(up, 0, cx + w - 5f - 34f, top, cx + w, top + h);
    float valW = valuePaint.measureText(value);
    float gap = 5f;
    // Value and unit are centered as one group: startX = cx + (220 − valueWidth − 5 − unitWidth) /
    // 2.
    float startX = cx + (w - valW - gap - unitPaint.measureText(unit)) / 2f;
    // This puts the baseline 6.96 units below the card's vertical middle.
    float baseline = midY - 12f + 18.96f;
    OverlayRenderer.drawCenteredText(canvas, valuePaint, value, startX, baseline);
    OverlayRenderer.drawCenteredText(canvas, unitPaint, unit, startX + valW + gap, baseline);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // Regions are rebuilt from scratch each frame, so hit testing always matches the last drawn
    // layout.
    rCount = 0;
    float vw = getWidth();
    float vh = getHeight();
    float s = scale;
    // Width and height in the unscaled units that all the following coordinates use.
    float W = vw / s;
    float H = vh / s;

    canvas.save();
    canvas.scale(s, s);

    Paint paint = theme.paint;
    int textColor = theme.textColor;
    int buttonColor = theme.buttonBackground;
    int accent = theme.accentColor;

    // background gradient fading in towards the right edge
    paint.setColor(accent);
    // The gradient goes from backgroundEnd with its alpha cleared (masked by 0xFFFFFF) at 40% of
    // the width to the opaque color at the right edge.
    paint.setShader(new android.graphics.LinearGradient(W * 0.4f,
        0f, W, 0f, theme.backgroundEnd & 0xFFFFFF, theme.backgroundEnd,
        android.graphics.Shader.TileMode.CLAMP));
    canvas.drawRect(W * 0.4f, 0f, W, H, paint);
    paint.setShader(null);

    // Added first, so every later region shadows it; a tap that lands only on it closes the panel.
    region(H_BACK, 0, 0, 0, W, H);

    // One-shot open easing.
    float p = Math.min(1f, (SystemClock.uptimeMillis() - bornUptime) / OPEN_MS);
    // Example: 130 ms after creation p = 130/260 = 0.5, which the bezier curve then eases.
    float e = ease.getInterpolation(p);
    int openSave = canvas.save();

    float margin = 14f;
    float cardW = 248f;
    // The card's right edge sits margin plus contentWidth in from the right, and the card is 248
    // units wide.
    float cardR = W - margin - contentWidth, cardL = cardR - cardW;
    float cardBottom = H - margin;

    if (e < 1f) { // slide in by up to 18px while fading in
      canvas.translate((1f - e) * 18f, 0f);
      // At e = 0.5 the card is shifted 9 units right inside a layer at alpha 128. openSave was
      // taken before the translate, so restoring to it undoes both.
      canvas.saveLayerAlpha(cardL - 60f, -46f, cardR + 60f, cardBottom + 80f, Math.round(e * 255));
    }

    // card: gradient, glow and rim
    float radius = 24f;
    int[] seam = {theme.bgTop, theme.bgMid, theme.bgBottom};
    theme.drawCard(canvas, cardL, cardR, cardBottom, radius, seam,
        new float[] {0f, .50f, 1f}, theme.glowColor, 20f, 50f, theme.highlight,
        theme.shadowColor, 0.8f, 0.35f);
    // Covers the card so taps between controls resolve to H_CARD rather than the closing H_BACK.
    region(H_CARD, 0, cardL, margin, cardR, cardBottom);

    // header: timer icon, title + current duration, close button
    float contentL = cardL + 14f;
    float contentR = contentL + 220f;
    float titleH = OverlayRenderer.lineHeight(titlePaint, false);
    float headerTextH = OverlayRenderer.lineHeight(subtitlePaint, true) + titleH;
    float headerH = Math.max(30f, headerTextH);
    // Spacing between blocks shrinks to fit the card height, clamped to 4..10.
    float gap = Math.max(4f, Math.min(10f,
        (cardBottom - margin - (headerH + 12f + 94f + 70f + 36f + 40f + 12f)) / 4f));
    // Vertical center of the header row, shared by the icon, the text block and the close button.
    float gyHeader = headerH / 2f + 26f;
    paint.setColor(theme.timerColor);
    OverlayRenderer.drawIcon(canvas, "timer_fill", contentL + 10f, gyHeader, 20f, paint);
    float textLeft = contentL + 28f;
    float titleTop = gyHeader - headerTextH / 2f;
    OverlayRenderer.drawCenteredText(canvas, titlePaint, titleText, textLeft, OverlayRenderer.baselineOffset(titlePaint, false, titleTop));
    // The subtitle formats the current minutes, so it follows stepper and preset changes on the
    // next frame.
    OverlayRenderer.drawCenteredText(canvas, subtitlePaint, RestTheme.formatDuration(spec.context, minutes), textLeft,
        OverlayRenderer.baselineOffset(subtitlePaint, true,
            titleTop + titleH));
    float closeR = 15f;
    float closeCX = contentR - closeR;
    paint.setColor(buttonColor);
    canvas.drawCircle(closeCX, gyHeader, closeR, paint);
    paint.setColor(textColor);
    OverlayRenderer.drawIcon(canvas, "close", closeCX, gyHeader, 17f, paint);
    region(H_CANCEL, 0, closeCX - closeR, gyHeader - closeR, closeCX + closeR, gyHeader + closeR);

    // hour and minute steppers
    float gyHour = headerH + gap + 26f;
    // Hour-down is enabled while at least one whole hour is set, and hour-up while below 12.
    int hours = minutes / 60;
    stepper(canvas, contentL, gyHour, String.valueOf(hours), hourUnit,
        hours > 0, hours < 12, H_HOUR_DOWN, H_HOUR_UP);
    float gyMin = gyHour + 50f;
    // Shows only the minutes within the hour: 65 shows "05" and 95 shows "35". Minute-up is always
    // enabled because setMinutes caps the value at 720.
    stepper(canvas, contentL, gyMin, String.format(Locale.US, "%02d", minutes % 60), minuteUnit,
        minutes > 0, true, H_MIN_DOWN, H_MIN_UP);

    // presets: 3 per row; the selected one gets a gradient fill and a ring
    float gyPre = gap + 44f + gyMin;
    // Three presets fit 220 units with two 6-unit gaps, so each is (220 − 12) / 3 ≈ 69.33 wide.
    float presetGap = 6f, presetW = (220f - 2 * presetGap) / 3f, presetH = 32f;
    for (int i = 0; i < PRESETS.length; i++) {
      // Example: i = 4 goes to column 1 of row 1.
      float pl = contentL + (i % 3) * (presetW + presetGap),
          pt = gyPre + (i / 3) * (presetH + 6f);
      boolean sel = PRESETS[i] == minutes;
      if (sel) {
        paint.setColor(accent);
        paint.setShader(new android.graphics.LinearGradient(
            0f, pt, 0f, pt + presetH,
            theme.presetStart, theme.presetEnd,
            android.graphics.Shader.TileMode.CLAMP));
      } else paint.setColor(theme.panelColor);
      canvas.drawRoundRect(pl, pt, pl + presetW, pt + presetH, 16f, 16f, paint);
      // theme.paint is shared by all drawing, so the shader is cleared after each gradient fill.
      paint.setShader(null);
      if (sel) theme.drawCardStroke(canvas, pl, pt, pl + presetW, pt + presetH, 16f, theme.cellRing);
      Paint label = labelPaint;
      label.setColor(sel ? accent : theme.idleTextColor);
      RestTheme.drawText(canvas, label, true, presetLabels[i],
          pl + (presetW - label.measureText(presetLabels[i])) / 2f, pt + 16f);
      region(H_PRESET, i, pl, pt, pl + presetW, pt + presetH);
    }

    // repeat row with toggle switch
    float gyToggle = 70f + gap + gyPre;
    paint.setColor(theme.rowColor);
    canvas.drawRoundRect(contentL, gyToggle, contentR, gyToggle + 36f, 14f, 14f, paint);
    Paint body = textPaint;
    RestTheme.drawText(canvas, body, false, repeatLabel, contentL + 10f, gyToggle + 18f);

    // swCX is the switch's left edge; the switch is 40 by 24 units.
    float swW = 40f, swH = 24f, swCX = contentR - 6f - swW, swCY = gyToggle + 6f;
    if (repeat) {
      paint.setColor(accent);
      paint.setShader(new android.graphics.LinearGradient(
          swCX, 0f, swCX + swW, 0f,
          theme.toggleOnStart, theme.toggleOnEnd,
          android.graphics.Shader.TileMode.CLAMP));
    } else paint.setColor(theme.toggleOffColor);
    canvas.drawRoundRect(swCX, swCY, swCX + swW, swCY + swH, 12f, 12f, paint);
    paint.setShader(null);
    // The knob center sits 12 units from the right end when repeat is on, and from the left end
    // when off.
    float knobX = repeat ? swCX + swW - 3f - 9f : swCX + 3f + 9f;
    theme.drawGlow(knobX - 9f, swCY + 3f, knobX + 9f, swCY + 21f, 9f, 1f, 3f, theme.knobColor, canvas);
    paint.setColor(accent);
    canvas.drawCircle(knobX, swCY + swH / 2f, 9f, paint);
    // The whole row toggles, not just the switch.
    region(H_TOGGLE, 0, contentL, gyToggle, contentR, gyToggle + 36f);

    // cancel pill, or turn-off pill while the timer is running
    float gyBtn = cardBottom - 12f - 40f;
    String offLabel = running ? turnOffLabel : cancelLabel;
    int labelColor = running ? theme.activeTextColor : textColor;
    pillTextPaint.setColor(labelColor);
    // The pill is as wide as its label plus 24 units of padding when running, or 28 otherwise.
    float ringW = pillTextPaint.measureText(offLabel) + (running ? 24f : 28f);
    paint.setColor(running ? theme.activeFillColor : buttonColor);
    canvas.drawRoundRect(contentL, gyBtn, contentL + ringW,
        gyBtn + 40f, 20f, 20f, paint);
    Paint pillText = pillTextPaint;
    RestTheme.drawText(canvas, pillText, false, offLabel,
        contentL + (ringW - pillText.measureText(offLabel)) / 2f, gyBtn + 20f);
    region(H_OFF, 0, contentL, gyBtn, contentL + ringW, gyBtn + 40f);

    // save pill: dimmed and inert below 5 minutes
    float saveL = contentL + ringW + 6f, saveR = contentR, saveT = gyBtn, saveB = gyBtn + 40f;
    // Below 5 minutes the pill is drawn at alpha 102 and no region is added, so taps fall to the
    // inert card; H_SAVE checks the same bound again.
    boolean saveOk = minutes >= 5;
    int saveAlpha = saveOk ? 255 : 102;
    // layer bounds = pill expanded by the glow radius
    int saveLayer = canvas.saveLayerAlpha(
        saveL - 20f, saveT - 20f, saveR + 20f, saveT + 70f, saveAlpha);
    theme.drawGlow(saveL, saveT, saveR, saveB, 20f, 6f, 18f, theme.saveGlow, canvas);
    paint.setColor(accent);
    paint.setShader(new android.graphics.LinearGradient(
        0f, saveT, 0f, saveB,
        theme.accentColor, theme.saveEnd,
        android.graphics.Shader.TileMode.CLAMP));
    canvas.drawRoundRect(saveL, saveT, saveR, saveB, 20f, 20f, paint);
    paint.setShader(null);
    Paint save = saveTextPaint;
    RestTheme.drawText(canvas, save, false, saveLabel,
        (saveL + saveR - save.measureText(saveLabel)) / 2f, (saveT + saveB) / 2f);
    canvas.restoreToCount(saveLayer);
    if (saveOk) region(H_SAVE, 0, saveL, saveT, saveR, saveB);

    // Pops the easing translate and alpha layer; the following restore pops the initial scale.
    canvas.restoreToCount(openSave); // close the open-easing layer
    canvas.restore();

    // Keeps requesting frames until the easing reaches 1, after which drawing is static.
    if (e < 1f) postInvalidateOnAnimation(); // keep animating until the easing completes
  }

  @Override
  public final boolean onTouchEvent(MotionEvent ev) {
    // Converts to unscaled units so touches compare directly with region rectangles and touchSlop.
    float x = ev.getX() / scale, y = ev.getY() / scale;
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = x;
        downY = y;
        moved = false;
        pressAct = hitTest(x, y); // remember the pressed region; activate on a repeated hit test
        return true;
      case MotionEvent.ACTION_MOVE:
        // Moving beyond touchSlop on either axis cancels activation for this gesture.
        if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) moved = true;
        return true;
      case MotionEvent.ACTION_UP: {
        if (!moved && pressAct != H_NONE) {
          // Held in a local because the hitTest below overwrites pressArg.
          int heldArg = pressArg;
          // Activate only if the same region is still under the finger.
          boolean here = hitTest(x, y) == pressAct && pressArg == heldArg;
          if (here) switch (pressAct) {
            case H_BACK: case H_CANCEL:
              ((FloatingBallController) actions.controller).closePanel();
              break;
            case H_PRESET:
              setMinutes(PRESETS[heldArg]);
              invalidate();
              break;
            case H_HOUR_DOWN:
              // Clamped at zero, so 30 minutes minus an hour gives 0.
              setMinutes(minutes - 60);
              invalidate();
              break;
            case H_HOUR_UP:
              // The addition happens only below 12 hours, and setMinutes still caps it, so 690
              // becomes 720, not 750.
              setMinutes(minutes / 60 < 12 ? minutes + 60 : minutes);
              invalidate();
              break;
            case H_MIN_DOWN:
              setMinutes(minutes - 5);
              invalidate();
              break;
            case H_MIN_UP:
              setMinutes(minutes + 5);
              invalidate();
              break;
            case H_TOGGLE:
              repeat = !repeat;
              invalidate();
              break;
            case H_OFF: {
              FloatingBallController controller = (FloatingBallController) actions.controller;
              // While running it stops the timer and shows a toast; otherwise it only closes the
              // panel.
              if (running) {
                controller.stopTimer();
                controller.closePanel();
                controller.showToast(controller.context.getString(R.string.rest_toast_off));
                break;
              }
              controller.closePanel();
              break;
            }
            case H_SAVE: {
              int value = minutes;
              if (value >= 5) {
                boolean repeatValue = repeat;
                SettingsUpdater settings = (SettingsUpdater) actions.settings;
                settings.level = value;
                settings.enabled = repeatValue;
                FloatingBallController controller = (FloatingBallController) actions.controller;
                ((SharedPreferences) controller.settings.target).edit().putInt("rest_min", settings.level)
                    .putBoolean("rest_repeat", settings.enabled).apply();
                controller.timerRunning = true;
                controller.restTimerRepeat = repeatValue;
                controller.resumePending = false;
                // The session start uses elapsed realtime, which keeps counting during deep sleep.
                controller.sessionStartElapsed = SystemClock.elapsedRealtime();
                controller.refresh();
                Handler handler = controller.handler;
                Runnable timeout = controller.resetRunnable;
                // Removing first leaves a single pending timeout. Its delay is value × 60000 in
                // long arithmetic, for example 90 minutes gives 5,400,000 ms.
                handler.removeCallbacks(timeout);
                handler.postDelayed(timeout, value * 60000L);
                controller.closePanel();
                Context ctx = controller.context;
                controller.showToast(ctx.getString(R.string.rest_toast_set,
                    RestTheme.formatDuration(ctx, value)));
              }
              break;
            }
          }
        }
        // Every UP ends the press, whether or not anything fired.
        pressAct = H_NONE;
        return true;
      }
      case MotionEvent.ACTION_CANCEL:
        pressAct = H_NONE;
        return true;
    }
    return true;
  }

  // touch state
  private float downX, downY;
  private boolean moved;

  private static String trim1(Context ctx, double v) {
    // Uses the first configured locale with at most one fraction digit, so 1.5 prints as "1.5" or
    // "1,5" depending on locale, and 2.0 prints as "2".
    NumberFormat nf = NumberFormat.getNumberInstance(ctx.getResources().getConfiguration().getLocales().get(0));
    nf.setMaximumFractionDigits(1);
    return nf.format(v);
  }
}
