/*
 * Animates itself from onDraw: once startTime is set to a positive uptime, each frame computes
 * progress over 300 ms and requests another frame until progress reaches 1. It draws a full-height
 * bar, centred horizontally, whose width grows with progress.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

/** The panel's header strip: a line that grows from the centre as the panel opens. */
public class HeaderView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float progress;
    public long startTime;

    public HeaderView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With startTime 0, progress is not recomputed, so a directly set progress is drawn as is.
        // For example, 150 ms after the start progress is 0.5 and the bar spans the middle half of
        // the width.
        if (this.startTime > 0L) {
            this.progress = Math.min(1.0F, (SystemClock.uptimeMillis() - this.startTime) / 300.0F);
            if (this.progress < 1.0F) postInvalidateOnAnimation();
        }
        float half = getWidth() * this.progress / 2.0F;
        canvas.drawRect(getWidth() / 2.0F - half, 0.0F, getWidth() / 2.0F + half, getHeight(), this.paint);
    }
}
