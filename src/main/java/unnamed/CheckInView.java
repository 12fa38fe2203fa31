/*
 * Renders a bottom-sheet check-in card entirely on a Canvas, driven by the counts, colors and
 * timing held in the FadeOverlayDialog passed to the constructor. The constructor builds every
 * paint and picks the fixed strings once. onMeasure then lays out a vertical stack of sections and
 * stores their offsets in fields, which onDraw reads on every frame, so a measure pass must come
 * before drawing. onDraw derives each animation from the milliseconds since state.startTime in
 * fixed windows: the badge pop from 120 ms, the coin flight at 700–1240 ms, the balance count from
 * 1250 ms, the level-up from 1700 ms and the reset at 2900 ms. reduceMotion collapses most of
 * these windows, and the paints, path and rect are shared scratch objects that each step
 * reconfigures.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.selderel.optimize.R;

/**
 * Draws the daily check-in sheet for {@link FadeOverlayDialog}: the bonus badge, the message, the
 * level streak row, the token balance and the auto-close progress bar.
 */
public final class CheckInView extends View {

  /**
   * Scratch paints shared by every drawing step and by drawBadge. Each user sets color, width,
   * shader or alpha right before drawing and resets alpha or shader afterwards, so later steps
   * start from a known state.
   */
  public final Paint fillPaint;
  public final Paint strokePaint;
  public final Paint shaderPaint;
  /**
   * onDraw first builds the sheet outline in this path, then overwrites it with only the top edge
   * for the highlight, so its contents are only meaningful inside one onDraw call.
   */
  public final Path path;
  public final RectF rect;

  // Background gradient cached, only rebuilt when the view height changes
  public LinearGradient backgroundGradient;
  /**
   * Starts at -1 so the first onDraw builds the gradient whatever its height.
   */
  public float lastHeight;
  /**
   * Starts at -1 so the first onMeasure always builds the two text layouts. They are rebuilt only
   * when the measured width changes, since their texts never change after construction.
   */
  public int lastWidth;

  public final TextPaint labelPaint, headlinePaint, titlePaint, messagePaint, levelPaint;
  public final TextPaint valuePaint, dayLabelPaint, rowLabelPaint, tokenLabelPaint;
  public final TextPaint tokenValuePaint, tokenUnitPaint, closePaint, bigNumberPaint;

  /**
   * Both are wrapped to the same width and centered. onMeasure reserves the taller of the two, so
   * swapping them during the level-up does not move anything below.
   */
  public StaticLayout messageLayout;
  public StaticLayout bonusLayout;

  public final Drawable icon;
  /**
   * Chosen once in the constructor from state.bonusTokens; they are not refreshed if the state
   * changes later.
   */
  public final String titleText, bonusText, recordedText, unitText, dayText;

  /**
   * Source of every color, count and timestamp; this view reads it on each measure and draw and
   * never writes to it.
   */
  public final FadeOverlayDialog state;

  /**
   * density converts the dp layout constants to pixels; scaledDensity converts the sp text sizes.
   */
  public final float density, scaledDensity;

  // Positions computed in onMeasure and reused by onDraw
  public float topMargin;
  // Extra space added below the content when measuring; set from outside this view
  public int footerHeight;
  /**
   * Written only by onMeasure and read by onDraw and getBalancePosition, so they stay zero until
   * the first measure pass.
   */
  public float headerTop, centerX, centerY, ringTop;
  public float sideMargin, titleHeight, closeTextY;
  public float messageTop, messageHeight, dayRowTop, dayRowHeight;
  /**
   * Holds the line height of closePaint, which is used as the height of the close hint at the
   * bottom.
   */
  public float bonusHeight;
  public float rowHeight, tokenTop, progressTop;

  /**
   * Each is built lazily on first use and then kept. Both depend only on density and
   * state.coinColor, so layout changes do not rebuild them.
   */
  public RadialGradient glowGradient;
  public RadialGradient burstGradient;

