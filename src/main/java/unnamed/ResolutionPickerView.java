/*
 * The constructor places the supported values after a leading 0 slot and sizes the panel in canvas
 * units, which are screen pixels divided by the renderer density. onDraw scales the canvas back up
 * and lays out the scrim, panel, title row, option strip and note from the same offsets that
 * hitTest uses, so drawn shapes and touch areas line up. onTouchEvent passes each press and
 * release through hitTest. Releasing on the same close button or option that was pressed closes
 * the view or selects the value. When readOnly is false, pressing an option shows a toast instead,
 * so only read-only views change the value.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.selderel.optimize.R;

/**
 * Full-screen picker overlay drawn by hand on a plain View: a scrim, a panel with a title,
 * a close button, one slot per option and a note line. Slot 0 is always "Default"; the
 * supported values follow it. Taps outside the panel dismiss it.
 */
public final class ResolutionPickerView extends View {

    /**
     * Supplies the FloatingBallController used for toasts, dismissal, the pair screen and the I/O
     * executor.
     */
    public final ControllerHolder host;
    /**
     * When true, no drag helper exists and option presses can select; when false, options only
     * show a toast.
     */
    public final boolean readOnly;

    /** Drag helper drawn below the panel; null when {@link #readOnly} is set. */
    public final HintOverlay dragHelper;
    /** Physical pixels divided by this factor give canvas coordinates. */
    public final float scale;

    // Reusable path cache to keep onDraw allocation-free.
    public final Path pathCache = new Path();

    /** Picker options: index 0 = "Default" (value 0), then the supported values. */
    public final int[] values;
    /**
     * Canvas-unit width of the whole view: the renderer's layoutMode divided by scale.
     */
    public final float totalWidth;
    /**
     * Canvas-unit height: the renderer's gravity divided by scale.
     */
    public final float height;
    /**
     * Panel width, never below 280; the constructor holds the formula.
     */
    public final float contentWidth;
    /**
     * Full panel height, fixed at 148 canvas units, not a single row.
     */
    public final float rowHeight;
    /** Currently active value. {@code 0} means "Default". */
    public int selectedValue;
    public final int accentColor;
    public final int textColor;
    public final int dimColor;
    public final int onAccentColor;
    public final int overlayColor;
    public final int accent45Color;
    public final int scrimColor;
    public final Paint titlePaint;
    public final Paint subtitlePaint;
    public final Paint itemPaint;
    public final Paint defaultPaint;
    public final Paint notePaint;
    public final String titleText;
    public final String supportsText;
    public final String noteText;
    /** "Default" label, shown in place of "0". */
    public final String defaultText;
    /** Slot under the finger: -2 = none, -1 = close button, >= 0 = option slot. */
    public int pressedIndex = -2;
    /**
     * Shared fill paint; its colour is set again before every shape it draws.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Whether the current gesture started on the drag helper. */
    public boolean armed;
    /** Latched after a dismiss so later touch events are ignored. */
    public boolean dismissed;

    public ResolutionPickerView(OverlayRenderer renderer, int[] values, int currentValue,
                                boolean readOnly, ControllerHolder host) {
        super(renderer.context);
        Typeface bodyTypeface = renderer.fontRegular;
        Typeface titleFont = renderer.oxaniumBold;
        this.host = host;
        this.readOnly = readOnly;
        this.dragHelper = readOnly ? null : new HintOverlay(renderer);
        this.scale = renderer.density;
        // Dividing by density turns pixel sizes into the canvas units that onDraw scales back up.
        this.totalWidth = renderer.layoutMode / scale;
        this.height = renderer.gravity / scale;
        this.values = new int[values.length + 1];
        // Slot 0 keeps the array's default 0, which is the Default option, and every supported
        // value shifts up by one.
        System.arraycopy(values, 0, this.values, 1, values.length);
        // Read from the caller's array before the shift; 0 when that array is empty.
        int firstLvl = values.length > 0 ? values[0] : 0;
        this.selectedValue = currentValue;
        // Strip width plus 32 of padding, with 64 per slot and 8 per gap. With 3 supported values
        // (4 slots) this is 256 + 32 + 24 = 312; with 2 (3 slots) the 240 result is raised to 280.
        this.contentWidth = Math.max(280f,
                (this.values.length * 64f + 32f) + (this.values.length - 1) * 8f);
        // Panel height: 38 + 40 + 18 + 52 = 148.
        this.rowHeight = 38f + 40f + 18f + 52f;

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1f);

