/*
 * One custom view draws and handles input for several screen tests, chosen by the integer mode: a
 * 6×11 touch grid (0), a countdown that records taps (1), a multi-touch finger counter (2), a
 * touch-rate trail (3) and a straight-line trace scored by deviation (4). onTouchEvent updates the
 * shared public state for the current mode: visited cells, tap points, active pointers, trail
 * samples, rate and deviation. It then tells the listener's owner activity to update its metric
 * and invalidates the view, so onDraw renders that same state. While animating is set, mode 1 and
 * fresh grid flashes keep redrawing through postInvalidateOnAnimation. Vertical positions come
 * from scale(), so the layout stretches with the view height.
 */
package com.selderel.optimize.ui.gamelab;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.selderel.optimize.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActionRunnable;
import unnamed.FailureListener;
import unnamed.FontLoader;
import unnamed.TouchTestListener;

/**
 * Единый холст для всех тестов экрана (режим задаётся полем mode).
 * Вертикальные координаты масштабируются от эталонной высоты 852.
 */
public class TouchTestView extends View {

    /**
     * Grid mode value; it equals the default of mode, so a new view starts as the grid.
     */
    public static final int MODE_GRID = 0;
    /**
     * Reference height that scale() divides by: a reference y of 852 maps to the bottom edge of
     * the view.
     */
    private static final int REF_HEIGHT = 852;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final Path path = new Path();

    // Цвета из ресурсов colors.xml.
    public final int colorAccent = colorOf(R.color.zy_accent);
    public final int colorIce = colorOf(R.color.zy_ice);
    public final int colorHot = colorOf(R.color.zy_pf_hot);
    public final int colorTextHigh = colorOf(R.color.zy_text_hi);
    public final int colorTextDim = colorOf(R.color.zy_text_dim);
    public final int colorWarm = colorOf(R.color.zy_pf_warm);
    public final int colorOrb = colorOf(R.color.zy_gl_orb);
    public final int colorCellOn = colorOf(R.color.zy_gl_cell_on);
    public final int colorCellLine = colorOf(R.color.zy_gl_cell_line);
    public final int colorRed45 = colorOf(R.color.zy_gl_red_45);
    public final int colorRed60 = colorOf(R.color.zy_gl_red_60);
    public final int colorHalo = colorOf(R.color.zy_halo_60);
    // Стопы радиального градиента пальцевого маркера и цвет пунктирной эталонной линии.
    public final int colorAccentClear = colorOf(R.color.zy_accent_0);
    public final int colorAccentFaint = colorOf(R.color.zy_accent_08);
    public final int colorAccentLow = colorOf(R.color.zy_accent_25);
    public final int colorAccentMid = colorOf(R.color.zy_accent_35);
    public final int colorAccentHigh = colorOf(R.color.zy_accent_45);

    // Цифры — Oxanium, подзаголовки/подсказки — Chakra Petch.
    public final Typeface displayFont = FontLoader.load(getContext(), R.font.oxanium_bold);
    public final Typeface labelFont = FontLoader.load(getContext(), R.font.chakra_petch_regular);
    { textPaint.setTextAlign(Paint.Align.CENTER); }

    /**
     * Pixels per dp, used to convert every dp size in drawing and to turn the pixel deviation into
     * dp.
     */
    public final float density = getResources().getDisplayMetrics().density;

    /**
     * Selects both the drawing branch in onDraw and the case in onTouchEvent; 0 grid, 1 countdown,
     * 2 multi-touch, 3 rate, 4 line trace.
     */
    public int mode = 0;
    /**
     * Only gates the self-scheduled redraw at the end of onDraw; touches still invalidate
     * regardless.
     */
    public boolean animating;
    /**
     * When true, onTouchEvent swallows every event without changing state or notifying the
     * listener.
     */
    public boolean touchLocked;
    public TouchTestListener listener;

    // состояние сетки
    public final boolean[] cellTouched = new boolean[11 * 6];
    /**
     * Uptime in ms at which each cell was first visited; drives the 250 ms fade-in of its
     * highlight.
     */
    public final long[] cellTouchTimes = new long[11 * 6];
    /**
     * Count of distinct visited cells; markCell only increments it on a cell's first touch, so
     * reaching 66 means the whole grid is covered.
     */
    public int cellsVisited;
    /**
     * When set, unvisited cells are filled red in the grid drawing.
     */
    public boolean showFailedCells;

