/*
 * Draws an expanding, fading accent ring around a point, driven by a 1.6 s animator from 0 to 1.
 * Each animation frame stores the fraction in progress and redraws. When the animation ends
 * without being cancelled, the view asks the owner to remove the RAM widget and shows the freed
 * amount in gigabytes as a toast.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.selderel.optimize.R;

import java.util.Locale;

/**
 * The RAM clean result at the ball: a ring that fills and fades over 1.6 s, then the freed
 * amount as a toast, and the ball comes back.
 */
public final class RamBoostView extends View {
    public final OverlayRenderer metrics;
    public final RamInfo info;
    public final float centerX;
    public final float centerY;
    public final FloatingBallController owner;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Android calls onAnimationEnd after cancel() as well, so this flag is what keeps a cancelled
     * run from showing the toast.
     */
    public boolean cancelled;
    public float progress;

    public RamBoostView(OverlayRenderer metrics, RamInfo info, float centerX, float centerY, FloatingBallController owner) {
        super(metrics.context);
        this.metrics = metrics;
        this.info = info;
        this.centerX = centerX;
        this.centerY = centerY;
        this.owner = owner;
        this.paint.setStyle(Paint.Style.STROKE);
        this.animator.setDuration(1600L);
        this.animator.addUpdateListener(a -> {
            this.progress = (Float) a.getAnimatedValue();
            invalidate();
        });
        this.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                // Bytes are divided by 2^30 and shown with one decimal and a dot in every locale,
                // e.g. 1610612736 bytes give "1.5".
                String gb = String.format(Locale.US, "%.1f", info.freedBytes / 1073741824.0);
                owner.cancelRamWidget(true);
                owner.showToast(1, owner.context.getString(R.string.gs_ram_freed, gb));
            }
        });
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // cornerRadius is used as the size scale for both the stroke width and the radius.
        float scale = this.metrics.cornerRadius;
        this.paint.setStrokeWidth(4.0F * scale);
        this.paint.setColor(this.metrics.colorAccent);
        // Opacity falls linearly from 255 at progress 0 to 0 at progress 1.
        this.paint.setAlpha(Math.round(255 * (1.0F - this.progress)));
        // The radius grows from 32 to 80 scaled units; halfway (progress 0.5) it is 56 scaled
        // units at alpha 128.
        canvas.drawCircle(this.centerX, this.centerY, (32.0F + 48.0F * this.progress) * scale, this.paint);
    }
}
