/*
 * Fills its width with evenly spaced dash blocks. While setRunning(true) is in effect, an
 * endlessly repeating linear animator advances phase from 0 to 1 and invalidates on each update.
 * Each cycle onDraw shifts the pattern right by one dash-plus-gap block.
 */
package com.selderel.optimize.ui.perm;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.selderel.optimize.R;

/**
 * 流动虚线：6dp 线段 + 5dp 间隔，沿水平方向向右匀速流动。
 */
public class DashLineView extends View {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public final Paint dashPaint = new Paint();
    public final float density;

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;

        dashPaint.setColor(context.getColor(R.color.zy_accent_60));
    }

    public ValueAnimator animator;
    public float phase;

    /**
     * 启停流动动画。
     */
    public void setRunning(boolean running) {
        // Repeated calls do nothing: starting while an animator exists, or stopping when none
        // exists, leaves state unchanged.
        if (running && animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(600);                    // 每 600ms 移动一个周期（线段 + 间隔）
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(anim -> {
                phase = (float) anim.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else if (!running && animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        setRunning(false);   // 离开窗口时停止动画
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float dash = 6f * density;
        float gap = 5f * density;
        float block = dash + gap;
        int w = getWidth(), h = getHeight();
        // Starting one block left of the edge keeps the left side covered. At density 2 a block is
        // 22px, so phase 0.5 starts at -11px. Phase 1 gives 0, exactly one block from phase 0's
        // -22, so the wrap back to 0 shows no jump.
        float start = phase * block - block;            // 整块进出：从 -1 块走到 0
        canvas.save();
        canvas.clipRect(0, 0, w, h);                    // 裁掉超出视图的部分
        for (float x = start; x < w; x += block) {
            canvas.drawRect(x, 0, x + dash, h, dashPaint);
        }
        canvas.restore();                               // 还原裁剪
    }
}