        accentColor = resolveColor(R.color.zy_accent);
        textColor = resolveColor(R.color.zy_text_hi);
        int textDim = resolveColor(R.color.zy_mc_dim);
        dimColor = resolveColor(R.color.zy_mc_fill);
        onAccentColor = resolveColor(R.color.zy_on_accent);
        overlayColor = resolveColor(R.color.zy_ov_hex);
        accent45Color = resolveColor(R.color.zy_accent_45);
        scrimColor = resolveColor(R.color.zy_mc_scrim);

        this.titlePaint = OverlayRenderer.createTextPaint(titleFont, 10f, 0.22f, textDim, 1f);
        this.subtitlePaint = OverlayRenderer.createTextPaint(bodyTypeface, 11f, 0f, textColor, 1f);
        this.itemPaint = OverlayRenderer.createTextPaint(titleFont, 14f, 0f, textColor, 1f);
        this.defaultPaint = OverlayRenderer.createTextPaint(titleFont, 9.5f, 0.14f, textColor, 1f);
        this.notePaint = OverlayRenderer.createTextPaint(bodyTypeface, 8.5f, 0f, textDim, 1f);
        this.titleText = getContext().getString(R.string.hd_rr_title);
        this.defaultText = getContext().getString(R.string.hd_rr_default);
        this.noteText = getContext().getString(R.string.hd_rr_note);