  public CheckInView(FadeOverlayDialog state, Context context) {
    super(context);
    this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.path = new Path();
    this.rect = new RectF();
    this.lastHeight = -1f;
    this.lastWidth = -1;
    this.state = state;
    this.density = context.getResources().getDisplayMetrics().density;
    this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

    // Each font falls back to the bold system typeface when FontLoader returns null, so every
    // paint gets a non-null typeface.
    Typeface oxaniumBold = FontLoader.load(context, R.font.oxanium_bold);
    if (oxaniumBold == null) {
      oxaniumBold = Typeface.DEFAULT_BOLD;
    }
    Typeface oxaniumSemiBold = FontLoader.load(context, R.font.oxanium_semibold);
    if (oxaniumSemiBold == null) {
      oxaniumSemiBold = Typeface.DEFAULT_BOLD;
    }
    Typeface bodyRegular = FontLoader.load(context, R.font.chakra_petch_regular);
    if (bodyRegular == null) {
      bodyRegular = Typeface.DEFAULT_BOLD;
    }

    int textMuted = state.textMutedColor;
    int accent2 = state.secondaryAccentColor;
    int bonus = state.bonusTokens;
    int textHi = state.textHighColor;

    // Sizes are in sp and letter spacing in ems. Centered and right-aligned paints anchor at the x
    // passed to drawText, and onDraw relies on this for the title, level number, values and close
    // hint.
    labelPaint = createTextPaint(11f, 0.22f, textMuted, oxaniumSemiBold);
    headlinePaint = createTextPaint(11f, 0.12f, textHi, oxaniumBold);
    titlePaint = createTextPaint(30f, 0.02f, textHi, oxaniumBold);
    titlePaint.setTextAlign(Paint.Align.CENTER);

    messagePaint = createTextPaint(14f, 0f, textMuted, bodyRegular);
    levelPaint = createTextPaint(17f, 0.06f, textHi, oxaniumBold);
    levelPaint.setTextAlign(Paint.Align.CENTER);

    valuePaint = createTextPaint(14f, 0f, textHi, oxaniumBold);
    valuePaint.setTextAlign(Paint.Align.RIGHT);

    dayLabelPaint = createTextPaint(12.5f, 0f, textMuted, bodyRegular);
    rowLabelPaint = createTextPaint(10f, 0.16f, state.levelUpTextColor, oxaniumBold);
    rowLabelPaint.setTextAlign(Paint.Align.CENTER);

    tokenLabelPaint = createTextPaint(13.5f, 0f, textMuted, bodyRegular);
    tokenValuePaint = createTextPaint(22f, 0f, textHi, oxaniumBold);
    tokenValuePaint.setTextAlign(Paint.Align.RIGHT);
    tokenUnitPaint = createTextPaint(14f, 0f, accent2, oxaniumSemiBold);
    tokenUnitPaint.setTextAlign(Paint.Align.RIGHT);

    closePaint = createTextPaint(11.5f, 0f, accent2, bodyRegular);
    closePaint.setTextAlign(Paint.Align.CENTER);

    // Draws the Z glyph on the main badge at 46 sp. The balance coin and the flying coin resize it
    // temporarily and set it back to 46 sp afterwards.
    bigNumberPaint = createTextPaint(46f, 0f, state.coinColor, oxaniumBold);
    bigNumberPaint.setTextAlign(Paint.Align.CENTER);

    // strokePaint is the only outline paint; fillPaint keeps the default fill style.
    strokePaint.setStyle(Paint.Style.STROKE);

    icon = context.getDrawable(R.drawable.ic_event_available);

    // With a positive bonus, the title names the bonus amount, the base message thanks the user
    // and the alternate message announces nextLevel. With no bonus, the title reports a recorded
    // check-in and both messages are the same no-bonus text.
    titleText = bonus > 0
        ? context.getString(R.string.sh_checkin_bonus, bonus)
        : context.getString(R.string.sh_checkin_recorded);
    recordedText = bonus > 0
        ? context.getString(R.string.sh_checkin_thanks)
        : context.getString(R.string.sh_checkin_no_bonus);
    bonusText = bonus > 0
        ? context.getString(R.string.sh_checkin_up, state.nextLevel)
        : recordedText;
    // Suffix drawn right of the balance, for example "/ 500" when tokenCap is 500.
    unitText = "/ " + state.tokenCap;
    dayText = context.getString(R.string.sh_day_n, state.dayNumber);
  }

  /**
   * Converts the size from sp to pixels; for example, 14 sp at scaledDensity 3 gives 42 px.
   */
  public final TextPaint createTextPaint(float size, float letterSpacing, int color, Typeface tf) {
    TextPaint p = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    p.setTypeface(tf);
    p.setTextSize(size * scaledDensity);
    p.setColor(color);
    p.setLetterSpacing(letterSpacing);
    return p;
  }

  /** Returns the position of the small coin left of the balance value, where the bonus coin flies to. */
  public final float[] getBalancePosition(float width) {
    // Needs onMeasure to have set sideMargin and tokenTop. It walks left from the right content
    // edge in the same order onDraw lays out the balance row: 16 dp card padding, the unit text
    // plus a 10 dp gap, the value text plus a 10 dp gap, then 12 dp to the center of a 12
    // dp-radius coin. Measuring state.newBalance rather than the counting value keeps the target
    // fixed while the number animates.
    float x = width - sideMargin;
    float density2 = density;
    float unitWidth = tokenUnitPaint.measureText(unitText);
    float gap = 10f * density2;
    String balanceText = String.valueOf(state.newBalance);
    // The y value is tokenTop plus 26 dp, the vertical middle of the 52 dp balance card.
    return new float[]{
        x - 16f * density2 - (unitWidth + gap) - (tokenValuePaint.measureText(balanceText) + gap)
            - 12f * density2,
        density2 * 26f + tokenTop};
  }

  @Override
  public final void onMeasure(int widthSpecInt, int heightSpecInt) {
    int width = MeasureSpec.getSize(widthSpecInt);

    if (width != lastWidth) {
      lastWidth = width;
      // The wrap width is 300 dp, or the width minus 40 dp if that is smaller; at density 2 and a
      // width of 720 px that is min(600, 640) = 600 px. On very narrow views the difference goes
      // negative, and the clamp holds it at 1 px.
      int textWidth = (int) Math.min(300f * density, width - 40f * density);
      textWidth = Math.max(1, textWidth);

      messageLayout = StaticLayout.Builder.obtain(recordedText, 0, recordedText.length(), messagePaint,
          textWidth).setAlignment(Layout.Alignment.ALIGN_CENTER).setLineSpacing(0f, 1.45f).setIncludePad(
          false).build();

      bonusLayout = StaticLayout.Builder.obtain(bonusText, 0, bonusText.length(), messagePaint, textWidth)
          .setAlignment(Layout.Alignment.ALIGN_CENTER).setLineSpacing(0f, 1.45f).setIncludePad(false)
          .build();
    }

    // Fixed 20 dp inset used for every left and right content edge, including by
    // getBalancePosition.
    sideMargin = 20f * density;

    Paint.FontMetrics m = titlePaint.getFontMetrics();
    titleHeight = m.descent - m.ascent;

    m = closePaint.getFontMetrics();
    bonusHeight = m.descent - m.ascent;

    m = dayLabelPaint.getFontMetrics();
    float dayHeight = m.descent - m.ascent;

    m = rowLabelPaint.getFontMetrics();
    float rowLabelHeight = m.descent - m.ascent;

    float titleGap = 6f * density;
    // A row must fit both the status text line and the level-up label with its 6 dp of pill
    // padding, so it takes the taller of the two.
    rowHeight = Math.max(dayHeight, rowLabelHeight + titleGap);

    float sectionSpacing = 18f * density;
    float sectionGap = 10f * density;
    float cardPadding = 14f * density;
    float iconSize = 52f * density;

    // Stacks the sections top-down from the 10 dp handle margin. At any density, headerTop is 33
    // dp and headerBottom is 77 dp. The badge center sits 52 dp below that at 129 dp, and ringTop
    // at 199 dp clears the 66 dp halo, which ends at 195 dp.
    topMargin = sectionGap;
    headerTop = 5f * density + sectionSpacing + sectionGap;
    float headerBottom = 4f * density + (22f * density + sectionSpacing) + headerTop;

    centerX = width / 2f;
    centerY = iconSize + headerBottom;

    ringTop = 104f * density + sectionSpacing + headerBottom;
    // The title's top sits at ringTop, and the message begins 6 dp below the title line.
    messageTop = titleGap + titleHeight + ringTop;
    messageHeight = Math.max(messageLayout.getHeight(), bonusLayout.getHeight());

    dayRowTop = messageHeight + sectionSpacing + messageTop;
    // The day card is 14 dp of padding, a 36 dp level badge, a 10 dp gap, the status row and 14 dp
    // of padding. These match the offsets onDraw uses for rowContentTop, badgeBottom and statusY.
    dayRowHeight = 36f * density + cardPadding + sectionGap + rowHeight + cardPadding;

    float tokenSectionTop = dayRowHeight + sectionSpacing + dayRowTop;
    tokenTop = tokenSectionTop;
    // With a bonus, a 52 dp balance card and an 18 dp gap go in before the progress bar. Without
    // one, the bar follows the day card directly.
    if (state.bonusTokens > 0) {
      tokenSectionTop += iconSize + sectionSpacing;
    }
    progressTop = tokenSectionTop;
    // The close text begins 10 dp below the bar top: the 2 dp bar plus an 8 dp gap.
    closeTextY = 8f * density + 2f * density + tokenSectionTop;

    // The height is the close text top plus its line height, 30 dp of bottom space and
    // footerHeight, rounded up. heightSpecInt is never read, so the parent's height constraint
    // does not change this.
    setMeasuredDimension(width, (int) Math.ceil(density * 30f + bonusHeight + footerHeight + closeTextY));
  }

