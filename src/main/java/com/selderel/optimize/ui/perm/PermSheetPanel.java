/*
 * Paints a panel with rounded top corners and a square bottom. onDraw fills the outline;
 * dispatchDraw then clips to a slightly inset shape, paints a top glow and a highlight line, and
 * draws the children inside that clip. The border is stroked last so nothing covers it. All paths
 * and shaders depend on size and are rebuilt only in onSizeChanged.
 */
package com.selderel.optimize.ui.perm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selderel.optimize.R;

/**
 * 顶部圆角弹窗主板：36dp 圆角 + accent 描边 + 顶部径向渐变辉光 + 浅冰色高光线。
 * 辉光、高光线与子 View 画在同一圆角裁剪内，描边最后绘制。
 */
public class PermSheetPanel extends LinearLayout {

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint glowPaint = new Paint();
    public final Paint highlightPaint = new Paint();
    public final float density;
    public final int glowColor, accentColor, iceColor, iceFadeColor;
    public final Path outlinePath = new Path();
    public final Path clipPath = new Path();
    public final Path borderPath = new Path();


    public PermSheetPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;


        setWillNotDraw(false);
        fillPaint.setColor(context.getColor(R.color.zy_panel_bg));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(context.getColor(R.color.zy_accent_18));
        glowColor = context.getColor(R.color.zy_rglow_16);
        accentColor = context.getColor(R.color.zy_accent_0);
        iceColor = context.getColor(R.color.zy_ice);
        iceFadeColor = context.getColor(R.color.zy_ice_0);

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float radius = 36f * density;

        outlinePath.reset();
        // The radii array gives the top-left and top-right corners the 36dp radius and leaves both
        // bottom corners square.
        outlinePath.addRoundRect(new RectF(0, 0, w, h),
                new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);

        float strip = radius - density;
        clipPath.reset();
        // Inset by 1dp on the left, top and right but not the bottom, with the radius reduced by
        // that 1dp, so the glow and children stay inside the border.
        clipPath.addRoundRect(new RectF(density, density, w - density, h),
                new float[]{strip, strip, strip, strip, 0, 0, 0, 0}, Path.Direction.CW);

        float inset = density / 2f;
        // The border is an open path with no bottom edge. Each edge sits half a stroke width
        // inside the view so the whole line shows. Each corner arc of radius (radius - inset)
        // meets the straight lines at y = radius and x = w - radius.
        borderPath.reset();
        borderPath.moveTo(inset, h);                               // 底边左端点

        borderPath.lineTo(inset, radius);                          // ① 左边直线 ↑

        borderPath.arcTo(new RectF(inset, inset,
                        inset + 2 * (radius - inset), inset + 2 * (radius - inset)),
                180f, 90f);                           // ② 左上角弧（180°→270°）


        borderPath.lineTo(w - radius, inset);                      // ③ 顶边 → 右上弧起点

        borderPath.arcTo(new RectF(w - inset - 2 * (radius - inset), inset,
                        w - inset, inset + 2 * (radius - inset)),
                270f, 90f);                // ④ 右上角弧（与 ② 镜像，270°→360°）

        borderPath.lineTo(w - inset, h);

        float innerWidth = w - 2 * density;
        // Centred horizontally on the inner area at the top edge; the colour fades out by 70% of
        // the radius and clamps beyond it.
        RadialGradient glow = new RadialGradient(innerWidth / 2f + density, density, innerWidth * 0.6f,
                new int[]{glowColor, accentColor}, new float[]{0f, 0.7f}, Shader.TileMode.CLAMP);

        Matrix m = new Matrix();

        // Scaling y about the centre squashes the circle into an ellipse that reaches 26% of the
        // inner height: with innerWidth 1000, h 801 and density 1, radius 600 times 0.3467 gives
        // 208, which is 0.26 × 800.
        m.setScale(1f, (h - density) * 0.26f / (innerWidth * 0.6f), innerWidth / 2f + density, density);
        glow.setLocalMatrix(m);
        glowPaint.setShader(glow);

        // The gradient ends match the strip drawn in dispatchDraw, 25% to 75% of the inner width
        // offset by the 1dp inset, so the fades land on the strip's ends.
        Shader hg = new LinearGradient(innerWidth * 0.25f + density, 0, innerWidth * 0.75f + density, 0,
                new int[]{iceFadeColor, iceColor, iceFadeColor}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
        highlightPaint.setShader(hg);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawPath(outlinePath, fillPaint);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        int w = getWidth();
        float innerWidth = w - 2 * density;
        canvas.save();
        canvas.clipPath(clipPath);
        // 顶部居中的径向辉光
        canvas.drawRect(0, 0, getWidth(), getHeight(), glowPaint);
        // 顶部高光线：两端透明→中间浅冰
        canvas.drawRect(1 * density + innerWidth * 0.25f, density, 1 * density + innerWidth * 0.75f ,2 * density, highlightPaint);

        super.dispatchDraw(canvas);
        canvas.restore();
        // Drawn after restore, outside the clip, so the children cannot cover the border.
        canvas.drawPath(borderPath, strokePaint);
    }
}
