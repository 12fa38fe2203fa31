/*
 * The animator only has to feed setElapsed, which derives both the mark's fade-in and the
 * overlay's fade-out from one millisecond value; the constructor calls it with 0 so alpha and
 * scale already match time 0 before the first frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.ui.LogoMarkView;

/**
 * The launch splash laid over MainActivity: the mark on the app background. The animator's value
 * is the elapsed time in ms (0 to 1880): the mark fades and grows in over the first 400 ms and the
 * whole overlay fades out over the last 300 ms. When it ends the activity removes it.
 */
public final class ProgressOverlay extends FrameLayout {
    public static final long DURATION = 1880L;

    public final MainActivity activity;
    public final LogoMarkView mark;
    public ValueAnimator animator;
    public float elapsed;

    public ProgressOverlay(Context context, MainActivity activity) {
        super(context);
        this.activity = activity;
        setBackgroundColor(context.getColor(R.color.zy_bg_0));
        // Touches stop here while the splash shows.
        setClickable(true);
        mark = new LogoMarkView(context);
        // 96 dp converted to pixels for the mark's square.
        int size = Math.round(96f * getResources().getDisplayMetrics().density);
        addView(mark, new LayoutParams(size, size, Gravity.CENTER));
        setElapsed(0f);
    }

    public void setElapsed(float ms) {
        elapsed = ms;
        // At 200 ms, in is 0.5; it reaches 1 at 400 ms and stays there.
        float in = Math.min(1f, ms / 400f);
        float eased = Interpolators.DECELERATE.getInterpolation(in);
        mark.setAlpha(eased);
        mark.setScaleX(0.9f + 0.1f * eased);
        mark.setScaleY(0.9f + 0.1f * eased);
        // Stays 0 until 1580 ms; at 1730 ms it is (1730 - 1580) / 300 = 0.5.
        float out = Math.max(0f, (ms - (DURATION - 300f)) / 300f);
        setAlpha(1f - Interpolators.FADE.getInterpolation(Math.min(1f, out)));
    }
}
