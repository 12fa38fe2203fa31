package com.selderel.optimize.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import unnamed.Styleables;

/**
 * An [AppCompatTextView] that supports:
 *
 * - **Letter spacing compensation**: shifts the text left by the extra space Android puts
 *   before the first glyph when letter spacing is set, capped to half the letter spacing.
 * - **Font padding off**: `includeFontPadding = false` is always set.
 * - **Line height**: a ratio of the text size; the extra line spacing is applied and half of
 *   it is added to the top and bottom padding.
 * - **Cap height**: a ratio of the text size added to the top and bottom padding.
 *
 * Attributes: cap height ratio and line height ratio, both floats; 0 = off.
 */
public class ZyTextView extends AppCompatTextView {

    //region Letter-spacing compensation

    public float letterOffset;
    public CharSequence lastText;
    public Layout lastLayout;

    public ZyTextView(Context context) {
        this(context, null);
    }

    public ZyTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle as the default style keeps the theme's text appearance.
        super(context, attrs, android.R.attr.textViewStyle);

        // Disable the built-in font padding.
        setIncludeFontPadding(false);

        final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.ZyTextView);
        float capHeight   = a.getFloat(0, 0f);
        float lineHeight  = a.getFloat(1, 0f);
        a.recycle();

        // Cap-height ratio turned into a padding offset in pixels.
        float paddingOffset = capHeight * getTextSize();

        if (lineHeight > 0) {
            // Line height as a ratio of the text size, relative to the font's natural height.
            Paint.FontMetrics fm = getPaint().getFontMetrics();
            float naturalHeight = fm.descent - fm.ascent;
            float target = lineHeight * getTextSize();
            // Negative when the target is below the font's natural height, which tightens the
            // lines. Example: size 16, ratio 1.5, natural height 18.75 give extra 5.25, and each
            // padding grows by 3 after rounding.
            float extra = target - naturalHeight;
            setLineSpacing(extra, 1f);   // extra spacing added to each line
            // Half of the extra spacing goes to the padding.
            paddingOffset += extra / 2f;
        }

        // Add the offset to both the top and bottom padding.
        if (paddingOffset != 0f) {
            // Rounded once, so the top and bottom get the same whole-pixel offset.
            int off = Math.round(paddingOffset);
            setPadding(getPaddingLeft(), getPaddingTop() + off,
                       getPaddingRight(), getPaddingBottom() + off);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float offset = 0;
        if (getLetterSpacing() != 0){
            // shift left by the extra space Android puts before the first glyph,
            // capped to half the letter spacing
            Layout layout = getLayout();
            if (layout != null) {

                CharSequence text = layout.getText();
                // Identity checks: the offset is measured again only when the layout or text
                // object changes, not on every frame.
                if (layout != lastLayout || text != lastText) {
                    // Recompute based on the new layout and text
                    lastLayout = layout;
                    lastText   = text;
                    letterOffset = 0;

                    // Needs a second char for getPrimaryHorizontal(1). A surrogate first char
                    // spans two units, so index 1 is not a glyph boundary.
                    if (text.length() > 1 && !Character.isSurrogate(text.charAt(0))) {
                        Paint p = getPaint();
                        float original = p.getLetterSpacing();
                        // Measures the bare glyph width without spacing, then restores the
                        // original so drawing is unchanged.
                        p.setLetterSpacing(0);
                        final float firstLetter = p.measureText(text, 0, 1);
                        p.setLetterSpacing(original);
                        float extra    = getTextSize() * original;
                        float shift    = layout.getPrimaryHorizontal(1) - layout.getPrimaryHorizontal(0) - firstLetter - extra/2;
                        // Clamped between 0 and extra/2, so the shift follows the sign of the
                        // spacing. Example: size 20 and spacing 0.1 give extra 2, so the shift is
                        // kept within [0,1].
                        shift = Math.min(shift, Math.max(extra/2, 0));
                        shift = Math.max(shift, Math.min(extra/2, 0));
                        letterOffset = shift;
                    }
                }
                offset = letterOffset;
            }
        }

        if (offset != 0) {
            canvas.save();
            // A negative translation moves the text left. save/restore keeps the translation off
            // the rest of the canvas.
            canvas.translate(-offset, 0);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
    //endregion
}