    // состояние оверлея/тестов
    public long startTime;
    /**
     * True while a finger rests on the screen in mode 1; switches the caption to the warning
     * string and warm colour.
     */
    public boolean touchDown;
    /**
     * Positions {x, y} of every pointer that went down in mode 1, drawn as red markers.
     */
    public final ArrayList<float[]> tapPoints = new ArrayList<>();
    /**
     * Current position {x, y} of each finger keyed by pointer id in mode 2; its size is the live
     * finger count.
     */
    public final SparseArray<float[]> activePointers = new SparseArray<>();
    public int maxFingers;
    /**
     * Trail points {x, y} for modes 3 and 4, capped in addTrailPoint at 60 or 500 entries.
     */
    public final ArrayDeque<float[]> samplePoints = new ArrayDeque<>();
    /**
     * Timestamps of trail samples within the last second in mode 3; its size is the touch rate.
     */
    public final ArrayDeque<Long> trailTimes = new ArrayDeque<>();
    public int touchRate;
    public int peakTouchRate;
    /**
     * Last measured line deviation in dp; a negative value means no measurement yet and is shown
     * as a dash.
     */
    public float deviation = -1f;

    public TouchTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null); // для BlurMaskFilter
    }

    public void setListener(TouchTestListener listener) { this.listener = listener; }

    /**
     * Resolves a colour resource through the view's context; the colour fields use it during
     * construction.
     */
    public final int colorOf(int colorRes) { return getContext().getColor(colorRes); }

    /**
     * Countdown from startTime in whole seconds, truncated. Elapsed 0 gives 15999 / 1000 = 15,
     * elapsed 1000 gives 14, and elapsed 15001 gives 0. Once time runs out the remainder goes
     * negative, and the max clamps the result to 0.
     */
    public final int secondsLeft() {
        long remaining = 15_999L - (SystemClock.uptimeMillis() - startTime);
        return (int) Math.max(0, remaining / 1000);
    }

    // ── Отрисовка ──

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn until layout has given the view a size; the grid and scale() both
        // divide by these dimensions.
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) return;
        int m = mode;
        long[] cellTimes = this.cellTouchTimes;
        boolean[] cells = this.cellTouched;
        RectF rect = this.rect;
        int ice = this.colorIce;
        Paint glowPaint = this.glowPaint;
        int accent = this.colorAccent;
        Paint paint = this.paint;
        float d = density;

        if (m == 0) {
            // сетка 6×11: посещённые ячейки вспыхивают за 250 мс
            float cw = w / 6f;
            float ch = h / 11f;
            long now = SystemClock.uptimeMillis();
            // The outer blur draws the glow only outside each cell rectangle, as a halo around
            // visited cells.
            glowPaint.setMaskFilter(new BlurMaskFilter(6f * d, BlurMaskFilter.Blur.OUTER));
            for (int i = 0; i < cells.length; i++) {
                int col = i % 6;
                int row = i / 6;
                rect.set(col * cw, row * ch, (col + 1) * cw, (row + 1) * ch);
                if (cells[i]) {
                    // Fade-in fraction clamped to 1. At 125 ms after the touch it is 0.5, giving
                    // alpha 64 for glow and fill and 55 for the stroke.
                    float progress = Math.min(1f, (float) (now - cellTimes[i]) / 250f);
                    glowPaint.setColor(accent);
                    glowPaint.setAlpha(Math.round(128 * progress));
                    canvas.drawRect(rect, glowPaint);

                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(colorCellOn);
                    paint.setAlpha(Math.round(128 * progress));
                    canvas.drawRect(rect, paint);

                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(3f * d);
                    paint.setColor(ice);
                    paint.setAlpha(Math.round(110 * progress));
                    // Insetting by half the 3dp stroke keeps the thick outline inside the cell.
                    // The inset is undone afterwards so the grid line below uses the full cell
                    // bounds.
                    rect.inset(1.5f * d, 1.5f * d);
                    canvas.drawRect(rect, paint);
                    rect.inset(-1.5f * d, -1.5f * d);
                } else if (showFailedCells) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(colorRed45);
                    canvas.drawRect(rect, paint);
                }
                // The thin grid line is drawn for every cell, visited or not, on top of any fill.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(d);
                paint.setColor(colorCellLine);
                canvas.drawRect(rect, paint);
            }
        } else {
            int warm = this.colorWarm;
            int textDim = this.colorTextDim;
            Typeface labelFont = this.labelFont;
            Typeface displayFont = this.displayFont;
            int textHigh = this.colorTextHigh;
            Paint textPaint = this.textPaint;
            if (m == 1) {
                float cx = w / 2f;
                float cy = scale(400);
                float sp = getResources().getDisplayMetrics().scaledDensity;
                float period = 1600f;
                // Pulse phase in [0, 1) repeating every 1600 ms since startTime.
                float phase = (SystemClock.uptimeMillis() - startTime) % 1600L / period;

                // два расходящихся пульс-кольца со сдвигом в полпериода
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2f * d);
                for (int k = 0; k < 2; k++) {
                    // Ring k = 1 is half a period ahead, so one ring is always mid-expansion. With
                    // pf 0 the radius is 45d - d = 44d, matching the orb, and it grows to 188d as
                    // pf nears 1 while alpha falls from 255 to 0.
                    float pf = (phase + 0.5f * k) % 1f;
                    paint.setColor(accent);
                    paint.setAlpha(Math.round((1f - pf) * 255));
                    canvas.drawCircle(cx, cy, (0.5f + pf * 1.6f) * 90f * d - d, paint);
                }

                glowPaint.setMaskFilter(new BlurMaskFilter(15f * d, BlurMaskFilter.Blur.NORMAL));
                glowPaint.setColor(accent);
                glowPaint.setAlpha(64); // #40 accent
                canvas.drawCircle(cx, cy, 44f * d, glowPaint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(colorOrb);
                paint.setAlpha(255);
                canvas.drawCircle(cx, cy, 44f * d, paint);
                // блик: дуга по верхнему краю диска
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2f * d);
                paint.setColor(colorHalo);
                rect.set(cx - 43f * d, cy - 43f * d, cx + 43f * d, cy + 43f * d);
                canvas.drawArc(rect, 200f, 140f, false, paint);
                // Half of the 38dp icon rounded to half a pixel. The four rounded values are
                // passed to setBounds as left, top, right and bottom, centring the icon on the
                // orb.
                float half = Math.round(19 * 2 * d) / 2f; // иконка 38dp
                int ih = Math.round(cx - half), iw = Math.round(cy - half);
                int ir = Math.round(cx + half), ibo = Math.round(cy + half);
                Drawable icon = this.radarIcon;
                icon.setBounds(ih, iw, ir, ibo);
                icon.draw(canvas);

                float textCy = scale(530);
                textPaint.setTypeface(displayFont);
                textPaint.setTextSize(64f * sp);
                textPaint.setLetterSpacing(0f);
                textPaint.setColor(textHigh);
                // Ascent is negative, so the baseline sits 0.78 of the ascent below textCy,
                // putting roughly the glyph tops at textCy. For example, ascent -60 gives baseline
                // textCy + 46.8.
                float blockTop = textCy - textPaint.getFontMetrics().ascent * 0.78f;
                canvas.drawText(String.valueOf(secondsLeft()), cx, blockTop, textPaint);
                textPaint.setTypeface(labelFont);
                textPaint.setTextSize(13f * sp);
                textPaint.setLetterSpacing(0.2f);
                textPaint.setColor(touchDown ? warm : textDim);
                canvas.drawText(getContext().getString(touchDown ? R.string.gl_ttv_dont_touch : R.string.gl_ttv_monitoring),
                        cx, blockTop + 26f * d, textPaint);

                int colorRed = colorRed60;
                int colorHot = this.colorHot;
                java.util.ArrayList<float[]> taps = this.tapPoints;
                int tapsCount = taps.size();
                // Each recorded tap gets a red ring, a blurred hot glow and a solid hot dot at its
                // position.
                for (int i = 0; i < tapsCount; i++) {
                    float[] tap = taps.get(i);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(2f * d);
                    paint.setColor(colorRed);
                    canvas.drawCircle(tap[0], tap[1], 17f * d, paint);
                    glowPaint.setMaskFilter(new BlurMaskFilter(7f * d, BlurMaskFilter.Blur.NORMAL));
                    glowPaint.setColor(colorHot);
                    glowPaint.setAlpha(255);
                    canvas.drawCircle(tap[0], tap[1], 8f * d, glowPaint);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(colorHot);
                    canvas.drawCircle(tap[0], tap[1], 8f * d, paint);
                }
            } else if (m == 2) {
                float cx = w / 2f;
                float cy = scale(330);
                float sp = getResources().getDisplayMetrics().scaledDensity;
                // Live finger count, shown as the large number; maxFingers in the caption below is
                // the peak count.
                int fingers = activePointers.size();

                textPaint.setTypeface(displayFont);
                textPaint.setTextSize(120f * sp);      // главное число экрана
                textPaint.setLetterSpacing(0f);
                textPaint.setColor(textHigh);
                textPaint.setAlpha(230);
                float digitTop = cy - textPaint.getFontMetrics().ascent * 0.78f;
                canvas.drawText(String.valueOf(fingers), cx, digitTop, textPaint);
                textPaint.setAlpha(255);

                // подпись с максимумом одновременно обнаруженных пальцев — под числом
                textPaint.setTypeface(labelFont);
                textPaint.setTextSize(13f * sp);
                textPaint.setLetterSpacing(0.2f);
                textPaint.setColor(textDim);
                canvas.drawText(getContext().getString(R.string.gl_ttv_fingers_detected_fmt, maxFingers), cx, digitTop + 26f * d, textPaint);

                // активные пальцы — радиальный градиент accent + тонкий ореол + номер
                int pointerCount = 0;
                for (int pi = 0; pi < activePointers.size(); pi++) {
                    float[] pt = activePointers.valueAt(pi);
                    pointerCount++;
                    paint.setStyle(Paint.Style.FILL);
                    // The gradient stops at 0.72 of the 46dp radius, and CLAMP keeps the clear end
                    // colour beyond it, so the visible spot is about 33dp wide in radius.
                    paint.setShader(new RadialGradient(pt[0], pt[1], 46f * d,
                            new int[]{colorAccentHigh, colorAccentFaint, colorAccentClear},
                            new float[]{0f, 0.6f, 0.72f}, Shader.TileMode.CLAMP));
                    canvas.drawCircle(pt[0], pt[1], 46f * d, paint);
                    paint.setShader(null);
                    glowPaint.setMaskFilter(new BlurMaskFilter(8f * d, BlurMaskFilter.Blur.NORMAL));
                    glowPaint.setColor(accent);
                    glowPaint.setAlpha(180);
                    glowPaint.setStyle(Paint.Style.STROKE);
                    glowPaint.setStrokeWidth(2f * d);
                    canvas.drawCircle(pt[0], pt[1], 27f * d, glowPaint);
                    glowPaint.setStyle(Paint.Style.FILL);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(2f * d);
                    paint.setColor(accent);
                    canvas.drawCircle(pt[0], pt[1], 27f * d, paint);

                    textPaint.setTypeface(displayFont);
                    textPaint.setTextSize(18f * sp);
                    textPaint.setLetterSpacing(0f);
                    textPaint.setColor(textHigh);
                    Paint.FontMetrics fm = textPaint.getFontMetrics();
                    // Shifting the baseline by half of ascent + descent centres the digit
                    // vertically on the finger.
                    canvas.drawText(String.valueOf(pointerCount), pt[0], pt[1] - (fm.ascent + fm.descent) / 2f, textPaint);
                }

            } else {
                // частота касаний (3) и точность (4): трейл и крупное значение
                float sp = getResources().getDisplayMetrics().scaledDensity;
                // The dashed guide line at reference height 425 is the target the user traces in
                // the accuracy mode.
                if (mode == 4) {
                    // пунктирная эталонная линия
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(2f * d);
                    paint.setColor(colorAccentLow);
                    paint.setPathEffect(new DashPathEffect(new float[]{6f * d, 6f * d}, 0f));
                    canvas.drawLine(30f * d, scale(425), w - 30f * d, scale(425), paint);
                    paint.setPathEffect(null);
                }

                // A path needs at least two points; it is rebuilt from the whole deque each frame.
                // A wide translucent stroke is drawn first, then a thin ice stroke on top.
                if (samplePoints.size() > 1) {
                    boolean first = true;
                    path.rewind();
                    for (float[] p : samplePoints) {
                        if (first) path.moveTo(p[0], p[1]);
                        else path.lineTo(p[0], p[1]);
                        first = false;
                    }
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeWidth(12f * d);
                    paint.setColor(colorAccentMid);
                    canvas.drawPath(path, paint);
                    paint.setStrokeWidth(4f * d);
                    paint.setColor(ice);
                    canvas.drawPath(path, paint);
                }

                float cx = w / 2f, cy = scale(300);
                String valueText;
                String label;
                int valueColor = textHigh;
                if (mode == 3) {
                    valueText = String.valueOf(touchRate);
                    label = getContext().getString(R.string.gl_ttv_touch_hz_live);
                    valueColor = accent;
                } else {
                    float value = deviation;
                    // Negative deviation means nothing has been measured yet; otherwise it is
                    // shown with one decimal in US locale.
                    valueText = value < 0f ? "—" : String.format(Locale.US, "%.1f", value);
                    label = getContext().getString(R.string.gl_ttv_px_deviation);
                    // Deviations above 8dp are shown in the warm colour.
                    if (deviation > 8f) valueColor = warm;
                }
                textPaint.setTypeface(displayFont);
                textPaint.setTextSize(72f * sp);
                textPaint.setLetterSpacing(0f);
                textPaint.setColor(valueColor);
                float valueTop = cy - textPaint.getFontMetrics().ascent * 0.78f;
                canvas.drawText(valueText, cx, valueTop, textPaint);
                textPaint.setTypeface(labelFont);
                textPaint.setTextSize(13f * sp);
                textPaint.setLetterSpacing(0.2f);
                textPaint.setColor(textDim);
                canvas.drawText(label, cx, valueTop + 26f * d, textPaint);
            }
        }

        // анимация идёт постоянно в тесте отклика, а в сетке — пока не погасли свежие вспышки ячеек
        if (animating) {
            // Mode 1 redraws every frame for the pulse and countdown. The grid keeps redrawing
            // only while some cell is still under 250 ms old. Other modes redraw only when a touch
            // invalidates the view.
            boolean keep = m == 1;
            if (!keep && m == 0) {
                long now2 = SystemClock.uptimeMillis();
                for (int i = 0; i < cellTouched.length; i++) {
                    if (cellTouched[i] && now2 - cellTouchTimes[i] < 250) { keep = true; break; }
                }
            }
            if (keep) postInvalidateOnAnimation();
        }
    }

    /**
     * Maps a y value given against the 852 reference onto the actual height, e.g. scale(400) on a
     * 1704 px view is 800.
     */
    public final float scale(float refY) { return getHeight() * refY / REF_HEIGHT; }

    /**
     * Field initializers run in source order, so colorAccent is already set when the instance
     * block tints this icon. mutate() keeps the tint off other users of the same drawable.
     */
    public final Drawable radarIcon = getContext().getDrawable(R.drawable.ic_radar).mutate();
    { radarIcon.setTint(colorAccent); }

    // ── Ввод ──

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // Returning true still consumes the gesture, so it does not pass to views underneath.
        if (touchLocked) return true; // холст заперт: жест поглощён, но не выполняется
        int action = e.getActionMasked();
        switch (mode) {
            case 0: // сетка
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                        || action == MotionEvent.ACTION_MOVE) {
                    // Batched historical positions of every pointer are marked before the current
                    // ones, so cells crossed between frames during a fast swipe also count.
                    for (int h = 0; h < e.getHistorySize(); h++)
                        for (int i = 0; i < e.getPointerCount(); i++)
                            markCell(e.getHistoricalX(i, h), e.getHistoricalY(i, h));
                    for (int i = 0; i < e.getPointerCount(); i++)
                        markCell(e.getX(i), e.getY(i));
                    // Once all 66 cells are visited and a listener exists, an ActionRunnable with
                    // code 19 is posted after 300 ms.
                    if (cellsVisited == cellTouched.length && listener != null)
                        postDelayed(new ActionRunnable(this, 19), 300);
                }
                break;
            case 1: // отклик
                if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_DOWN) {
                    // The action index selects the pointer that just went down, so an extra
                    // finger's position is recorded rather than the first finger's.
                    int idx = e.getActionIndex();
                    tapPoints.add(new float[]{e.getX(idx), e.getY(idx)});
                }
                // Stays true after ACTION_POINTER_UP because other fingers remain; only the last
                // finger lifting or a cancel clears it.
                touchDown = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
                break;
            case 3: // частота касаний
            case 4: // точность
                // A new stroke starts a fresh trail; only pointer index 0 is sampled, along with
                // its historical positions and times.
                if (action == MotionEvent.ACTION_DOWN) samplePoints.clear();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                    for (int h = 0; h < e.getHistorySize(); h++)
                        addTrailPoint(e.getHistoricalX(0, h), e.getHistoricalY(0, h), e.getHistoricalEventTime(h));
                    addTrailPoint(e.getX(0), e.getY(0), e.getEventTime());
                }
                // Line deviation is measured on lift only for strokes with more than 8 samples;
                // shorter strokes leave the previous value.
                if (action == MotionEvent.ACTION_UP && mode == 4 && samplePoints.size() > 8) {
                    // наибольшее отклонение трейла от прямой через первую и последнюю точки
                    float[] a0 = samplePoints.peekFirst(), a1 = samplePoints.peekLast();
                    float maxDev = 0f;
                    // Perpendicular distance uses the cross product divided by the chord length.
                    // The length floor of 1 avoids dividing by zero when the stroke ends where it
                    // began.
                    float len = (float) Math.hypot(a1[0] - a0[0], a1[1] - a0[1]);
                    if (len < 1f) len = 1f;
                    for (float[] t : samplePoints) {
                        // Example: a0 (0,0), a1 (100,0), t (50,30) gives |100 × (0 − 30) − (0 −
                        // 50) × 0| / 100 = 30 px; at density 2 that stores 15dp.
                        float dist = Math.abs((a1[0] - a0[0]) * (a0[1] - t[1]) - (a0[0] - t[0]) * (a1[1] - a0[1])) / len;
                        maxDev = Math.max(maxDev, dist);
                    }
                    deviation = maxDev / density;
                }
                break;
            case 2: // мульти-тач
                // A lifting secondary finger is removed by its id. The final UP or a CANCEL
                // empties the map, and every other action overwrites the positions of all current
                // pointers.
                if (action == MotionEvent.ACTION_POINTER_UP) {
                    activePointers.remove(e.getPointerId(e.getActionIndex()));
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    activePointers.clear();
                } else {
                    for (int i = 0; i < e.getPointerCount(); i++)
                        activePointers.put(e.getPointerId(i), new float[]{e.getX(i), e.getY(i)});
                    maxFingers = Math.max(maxFingers, activePointers.size());
                }
                break;
        }
        // When a listener is set, the owner of the listener, cast to the test activity, refreshes
        // its displayed metric after every handled event.
        if (listener != null) {
            ((TouchTestActivity) ((FailureListener) listener).owner).updateMetric();
        }
        invalidate();
        return true;
    }

    public final void markCell(float x, float y) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) return;
        // Column is x divided by cell width, truncated and clamped to 0..5. For example, w 1080
        // and x 1079 gives 5.99 and so 5, while x = 1080 would give 6 and is clamped to 5; rows
        // are clamped to 0..10 the same way.
        int col = Math.max(0, Math.min(5, (int) (x / (w / 6f))));
        int row = Math.max(0, Math.min(10, (int) (y / (h / 11f))));
        int idx = row * 6 + col;
        // Repeat touches on a visited cell neither reset its flash time nor recount it.
        if (!cellTouched[idx]) {
            cellTouched[idx] = true;
            cellTouchTimes[idx] = SystemClock.uptimeMillis();
            cellsVisited++;
        }
    }

    public final void addTrailPoint(float x, float y, long time) {
        samplePoints.addLast(new float[]{x, y});
        // The rate mode keeps only the newest 60 points for a short trail; other modes keep up to
        // 500.
        int limit = mode == 3 ? 60 : Integer.MAX_VALUE;
        while (samplePoints.size() > (limit == Integer.MAX_VALUE ? 500 : limit)) samplePoints.removeFirst();
        if (mode == 3) {
            trailTimes.addLast(time);
            while (!trailTimes.isEmpty() && time - trailTimes.peekFirst() >= 1000) trailTimes.removeFirst();
            touchRate = trailTimes.size();
            // Peak rate is kept across strokes; nothing in this view resets it.
            peakTouchRate = Math.max(peakTouchRate, touchRate);
        }
    }
}