        // Subtitle names the first supported value, or reports that none could be read.
        supportsText = firstLvl > 0
                ? getContext().getString(R.string.hd_rr_supports, firstLvl)
                : getContext().getString(R.string.hd_rr_unreadable);
    }

    /** Y of the drag helper below the panel, or the screen centre when it would not fit. */
    public final float computeTrackY() {
        float contentY = (height - rowHeight) / 2f;
        float helperY = contentY + rowHeight + 14f + 48f;
        // Example: height 400 gives contentY 126 and helperY 126 + 148 + 62 = 336, under the 344
        // limit, so it stays. Height 380 gives 326 against a 324 limit, so the helper moves to
        // 190.
        if (helperY > height - 8f - 48f) {
            helperY = height / 2f;
        }
        return helperY;
    }

    /** Rectangle path with the top-left and bottom-right corners cut off by {@code r}. */
    public final Path roundRectPath(float x, float y, float w, float h, float r) {
        // The single cached path is reset on every call, so each returned path must be drawn
        // before the next call.
        Path p = pathCache;
        p.reset();
        p.moveTo(x + r, y);
        p.lineTo(x + w, y);
        p.lineTo(x + w, y + h - r);
        p.lineTo(x + w - r, y + h);
        p.lineTo(x, y + h);
        p.lineTo(x, y + r);
        p.close();
        return p;
    }

    /** Left X of the {@code idx}-th option slot, in canvas coordinates. */
    public final float itemX(int idx) {
        // The strip spans the slots and the gaps between them, the offset centres it in the panel,
        // and each slot advances 72 (64 wide plus an 8 gap). Example: totalWidth 640 with 4 slots
        // gives contentWidth 312 and strip 280, so itemX(0) = 164 + 16 = 180 and itemX(1) = 252.
        float strip = values.length * 64f + (values.length - 1) * 8f;
        return (totalWidth - contentWidth) / 2f + (contentWidth - strip) / 2f + idx * 72f;
    }

    public final int resolveColor(int colorRes) {
        return ColorResolver.resolve(getContext(), colorRes);
    }

    /**
     * Returns -3 outside the panel, -1 on the close button, the slot index on an option,
     * or -2 elsewhere inside the panel.
     */
    public final int hitTest(float cx, float cy) {
        float panelLeft = (totalWidth - contentWidth) / 2f;
        float panelRight = panelLeft + contentWidth;
        float panelTop = (height - rowHeight) / 2f;
        float panelBottom = panelTop + rowHeight;
        // Edges are inclusive, and anything outside the panel returns -3 so that a tap there can
        // dismiss.
        if (cx < panelLeft || cx > panelRight || cy < panelTop || cy > panelBottom) {
            return -3;
        }
        float closeBtnSize = 26f;
        float closeLeft = panelRight - 16f - closeBtnSize;
        // The close target is 34 wide starting 4 left of the button and 34 tall starting at
        // panelTop + 8. It is tested before the options, so it wins any overlap.
        if (cx >= closeLeft - 4f && cx <= closeLeft + 30f
                && cy >= panelTop + 8f && cy <= panelTop + 42f) {
            return -1;
        }
        // Option row sits below the title and subtitle; each slot is 64 x 40.
        float itemTop = panelTop + 14f + 22f + 6f + 16f + 12f;
        float itemBottom = itemTop + 40f;
        // The first slot whose box contains the point is returned.
        for (int i = 0; i < values.length; i++) {
            float l = itemX(i);
            if (cx >= l && cx <= l + 64f && cy >= itemTop && cy <= itemBottom) return i;
        }
        return -2;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save();
        // Everything after this is drawn in canvas units, and the final restore undoes the scale.
        canvas.scale(scale, scale);

        fillPaint.setColor(scrimColor);
        canvas.drawRect(0, 0, totalWidth, height, fillPaint);

        // Without a drag helper the panel is drawn directly; otherwise it is dimmed in a layer.
        int trackLayer = readOnly ? -1
                : canvas.saveLayerAlpha(0, 0, totalWidth, height, 89);

        // In the layer, alpha 89 of 255 draws the whole panel at about 35% opacity. trackLayer
        // stays -1 in read-only mode, and the later check uses that to skip the restore and the
        // helper.
        float contentX = (totalWidth - contentWidth) / 2f;
        float contentY = (height - rowHeight) / 2f;
        fillPaint.setColor(OverlayRenderer.withAlpha(overlayColor, 0.96f));
        canvas.drawPath(roundRectPath(contentX, contentY, contentWidth, rowHeight, 12f), fillPaint);
        strokePaint.setColor(accent45Color);
        // Inset by half a unit and shrunk by one, so the 1-unit stroke lies inside the filled
        // shape.
        canvas.drawPath(roundRectPath(contentX + 0.5f, contentY + 0.5f,
                contentWidth - 1f, rowHeight - 1f, 12f),
                strokePaint);

        float rowY = contentY + 14f;
        float rowCenterY = rowY + 11f;
        iconPaint.setColor(accentColor);
        OverlayRenderer.drawIcon(canvas, "", contentX + 16f + 8f, rowCenterY, 16f, iconPaint);
        Paint titleBlendPaint = titlePaint;
        float titleLayoutY = TextMetrics.computeY(titleBlendPaint, true, 2f, rowCenterY);
        float titleBaseline = OverlayRenderer.baselineOffset(titleBlendPaint, true, titleLayoutY);
        OverlayRenderer.drawCenteredText(canvas, titleBlendPaint, titleText,
                contentX + 16f + 22f, titleBaseline);
        float btnX = contentX + contentWidth - 16f - 26f;
        int closeLayer = canvas.save();
        // While pressed, the button shrinks to 96% around its centre; the save/restore pair keeps
        // that scale off later drawing.
        if (pressedIndex == -1) canvas.scale(0.960f, 0.960f, btnX + 13f, rowCenterY);
        fillPaint.setColor(dimColor);
        canvas.drawPath(roundRectPath(btnX, rowCenterY - 11f, 26f, 22f, 5f), fillPaint);
        int iconColor = textColor;
        iconPaint.setColor(iconColor);
        OverlayRenderer.drawIcon(canvas, "close", btnX + 13f, rowCenterY, 16f, iconPaint);
        canvas.restoreToCount(closeLayer);

        Paint subtitleLayoutPaint = subtitlePaint;
        float subtitleBaseline = OverlayRenderer.baselineOffset(subtitleLayoutPaint, false,
                contentY + 14f + 22f + 6f);
        OverlayRenderer.drawCenteredText(canvas, subtitleLayoutPaint, supportsText,
                contentX + 16f, subtitleBaseline);

        float itemTop = contentY + 14f + 22f + 6f + 16f + 12f;
        float gridCenterX = contentX + 16f;

        for (int i = 0; i < values.length; i++) {
            float slotLeft = itemX(i);
            // Selection matches by value, so a currentValue that is not in the list leaves no slot
            // highlighted.
            boolean selected = values[i] == selectedValue;
            int cellLayer = canvas.save();
            if (pressedIndex == i) canvas.scale(0.960f, 0.960f, slotLeft + 64f / 2f, itemTop + 40f / 2f);
            fillPaint.setColor(selected ? accentColor : dimColor);
            canvas.drawPath(roundRectPath(slotLeft, itemTop, 64f, 40f, 7f), fillPaint);
            // Any slot whose value is 0 shows the Default label in its smaller paint.
            if (values[i] == 0) {
                int labelColor = selected ? onAccentColor : textColor;
                Paint itemLayoutPaint = defaultPaint;
                // The paints are shared across slots, so the colour is set again for every slot
                // before drawing.
                itemLayoutPaint.setColor(labelColor);
                float labelMeasure = itemLayoutPaint.measureText(defaultText);
                OverlayRenderer.drawCenteredText(canvas, itemLayoutPaint, defaultText,
                        slotLeft + (64f - labelMeasure) / 2f,
                        OverlayRenderer.baselineOffset(itemLayoutPaint, true,
                                TextMetrics.computeY(itemLayoutPaint, true, 2f, itemTop + 40f / 2f)));
            } else {
                String valueText = NumberFormatter.format(values[i], "",
                        new StringBuilder());
                int labelColor = selected ? onAccentColor : textColor;
                Paint valueLayoutPaint = itemPaint;
                valueLayoutPaint.setColor(labelColor);
                float labelMeasure = valueLayoutPaint.measureText(valueText);
                OverlayRenderer.drawCenteredText(canvas, valueLayoutPaint, valueText,
                        slotLeft + (64f - labelMeasure) / 2f,
                        OverlayRenderer.baselineOffset(valueLayoutPaint, true,
                                TextMetrics.computeY(valueLayoutPaint, true, 2f, itemTop + 40f / 2f)));
            }
            canvas.restoreToCount(cellLayer);
        }

        Paint noteLayoutPaint = notePaint;
        float noteY = OverlayRenderer.baselineOffset(noteLayoutPaint, false, itemTop + 40f + 12f);
        OverlayRenderer.drawCenteredText(canvas, noteLayoutPaint, noteText, gridCenterX, noteY);
        // The layer is restored before the helper is drawn, so the helper itself is not dimmed.
        if (trackLayer >= 0) {
            canvas.restoreToCount(trackLayer);
            float helperY = computeTrackY();
            dragHelper.draw(totalWidth / 2f, helperY, canvas, armed);
        }

        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // After a dismiss, every event is consumed and ignored.
        if (dismissed) return true;
        // Touch positions arrive in pixels; dividing by scale matches the canvas units used by
        // hitTest.
        float cx = e.getX() / scale;
        float cy = e.getY() / scale;
        float trackCx = totalWidth / 2f;
        float trackCy = computeTrackY();

        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int hit = hitTest(cx, cy);
                boolean onHelper = !readOnly && HintOverlay.contains(cx, cy, trackCx, trackCy);
                armed = onHelper;
                // pressedIndex may hold -3 here, which lets a later release outside the panel
                // dismiss.
                pressedIndex = onHelper ? -2 : hit;
                // When a drag helper is present, option presses only prompt for access and do not
                // stay pressed.
                if (!readOnly && !armed && hit >= 0) {
                    FloatingBallController controller = host.controller;
                    controller.showToast(2, controller.context.getString(R.string.hd_need_access));
                }
                if (readOnly || hit < 0) {
                    invalidate();
                    return true;
                }
                pressedIndex = -2;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                int downIdx = pressedIndex;
                int hitIdx = hitTest(cx, cy);
                boolean wasArmed = armed;
                pressedIndex = -2;
                armed = false;
                // invalidate only schedules a redraw, so the selection change below still appears
                // in it.
                invalidate();
                if (wasArmed && HintOverlay.contains(cx, cy, trackCx, trackCy)) {
                    host.controller.openPairScreen();
                    return true;
                }
                // Dismiss only when press and release both hit the close button or both fall
                // outside the panel; mixed gestures do nothing.
                if ((downIdx == -1 && hitIdx == -1) || (downIdx == -3 && hitIdx == -3)) {
                    dismissed = true;
                    FloatingBallController controller = host.controller;
                    // Without a help view, only the dismissed flag is set.
                    if (controller.helpView != null) {
                        controller.removeView(controller.helpView);
                        controller.helpView = null;
                        controller.restoreBall();
                    }
                    return true;
                }
                if (downIdx >= 0 && hitIdx == downIdx) {
                    int newVal = values[downIdx];
                    // Choosing the current value again sends nothing; a change runs
                    // ActionRunnable2 with the new value, 7 and the host on the I/O executor.
                    if (newVal != selectedValue) {
                        selectedValue = newVal;
                        host.controller.ioExecutor.execute(new ActionRunnable2(newVal, 7, host));
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                // Cancel clears the press and armed state without acting.
                pressedIndex = -2;
                armed = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
