package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.selderel.optimize.R;

/** The offline dialog's card: a rounded panel with a diagonal gradient and a thin border. */
public final class ConnectionCard extends FrameLayout {
    public final NetworkOffDialog host;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final float radius;

    public ConnectionCard(NetworkOffDialog host, Context context) {
        super(context);
        this.host = host;
        setWillNotDraw(false);
        setClipChildren(false);
        radius = host.dp(24f);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(1, host.dp(1f)));
        borderPaint.setColor(context.getColor(R.color.zy_nt_group_bd));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fillPaint.setShader(NetworkOffDialog.createGradient(0f, 0f, w, h,
                new int[]{getContext().getColor(R.color.zy_bg_2), getContext().getColor(R.color.zy_bg_0)}, null));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float inset = borderPaint.getStrokeWidth() / 2f;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
    }
}
