package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.selderel.optimize.R;

/** The texture sheet's five-step tier bar: a filled track and a thumb; a touch picks a tier. */
public final class LevelBar extends View {
    public static final PathInterpolator FILL_INTERPOLATOR = new PathInterpolator(0.2f, 0f, 0f, 1f);
    public static final PathInterpolator THUMB_INTERPOLATOR = new PathInterpolator(0.34f, 1.3f, 0.64f, 1f);
    public static final int LEVELS = 5;

    public int level;
    public float fillProgress;
    public float thumbProgress;
    public ValueAnimator fillAnimator;
    public ValueAnimator thumbAnimator;
    public PanelValueAction listener;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;

    public LevelBar(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        track.setColor(context.getColor(R.color.zy_white_08));
        fill.setColor(context.getColor(R.color.zy_accent));
        thumb.setColor(context.getColor(R.color.zy_text_hi));
    }

    /** Cancels old and animates from..to over 300 ms, reporting each value to callback. */
    public final ValueAnimator animateTo(ValueAnimator old, float from, float to, TimeInterpolator interpolator,
            AnimationCallback callback) {
        AnimUtils.cancel(old);
        return AnimUtils.animateFloat(from, to, 300L, 0L, interpolator, callback);
    }

    private float inset() {
        return 10f * density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled()) return false;
        int a = e.getActionMasked();
        if (a == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);
        if (a == MotionEvent.ACTION_DOWN || a == MotionEvent.ACTION_MOVE || a == MotionEvent.ACTION_UP) {
            float w = getWidth() - 2 * inset();
            if (w <= 0) return true;
            float frac = Math.max(0f, Math.min(1f, (e.getX() - inset()) / w));
            int picked = Math.round(frac * (LEVELS - 1));
            if (picked != level && listener != null) listener.onValue(picked);
            return true;
        }
        return a == MotionEvent.ACTION_CANCEL;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        if (w <= 0) return;
        float in = inset(), th = 6f * density, cy = h / 2f;
        setAlpha(isEnabled() ? 1f : 0.38f);
        rect.set(in, cy - th / 2, w - in, cy + th / 2);
        canvas.drawRoundRect(rect, th / 2, th / 2, track);
        rect.right = in + (w - 2 * in) * fillProgress;
        canvas.drawRoundRect(rect, th / 2, th / 2, fill);
        canvas.drawCircle(in + (w - 2 * in) * thumbProgress, cy, 8f * density, thumb);
    }
}