  /**
   * Returns the baseline that centers the font box vertically on cy. Ascent is negative, so with
   * ascent -30 and descent 8 the baseline lands at cy + 11.
   */
  public static float centerBaseline(Paint paint, float cy) {
    Paint.FontMetrics fm = paint.getFontMetrics();
    return cy - (fm.ascent + fm.descent) / 2f;
  }

  public final RadialGradient createGlow(float innerRadius, float outerRadius, int maxAlpha) {
    int color = state.coinColor;
    // maxAlpha goes into the alpha byte, so 89 becomes 0x59000000. The coin color keeps that alpha
    // out to the inner radius, then fades to fully transparent at inner plus outer. With 52 dp and
    // 24 dp, the solid part ends at 52/76 ≈ 0.68 of the 76 dp radius.
    int alpha = maxAlpha << 24;
    int color1 = color & 0xFFFFFF | alpha;
    int color2 = color1;
    int color3 = color & 0xFFFFFF;
    int[] colors = {color1, color2, color3};
    float totalRadius = innerRadius + outerRadius;
    float middleStop = innerRadius / totalRadius;
    // The gradient is centered at the origin, so callers must translate to the badge center before
    // drawing with it, as drawBadge does.
    return new RadialGradient(0f, 0f, totalRadius, colors,
        new float[]{0f, middleStop, 1f}, Shader.TileMode.CLAMP);
  }

