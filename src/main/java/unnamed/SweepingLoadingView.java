/*
 * Draws the dialog's text centered one character at a time, with custom spacing and a highlight
 * sweeping across it. Each onDraw takes the sweep position from the time elapsed since
 * construction. While running is set and paused is not, it schedules the next frame itself, so no
 * timer is needed. With a system animator duration scale of zero, the text stays in the accent
 * color and no frames are scheduled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;

import com.selderel.optimize.R;

public final class SweepingLoadingView extends View {
    public final TokenAdDialog config;
    public final Paint textPaint;
    public final boolean reduceMotion;
    public final long startTime;
    public final int idleColor;
    public final int accentColor;
    public final int sweepColor;
    public final int highlightColor;
    public boolean running;
    public boolean paused;

    public SweepingLoadingView(TokenAdDialog overlay, Activity activity) {
        super(activity);
        Context context = overlay.context;
        this.config = overlay;
        this.textPaint = new Paint(1);
        boolean animationsOff = false;
        try {
            // A missing setting falls back to 1, and a RuntimeException leaves animations treated
            // as on.
            float scale = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f);
            animationsOff = scale == 0.0f;
        } catch (RuntimeException ignored) {}
        this.reduceMotion = animationsOff;
        this.startTime = SystemClock.uptimeMillis();
        this.textPaint.setTypeface(FontLoader.load(context, R.font.oxanium_bold));
        // 20 scaled pixels, so the size follows the user's font scale.
        this.textPaint.setTextSize(20.0f * context.getResources().getDisplayMetrics().scaledDensity);
        this.textPaint.setLetterSpacing(0.08f);
        // -1 as an ARGB int is opaque white.
        this.idleColor = -1;
        context = overlay.themedContext;
        this.accentColor = context.getColor(R.color.zy_accent);
        this.sweepColor = context.getColor(R.color.zy_lt_sweep2);
        this.highlightColor = context.getColor(R.color.zy_lt_sweep3);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float density = this.config.density;
        String text = this.config.text;
        int length = text.length();
        int index = 0;
        float totalWidth = 0.0f;
        // Width pass: a space counts as 10 density units and any other character as its measured
        // width, with a 3-unit gap after every character but the last. The drawing loop below uses
        // the same spacing.
        for (int i = 0; i < length; ++i) {
            char c = text.charAt(i);
            totalWidth += (c == ' ' ? this.config.density * 10.0f : this.textPaint.measureText(String.valueOf(c))) + (i < length - 1 ? density * 3.0f : 0.0f);
        }
        float x = (this.getWidth() - totalWidth) / 2.0f;
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        float baseline = this.getHeight() / 2.0f - (fontMetrics.ascent + fontMetrics.descent) / 2.0f;
        // The sweep moves one step every 110 ms over length + 6 positions, so it starts left of
        // the text and runs past the right end before wrapping; for example, length 8 and 550 ms
        // elapsed give step 5 of 14.
        int sweepIndex = (int)((SystemClock.uptimeMillis() - this.startTime) / 110L % (length + 6));
        while (index < length) {
            char c = text.charAt(index);
            if (c != ' ') {
                // Distance is measured from sweepIndex - 3: 0 gets idleColor, 1 keeps accentColor,
                // 2 gets sweepColor and 3 or more highlightColor. For example, sweepIndex 5 puts
                // idleColor on index 2.
                int distance = Math.abs(index - sweepIndex + 3);
                int color = this.accentColor;
                if (!this.paused && !this.reduceMotion) {
                    if (distance == 0) {
                        color = this.idleColor;
                    } else if (distance != 1) {
                        color = distance == 2 ? this.sweepColor : this.highlightColor;
                    }
                }
                this.textPaint.setColor(color);
                canvas.drawText(String.valueOf(c), x, baseline, this.textPaint);
            }
            x += density * 3.0f + (c == ' ' ? this.config.density * 10.0f : this.textPaint.measureText(String.valueOf(c)));
            ++index;
        }
        if (this.running && !this.paused && !this.reduceMotion) {
            this.postInvalidateOnAnimation();
        }
    }
}
