/*
 * Holds an on state and a progress from 0 to 1. setState moves the progress at once or over 250
 * ms. onDraw blends the track and knob colours by the progress and slides the knob along the
 * track, so one number drives both colour and position.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.selderel.optimize.R;

/** An on/off switch of the texture sheet, drawn in code; locked shows it dimmed. */
public final class ToggleSwitch extends View {
    public final float knobDp;
    public boolean on;
    public boolean locked;
    /**
     * 0 means off and 1 means on; values in between occur only while an animation runs.
     */
    public float progress;
    public ValueAnimator animator;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knob = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int onColor, offColor, knobOn, knobOff;

    public ToggleSwitch(Context context, float knobDp) {
        super(context);
        this.knobDp = knobDp;
        onColor = context.getColor(R.color.zy_accent);
        offColor = context.getColor(R.color.zy_white_14);
        knobOn = context.getColor(R.color.zy_on_accent);
        knobOff = context.getColor(R.color.zy_text_mute);
    }

    public final void setState(boolean on, boolean locked, boolean animate) {
        this.locked = locked;
        // Alpha is set on every call, even when the on state does not change.
        setAlpha(locked ? 0.38f : 1f);
        float target = on ? 1f : 0f;
        // Already settled at the target with no animation running, so only a redraw is needed.
        if (this.on == on && (animator == null || !animator.isRunning()) && progress == target) {
            invalidate();
            return;
        }
        this.on = on;
        // A running animation is cancelled, and the new one starts from the current progress, so a
        // reversal midway carries on from where the knob is.
        AnimUtils.cancel(animator);
        if (!animate) {
            progress = target;
            invalidate();
            return;
        }
        animator = AnimUtils.animateFloat(progress, target, 250L, 0L, Interpolators.STANDARD, v -> {
            progress = v;
            invalidate();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // Skips drawing before the view has been laid out.
        if (w <= 0 || h <= 0) return;
        float r = h / 2f;
        track.setColor(AnimUtils.blendColor(progress, offColor, onColor));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, track);
        // Knob radius is the smaller of 3 dp inside the track and half of knobDp; at density 2, a
        // 56 px height and knobDp 20 give min(22, 20) = 20 px.
        float kr = Math.min(r - 3f * getResources().getDisplayMetrics().density,
                knobDp * getResources().getDisplayMetrics().density / 2f);
        // The centre runs from r to w minus r, so the knob stays within the rounded ends.
        float cx = r + (w - 2 * r) * progress;
        knob.setColor(AnimUtils.blendColor(progress, knobOff, knobOn));
        canvas.drawCircle(cx, h / 2f, kr, knob);
    }
}