  // Draws the circular token badge (filled disc, ring, and "Z" glyph). A non-null glow shader can be provided
  public final void drawBadge(Canvas canvas, float cx, float cy, float radius,
                              float stroke, Shader glow, float glowRadius, TextPaint letterPaint) {
    // The glow circle's radius, radius plus glowRadius, equals the total radius given to
    // createGlow by both callers. This lets the gradient reach transparency exactly at the
    // circle's edge.
    if (glow != null) {
      Paint glowPaint = shaderPaint;
      glowPaint.setShader(glow);

      canvas.save();
      canvas.translate(cx, cy);
      canvas.drawCircle(0f, 0f, radius + glowRadius, glowPaint);
      canvas.restore();

      glowPaint.setShader(null);
    }

    FadeOverlayDialog state = this.state;

    // Disc
    int coinFill = state.coinFillColor;
    Paint filled = fillPaint;
    filled.setColor(coinFill);
    canvas.drawCircle(cx, cy, radius, filled);

    // Ring
    Paint stroked = strokePaint;
    stroked.setStrokeWidth(stroke);
    stroked.setColor(state.coinColor);
    // Inset by half the stroke so the ring lies inside the disc edge instead of straddling it.
    // This leaves strokePaint's width and color changed, so callers set them again before their
    // own strokes.
    canvas.drawCircle(cx, cy, radius - stroke / 2f, stroked);

    // Glyph
    canvas.drawText("Z", cx, centerBaseline(letterPaint, cy), letterPaint);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    FadeOverlayDialog state = this.state;
    int boySolved = state.previousStreak;
    int boyFluid = state.cardStrokeColor;
    int boyGlow = state.cardFillColor;
    int afterBurst = state.glowBaseColor;

    boolean animating = state.leveledUp;

    int baseBalance = state.previousBalance;
    int levelNext = state.nextLevel;
    int levelBase = state.previousLevel;
    int textHi = state.textHighColor;
    int accent = state.accentColor;
    int bonus = state.bonusTokens;
    boolean reduceMotion = state.reduceMotion;

    // A negative startTime yields 0 ms, so every animation is drawn at its starting frame.
    long elapsed = (state.startTime < 0L)
        ? 0L
        : SystemClock.uptimeMillis() - state.startTime;

    float width = getWidth();
    float height = getHeight();
    float density = this.density;

    float corner = density * 28f;

    Path path = this.path;
    path.reset();

    // Clockwise starting at bottom left, only the top corners are rounded
    path.moveTo(0f, height);
    path.lineTo(0f, corner);
    path.quadTo(0f, 0f, corner, 0f);
    float cornerRight = width - corner;
    path.lineTo(cornerRight, 0f);
    path.quadTo(width, 0f, width, corner);
    path.lineTo(width, height);
    path.close();

    // The gradient spans the full height, so it is rebuilt when the height changes and otherwise
    // reused across frames.
    if (lastHeight != height) {
      lastHeight = height;
      backgroundGradient = new LinearGradient(0f, 0f, 0f, height,
          new int[]{state.backgroundTopColor, state.backgroundMidColor, state.backgroundBottomColor},
          new float[]{0f, 0.55f, 1f}, Shader.TileMode.CLAMP);
    }

    Paint filled = fillPaint;
    // The shader supplies the colors. The opaque color only sets the paint alpha, which is
    // multiplied into the shader output, so the background draws fully opaque.
    filled.setColor(0xFF000000);
    filled.setShader(backgroundGradient);

    canvas.drawPath(path, filled);
    filled.setShader(null);

    // Border clipped to the sheet, with a separate highlight along the top edge
    canvas.save();
    // Clipping to the sheet hides the outer half of each 2 dp stroke, so the border shows about 1
    // dp inside the edge and never spills past the rounded corners.
    canvas.clipPath(path);

    float outlineStroke = density * 2f;
    Paint stroked = strokePaint;
    stroked.setStrokeWidth(outlineStroke);

    // Full outline
    stroked.setColor(state.outlineColor);
    canvas.drawPath(path, stroked);

    // Top edge highlight
    path.reset();
    // Rebuilds the path as an open curve over just the top corners and edge, which is drawn over
    // the outline in its own color. This replaces the sheet path, and the next frame rebuilds it.
    path.moveTo(0f, corner);
    path.quadTo(0f, 0f, corner, 0f);
    path.lineTo(cornerRight, 0f);
    path.quadTo(width, 0f, width, corner);
    stroked.setColor(state.topEdgeColor);
    canvas.drawPath(path, stroked);

    canvas.restore();

    // Handle pill
    filled.setColor(state.handleColor);
    float halfWidth = width / 2f;
    float cardRadius = 18f * density;
    float pillTop = topMargin;
    RectF rect = this.rect;
    // The handle is 36 dp wide and 5 dp tall, centered horizontally at the top margin.
    rect.set(halfWidth - cardRadius, pillTop, cardRadius + halfWidth, 5f * density + pillTop);
    float pillRadius = 3f * density;
    canvas.drawRoundRect(rect, pillRadius, pillRadius, filled);

    // Header label and day chip
    float headerTextTop = headerTop;
    float chipHalfHeight = 11f * density;
    // The label and the chip share a midline 11 dp below headerTop, the middle of the 22 dp chip.
    float headerMid = headerTextTop + chipHalfHeight;
    canvas.drawText(getContext().getString(R.string.sh_checkin_header), sideMargin,
        centerBaseline(labelPaint, headerMid), labelPaint);

    String dayText = this.dayText;
    // The chip is the day text plus 10 dp on each side, and the text starts at rect.left plus the
    // 10 dp corner radius, so it sits centered in the chip.
    float chipWidth = density * 20f + headlinePaint.measureText(dayText);
    float xRight = width - sideMargin;
    float chipHeight = density * 22f;
    rect.set(xRight - chipWidth, headerTextTop, xRight, chipHeight + headerTextTop);
    filled.setColor(state.chipColor);
    float chipRadius = density * 10f;
    canvas.drawRoundRect(rect, chipRadius, chipRadius, filled);
    canvas.drawText(dayText, rect.left + chipRadius, centerBaseline(headlinePaint, headerMid), headlinePaint);

    float revealScale; // Pop-in scale of the badge
    if (reduceMotion) {
      revealScale = 1f;
    } else {
      // Maps the interpolated progress of the window starting at 120 ms and lasting 380 ms onto
      // 0.6 + 0.4 × value, so the badge grows from 60 % toward full size.
      revealScale = Interpolators.overshoot.getInterpolation(FadeOverlayDialog.progress(elapsed, 120L, 380L))
          * 0.4f + 0.6f;
    }

    PathInterpolator smooth = Interpolators.smooth;
    // reduceMotion only moves the fade's start to 80 ms; the fade itself still runs.
    float revealAlpha = smooth.getInterpolation(
        FadeOverlayDialog.progress(elapsed, reduceMotion ? 80L : 120L, 200L));

    TextPaint bigNumberPaint = this.bigNumberPaint;
    // Nothing is drawn while the badge is fully transparent. Partial alpha uses an offscreen layer
    // limited to an 80 dp square around the badge, which is big enough for the 66 dp halo and the
    // 76 dp glow, so the overlapping halo, glow and disc fade as one image. At full alpha, a plain
    // save skips the layer.
    if (!(revealAlpha <= 0f)) {
      int saveCount;
      if (revealAlpha < 1f) {
        float halo = 80f * density;
        saveCount = canvas.saveLayerAlpha(centerX - halo, centerY - halo, centerX + halo, halo + centerY,
            Math.round(revealAlpha * 255f));
      } else {
        saveCount = canvas.save();
      }

      // Scaling about the badge center keeps the badge in place while it pops; restoreToCount
      // undoes both the scale and any layer.
      canvas.scale(revealScale, revealScale, centerX, centerY);
      filled.setColor(state.haloColor);
      canvas.drawCircle(centerX, centerY, 66f * density, filled);

      // Badge - gradient glow coin (bonus) or flat circle with icon
      if (bonus > 0) {
        RadialGradient gradient = glowGradient;
        if (gradient == null) {
          // Cached after the first bonus frame: a 52 dp coin whose glow reaches 24 dp farther,
          // matching the radii passed to drawBadge next.
          gradient = createGlow(density * 52f, density * 24f, 89);
          glowGradient = gradient;
        }
        drawBadge(canvas, centerX, centerY, density * 52f, pillRadius, gradient, density * 24f, bigNumberPaint);
        // A thin ring at 44.5 dp is drawn over the coin after drawBadge, so its stroke settings
        // must be set again here.
        stroked.setStrokeWidth(density);
        stroked.setColor(state.bonusRingColor);
        canvas.drawCircle(centerX, centerY, 44.5f * density, stroked);
      } else {
        filled.setColor(state.iconDiscColor);
        canvas.drawCircle(centerX, centerY, density * 52f, filled);
        stroked.setStrokeWidth(outlineStroke);
        stroked.setColor(state.iconRingColor);
        canvas.drawCircle(centerX, centerY, 51f * density, stroked);
        Drawable icon = this.icon;
        if (icon != null) {
          // The icon bounds are a 48 dp square centered on the badge center, truncated to whole
          // pixels.
          int iconHalf = Math.round(density * 24f);
          int iconX = (int) centerX;
          int iconY = (int) centerY;
          icon.setBounds(iconX - iconHalf, iconY - iconHalf, iconX + iconHalf, iconY + iconHalf);
          icon.draw(canvas);
        }
      }
      canvas.restoreToCount(saveCount);
    }

    // Subtracting the negative ascent puts the top of the title text at ringTop.
    float titleBase = ringTop - titlePaint.getFontMetrics().ascent;
    canvas.drawText(titleText, halfWidth, titleBase, titlePaint);

    // Message - swaps to the level-up line once the level animation starts
    StaticLayout layout = animating && elapsed >= 1700L ? bonusLayout : messageLayout;
    canvas.save();
    float messageTop = this.messageTop;
    // From 1700 ms, and only when state.leveledUp is set, the alternate layout replaces the
    // message. Each layout is centered horizontally and within the reserved messageHeight, so the
    // shorter one gets equal space above and below.
    canvas.translate((width - layout.getWidth()) / 2f, (messageHeight - layout.getHeight()) / 2f
        + messageTop);
    layout.draw(canvas);
    canvas.restore();

    float dayRowScale = sideMargin;
    float dayRowEnd = width - dayRowScale;
    float dayRowTop = this.dayRowTop;
    float dayRowBottom = dayRowHeight + dayRowTop;

    int boySolved2 = state.daysPerLevel;

    // Rises over 1700–2000 ms and falls over 2900–3200 ms, computed as the difference of two
    // smoothed windows. It stays 0 without a level-up.
    float levelPulse = animating
        ? smooth.getInterpolation(FadeOverlayDialog.progress(elapsed, 1700L, 300L))
        - smooth.getInterpolation(FadeOverlayDialog.progress(elapsed, 2900L, 300L))
        : 0f;

    if (levelPulse > 0f) {
      // Draws four halo rings at 1, 5, 9 and 13 dp outside the card (4·i dp minus the 3 dp
      // pillRadius), each 6 dp wide, with the corner radius grown by the same offset. The mix
      // weight (5 − i)/4 · levelPulse drops from the full pulse on the innermost ring to a quarter
      // of it on the outermost.
      for (int i = 1; i <= 4; i++) {
        stroked.setStrokeWidth(density * 6f);
        stroked.setColor(AnimUtils.mixColor((5 - i) * levelPulse / 4f, afterBurst, state.levelGlowColor));

        float ringBias = i * 4 * density - pillRadius;
        rect.set(dayRowScale - ringBias, dayRowTop - ringBias, dayRowEnd + ringBias, dayRowBottom + ringBias);

        float rr = cardRadius + ringBias;
        canvas.drawRoundRect(rect, rr, rr, stroked);
      }
    }

    // The card fill is drawn after the rings so it covers their inner parts; only the parts
    // outside the card stay visible.
    rect.set(dayRowScale, dayRowTop, dayRowEnd, dayRowBottom);
    filled.setColor(boyGlow);
    canvas.drawRoundRect(rect, cardRadius, cardRadius, filled);

    stroked.setStrokeWidth(density);
    int rowOutline;
    if (levelPulse > 0f) {
      rowOutline = AnimUtils.mixColor(levelPulse, boyFluid, state.cardStrokeGlowColor);
    } else {
      rowOutline = boyFluid;
    }
    stroked.setColor(rowOutline);
    // Insetting by half the 1 dp stroke keeps the border inside the card rectangle.
    float strokeHalfWidth = density / 2f;
    rect.set(strokeHalfWidth + dayRowScale, strokeHalfWidth + dayRowTop, dayRowEnd - strokeHalfWidth,
        dayRowBottom - strokeHalfWidth);
    canvas.drawRoundRect(rect, cardRadius, cardRadius, stroked);

    // These offsets mirror onMeasure. rowMid is 14 dp plus 18 dp below the card top, the middle of
    // the 36 dp level badge, and the badge is 64 dp wide, starting 16 dp in from the card edge.
    float rowPadding = 14f * density;
    float rowContentTop = rowPadding + dayRowTop;
    float rowMid = cardRadius + rowContentTop;
    float labelPadding = 16f * density;
    float badgeLeft = labelPadding + dayRowScale;
    float badgeCenterX = 32f * density + badgeLeft;
    float badgeRight = 64f * density + badgeLeft;
    float badgeBottom = 36f * density + rowContentTop;

    rect.set(badgeLeft, rowContentTop, badgeRight, badgeBottom);
    filled.setColor(state.levelBadgeColor);
    canvas.drawRoundRect(rect, chipHalfHeight, chipHalfHeight, filled);

    // Level burst: a ring expands + fades from the badge, and small sparks fly outward
    if (animating && !reduceMotion && elapsed >= 1700L && elapsed < 2320L) {
      // Brief expanding ring around the badge
      float burstProgress = FadeOverlayDialog.progress(elapsed, 1700L, 600L);
      // The ring grows from 1.0 to 1.6 times its size about the badge center while its alpha falls
      // toward 0. Its rectangle is the badge widened by 1 dp on each side, and once the progress
      // reaches 1 it is no longer drawn.
      if (burstProgress < 1f) {
        float ringScale = FadeOverlayDialog.decelerate.getInterpolation(burstProgress) * 0.6f + 1f;
        stroked.setStrokeWidth(outlineStroke);
        stroked.setColor(accent);
        // setAlpha comes after setColor because setColor replaces the alpha. It is reset to 255
        // afterwards because strokePaint is shared.
        stroked.setAlpha(Math.round((1f - FadeOverlayDialog.fadeOut.getInterpolation(burstProgress)) * 255f));
        canvas.save();
        canvas.scale(ringScale, ringScale, badgeCenterX, rowMid);
        rect.set(badgeLeft - density, rowContentTop - density, 65f * density + badgeLeft,
            37f * density + rowContentTop);
        float burstRadius = density * 12f;
        canvas.drawRoundRect(rect, burstRadius, burstRadius, stroked);
        canvas.restore();
        stroked.setAlpha(255);
      }

      // Small diamonds bursting outward
      float sparkProgress = FadeOverlayDialog.progress(elapsed, 1700L, 620L);
      float sparkDistance = FadeOverlayDialog.decelerate.getInterpolation(sparkProgress);
      float sparkFade = 1f - FadeOverlayDialog.fadeIn.getInterpolation(sparkProgress);
      // Places six sparks at 60° steps on an ellipse with 46 dp and 30 dp radii, scaled by the
      // decelerated progress. Each is a 6 dp square rotated 45° into a diamond, alternating accent
      // and textHi, and they all fade out together.
      for (int i = 0; i < 6; i++) {
        double radians = Math.toRadians(i * 60);
        float sx = (float) Math.cos(radians) * 46f * density * sparkDistance + badgeCenterX;
        float sy = (float) Math.sin(radians) * 30f * density * sparkDistance + rowMid;
        filled.setColor((i % 2 == 1) ? accent : textHi);
        filled.setAlpha(Math.round(sparkFade * 255f));
        canvas.save();
        canvas.rotate(45f, sx, sy);
        canvas.drawRect(sx - pillRadius, sy - pillRadius, pillRadius + sx, pillRadius + sy, filled);
        canvas.restore();
      }
      filled.setAlpha(255);
    }

    // Level number - the current value slides out the top as the next one slides in from below
    canvas.save(); // Clip to the badge so the slide-out / slide-in stays within it
    // The clip band is 24 dp tall around rowMid, so text moved 24 dp up or down is fully hidden.
    float clipHalf = density * 12f;
    canvas.clipRect(badgeLeft, rowMid - clipHalf, badgeRight, clipHalf + rowMid);
    // The slide runs over 320 ms, and the crossfade finishes in 200 ms. The outgoing level rises
    // by slide, while the incoming one starts 24 dp lower and reaches the shared baseline as slide
    // reaches 24 dp. With reduceMotion, both stay on the baseline and only crossfade.
    float levelOut = animating ? FadeOverlayDialog.progress(elapsed, 1700L, 320L) : 0f;
    float levelIn = animating
        ? Interpolators.smooth.getInterpolation(FadeOverlayDialog.progress(elapsed, 1700L, 200L))
        : 0f;
    float slide = reduceMotion ? 0f : FadeOverlayDialog.decelerate.getInterpolation(levelOut) * (density * 24f);

    Paint levelPaint = this.levelPaint;
    float levelBaseline = centerBaseline(levelPaint, rowMid);
    // Alpha is set after the color because setColor also resets the alpha.
    if (levelIn < 1f) { // Current level still partly visible - fades + slides up out of view
      levelPaint.setColor(textHi);
      levelPaint.setAlpha(Math.round((1f - levelIn) * 255f));
      canvas.drawText(getContext().getString(R.string.sh_lv, levelBase), badgeCenterX,
          levelBaseline - slide, levelPaint);
    }

    if (levelIn > 0f) { // Next level slides up into place, tinted accent
      levelPaint.setColor(accent);
      levelPaint.setAlpha(Math.round(levelIn * 255f));
      canvas.drawText(getContext().getString(R.string.sh_lv, levelNext), badgeCenterX,
          levelBaseline + (reduceMotion ? 0f : density * 24f) - slide, levelPaint);
    }
    levelPaint.setAlpha(255);
    canvas.restore();

    boolean levelUp = animating && elapsed >= 2900L;
    int before; // Count advances as slots fill
    // The counter shows previousStreak before the slots start filling, currentStreak afterwards
    // and 0 from 2900 ms after a level-up.
    if (elapsed < state.slotFillStart) {
      before = boySolved;
    } else if (levelUp) {
      before = 0;
    } else {
      before = state.currentStreak;
    }
    float slotsRight = dayRowEnd - labelPadding;
    // Drawn right-aligned at the slots' right edge, for example "4/7".
    canvas.drawText(before + "/" + boySolved2, slotsRight, centerBaseline(valuePaint, rowMid), valuePaint);

    float slotsLeft = rowPadding + badgeRight;
    // The slots split the span from slotsLeft, 14 dp past the badge, to 44 dp short of slotsRight,
    // after taking out 6 dp between each pair of neighbors. With daysPerLevel 7 and a 200 dp span,
    // each slot is (200 − 36)/7 ≈ 23.4 dp. With daysPerLevel 0, the loop below draws nothing.
    float slotWidth = (slotsRight - density * 30f - rowPadding - slotsLeft - (boySolved2 - 1) * 6 * density)
        / boySolved2;

    float flash;
    if (animating) {
      PathInterpolator smooth2 = Interpolators.smooth;
      // The flash rises over 240 ms from slotFillStart and falls over 240 ms from 2900 ms;
      // fillTone moves the slot color toward accent by that amount.
      flash = smooth2.getInterpolation(FadeOverlayDialog.progress(elapsed, state.slotFillStart, 240L))
          - smooth2.getInterpolation(FadeOverlayDialog.progress(elapsed, 2900L, 240L));
    } else {
      flash = 0f;
    }
    int fillTone = AnimUtils.mixColor(flash, state.slotFillColor, accent);

    for (int i = 0; i < boySolved2; i++) {
      float l = (density * 6f + slotWidth) * i + slotsLeft;

      // Each slot animates from its old fill (1 if i < previousStreak) to its new fill (1 if i <
      // currentStreak) over 380 ms from slotFillStart. With previousStreak 3 and currentStreak 4,
      // only slot 3 goes from 0 to 1. From 2900 ms after a level-up, every slot instead drains
      // from 1 to 0, whatever its own values.
      float fillStart = i < boySolved ? 1f : 0f;
      float fillEnd = i < state.currentStreak ? 1f : 0f;

      float fillEndLerp;
      if (levelUp) {
        fillEndLerp = 1f - FadeOverlayDialog.decelerate.getInterpolation(
            FadeOverlayDialog.progress(elapsed, 2900L, 380L));
      } else {
        fillEndLerp = FadeOverlayDialog.decelerate.getInterpolation(
            FadeOverlayDialog.progress(elapsed, state.slotFillStart, 380L)) * (fillEnd - fillStart) + fillStart;
      }
      // The glow pill is 14 dp tall and extends 3 dp past the filled part on each side. It is
      // drawn before the track, so the track sits on top of it.
      if (flash > 0f && fillEndLerp > 0f) {
        filled.setColor(AnimUtils.mixColor(flash, afterBurst, state.slotGlowColor));
        float glowHalf = density * 7f;
        rect.set(l - pillRadius, rowMid - glowHalf, slotWidth * fillEndLerp + l + pillRadius, glowHalf + rowMid);
        canvas.drawRoundRect(rect, glowHalf, glowHalf, filled);
      }

      filled.setColor(state.slotTrackColor);
      float slotRadius = density * 4f;
      float top = rowMid - slotRadius;
      float bot = slotRadius + rowMid;
      rect.set(l, top, l + slotWidth, bot);
      canvas.drawRoundRect(rect, slotRadius, slotRadius, filled);

      if (fillEndLerp > 0f) {
        filled.setColor(fillTone);
        rect.set(l, top, slotWidth * fillEndLerp + l, bot);
        canvas.drawRoundRect(rect, slotRadius, slotRadius, filled);
      }
    }

    // Centers the status row 10 dp below the bottom of the level badge, using the same gap and
    // rowHeight that onMeasure reserved.
    float statusY = rowHeight / 2f + (chipRadius + badgeBottom);
    boolean justLeveled = animating && elapsed >= 1700L;
    String statusText;
    // With a level-up, from 1700 ms the line shows the level change, and from 2900 ms it shows the
    // full daysPerLevel count toward nextLevel + 1. Otherwise it reports a full level or the days
    // left; for example, daysPerLevel 7 with a count of 4 gives 3 days toward previousLevel + 1.
    if (justLeveled) {
      if (levelUp) {
        statusText = getContext().getString(R.string.sh_days_to_lv, boySolved2, levelNext + 1);
      } else {
        statusText = getContext().getString(R.string.sh_lv_arrow, levelBase, levelNext);
      }
    } else if (before >= boySolved2) {
      statusText = getContext().getString(R.string.sh_level_full);
    } else {
      statusText = getContext().getString(R.string.sh_days_to_lv, boySolved2 - before, levelBase + 1);
    }

    // Status line under the badge. Level-up badge pops in on the right when earned
    canvas.drawText(statusText, badgeLeft, centerBaseline(dayLabelPaint, statusY), dayLabelPaint);

    if (justLeveled) {
      float scale = Interpolators.overshoot.getInterpolation(FadeOverlayDialog.progress(elapsed, 1700L, 320L))
          * 0.4f + 0.6f;
      float alpha = Interpolators.smooth.getInterpolation(FadeOverlayDialog.progress(elapsed, 1700L, 160L));

      String text = getContext().getString(R.string.sh_level_up);
      Paint rowLabelPaint = this.rowLabelPaint;
      // The level-up pill is the label width plus 16 dp and its line height plus 6 dp,
      // right-aligned to slotsRight and centered on statusY. It pops in from 0.6 scale and fades
      // in over 160 ms.
      float badgeWidth = rowLabelPaint.measureText(text) + labelPadding;

      Paint.FontMetrics m = rowLabelPaint.getFontMetrics();
      float badgeHeight = density * 6f + (m.descent - m.ascent);
      float halfBadgeWidth = badgeWidth / 2f;
      float levelUpCenterX = slotsRight - halfBadgeWidth;
      canvas.save();
      canvas.scale(scale, scale, levelUpCenterX, statusY);
      filled.setColor(state.levelUpBadgeColor);
      float alphaValue = alpha * 255f;
      filled.setAlpha(Math.round(alphaValue));
      float halfBadge = badgeHeight / 2f;
      rect.set(levelUpCenterX - halfBadgeWidth, statusY - halfBadge, halfBadgeWidth + levelUpCenterX,
          halfBadge + statusY);
      float levelUpRadius = density * 8f;
      canvas.drawRoundRect(rect, levelUpRadius, levelUpRadius, filled);
      filled.setAlpha(255);
      rowLabelPaint.setAlpha(Math.round(alphaValue));
      canvas.drawText(text, levelUpCenterX, centerBaseline(rowLabelPaint, statusY), rowLabelPaint);
      canvas.restore();
    }

    float scaledDensity = this.scaledDensity;
    if (bonus > 0) {
      float xLeft2 = sideMargin;
      float xRight2 = width - xLeft2;

      float balY = tokenTop;
      // The balance card is 52 dp tall with its text centered 26 dp down, matching
      // getBalancePosition.
      float balanceMid = 26f * density + balY;
      float balBot = density * 52f + balY;
      rect.set(xLeft2, balY, xRight2, balBot);
      filled.setColor(boyGlow);
      canvas.drawRoundRect(rect, labelPadding, labelPadding, filled);

      stroked.setStrokeWidth(density);
      stroked.setColor(boyFluid);
      rect.set(strokeHalfWidth + xLeft2, strokeHalfWidth + balY, xRight2 - strokeHalfWidth,
          balBot - strokeHalfWidth);
      canvas.drawRoundRect(rect, labelPadding, labelPadding, stroked);

      String tokenLabel = getContext().getString(R.string.sh_token_balance);
      canvas.drawText(tokenLabel, xLeft2 + labelPadding, centerBaseline(tokenLabelPaint, balanceMid),
          tokenLabelPaint);

      float unitRight = xRight2 - labelPadding;
      Paint unitPaint = tokenUnitPaint;
      canvas.drawText(unitText, unitRight, centerBaseline(unitPaint, balanceMid), unitPaint);
      // The value's right edge sits the unit width plus 10 dp left of the unit's right edge, the
      // same gap getBalancePosition assumes.
      float valueRight = unitRight - (unitPaint.measureText(unitText) + chipRadius);

      // With reduceMotion, the number jumps to the new balance at 700 ms. Otherwise it eases out
      // over 1250–1750 ms as base + delta·(1 − (1 − t)³); for base 100, new 110 and t 0.5 that is
      // 100 + 10·0.875 = 108.75, shown as 109.
      int displayed = baseBalance;
      if (reduceMotion) {
        if (elapsed >= 700L) {
          displayed = state.newBalance;
        }
      } else if (elapsed >= 1250L) {
        float countProgress = 1f - FadeOverlayDialog.progress(elapsed, 1250L, 500L);
        displayed = Math.round((state.newBalance - baseBalance)
            * (1f - countProgress * countProgress * countProgress) + baseBalance);
      }

      // The pulse rises over 1250–1410 ms and falls from 1420 ms. Clamped at 0, it tints the value
      // toward accent and scales the small coin up to 1.25.
      float pulsePulse;
      if (reduceMotion) {
        pulsePulse = 0f;
      } else {
        PathInterpolator smooth2 = Interpolators.smooth;
        pulsePulse = smooth2.getInterpolation(FadeOverlayDialog.progress(elapsed, 1250L, 160L))
            - smooth2.getInterpolation(FadeOverlayDialog.progress(elapsed, 1420L, 160L));
      }
      int balanceColor = AnimUtils.mixColor(Math.max(0f, pulsePulse), textHi, accent);
      Paint tokenValuePaint = this.tokenValuePaint;
      tokenValuePaint.setColor(balanceColor);
      canvas.drawText(String.valueOf(displayed), valueRight, centerBaseline(tokenValuePaint, balanceMid),
          tokenValuePaint);

      float[] balPos = getBalancePosition(width);

      float scale = Math.max(0f, pulsePulse) * 0.25f + 1f;
      canvas.save();
      canvas.scale(scale, scale, balPos[0], balPos[1]);
      // The glyph paint shrinks to 12 sp for the 12 dp coin and is restored to 46 sp for the main
      // badge on the next frame.
      bigNumberPaint.setTextSize(scaledDensity * 12f);
      drawBadge(canvas, balPos[0], balPos[1], clipHalf, outlineStroke, null, 0f, bigNumberPaint);
      bigNumberPaint.setTextSize(scaledDensity * 46f);
      canvas.restore();
    }

    long timelineReset = state.frozenElapsed;
    long barDuration = state.displayDuration;
    float p;
    // A non-negative frozenElapsed holds the bar at that time while the other animations keep
    // using elapsed. The bar fills from 500 ms up to displayDuration, so a 5000 ms duration fills
    // over 4500 ms.
    if (timelineReset >= 0L) {
      p = FadeOverlayDialog.progress(timelineReset, 500L, barDuration - 500L);
    } else {
      p = FadeOverlayDialog.progress(elapsed, 500L, barDuration - 500L);
    }

    filled.setColor(state.progressTrackColor);
    // The track and the fill are both 2 dp tall, and the fill's right edge is the content width
    // scaled by p.
    rect.set(sideMargin, progressTop, width - sideMargin, outlineStroke + progressTop);
    canvas.drawRoundRect(rect, density, density, filled);

    if (p > 0f) {
      filled.setColor(state.progressFillColor);
      rect.set(sideMargin, progressTop, (width - 2f * sideMargin) * p + sideMargin, outlineStroke + progressTop);
      canvas.drawRect(rect, filled);
    }

    String closeText = getContext().getString(R.string.sh_tap_outside_close);
    // Subtracting the negative ascent puts the top of the hint at closeTextY.
    canvas.drawText(closeText, halfWidth, closeTextY - closePaint.getFontMetrics().ascent, closePaint);

    // The flying coin is drawn last so it passes over everything else. It appears only with a
    // bonus and without reduceMotion, from 700 ms until the count starts at 1250 ms.
    if (bonus <= 0) {
      return;
    }
    if (reduceMotion) {
      return;
    }
    if (elapsed < 700L) {
      return;
    }
    if (elapsed < 1250L) {
      // Bonus coin flies from the badge to the balance row
      float flight = FadeOverlayDialog.easeInOut.getInterpolation(FadeOverlayDialog.progress(elapsed, 700L, 540L));

      // The flight eases over 700–1240 ms between the main badge center and the balance coin while
      // the coin shrinks from 1.0 to 0.55 scale. The coin is 22 dp with a 14 dp glow and a 20 sp
      // glyph.
      float[] target = getBalancePosition(width);
      float startX = centerX;
      float tx = MathUtil.lerp(target[0], startX, flight, startX);
      float startY = centerY;
      float ty = MathUtil.lerp(target[1], startY, flight, startY);

      float flyScale = 1f - flight * 0.45f;

      canvas.save();
      canvas.scale(flyScale, flyScale, tx, ty);
      bigNumberPaint.setTextSize(scaledDensity * 20f);
      RadialGradient burst = burstGradient;
      if (burst == null) {
        // Cached like glowGradient, but with a stronger alpha of 128 and radii that match the
        // drawBadge call below.
        burst = createGlow(chipHeight, rowPadding, 128);
        burstGradient = burst;
      }
      drawBadge(canvas, tx, ty, chipHeight, 2.5f * density, burst, rowPadding, bigNumberPaint);
      bigNumberPaint.setTextSize(scaledDensity * 46f);
      canvas.restore();
    }
  }
}
