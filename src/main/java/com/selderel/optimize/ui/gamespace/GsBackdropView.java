/*
 * Paints a full-view backdrop in three layers: a vertical three-colour gradient, an optional
 * faint, oversaturated image bled past the edges, and a soft accent glow in the top-right corner.
 * onSizeChanged rebuilds both gradient shaders for the new size, while onDraw only draws with the
 * paints, so the gradients appear once the view has been sized.
 */
package com.selderel.optimize.ui.gamespace;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.selderel.optimize.R;

public class GsBackdropView extends View {

    public static final int DEFAULT_STATE = 0;

    public GsBackdropView(Context context) {
        this(context, null);
    }

    public GsBackdropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgColor0 = context.getColor(R.color.zy_bg_0);
        bgColor1 = context.getColor(R.color.zy_bg_1);
        bgColor2 = context.getColor(R.color.zy_bg_2);
        vignetteColor = context.getColor(R.color.zy_accent_09);

        // Saturation(1.4) color matrix
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(1.4f);
        // The filter stays on imagePaint, so every image draw is boosted to 1.4 times saturation.
        imagePaint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();

        // Base background
        canvas.drawRect(0, 0, w, h, backgroundPaint);

        // Ambient image
        float imgAlpha = imageOpacity * 0.18f;
        // Opacity is scaled to 18 percent: 1 gives alpha round(255 * 0.18) = 46, values from about
        // 5.6 up cap at 255, and zero or negative skips the image.
        if (image != null && imgAlpha > 0) {
            int alpha = Math.round(255 * Math.min(1f, imgAlpha));
            imagePaint.setAlpha(alpha);
            // The image is stretched to the view plus 40 dp on every side, so its edges stay off
            // screen.
            imageRect.set(-40 * density, -40 * density,
                    w + 40 * density, h + 40 * density);
            canvas.drawBitmap(image, null, imageRect, imagePaint);
        }

        // Vignette overlay in the top-right corner
        canvas.drawRect(w - (0.6f * w) * 0.65f - 1,
                0,
                w,
                (0.5f * h) * 0.65f + 1, vignettePaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        LinearGradient bgGrad = new LinearGradient(
                0, 0, 0, h,
                new int[]{bgColor0, bgColor1, bgColor2},
                new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP
        );
        backgroundPaint.setShader(bgGrad);

        // Vignette radial gradient centered on the top-right corner
        RadialGradient vignetteGrad = new RadialGradient(
                w, 0,
                Math.max(1, 0.6f * w),
                new int[]{vignetteColor, vignetteColor & 0x00FFFFFF},
                new float[]{0f, 0.65f},
                Shader.TileMode.CLAMP
        );
        // The glow is a circle of radius 0.6w around (w, 0) fading to the same colour with zero
        // alpha at 0.65 of the radius, and CLAMP keeps it transparent beyond; scaling y by 0.5h /
        // 0.6w about that corner makes an ellipse of vertical radius 0.5h, so onDraw only covers
        // the 0.39w by 0.325h corner plus a pixel. Math.max(1, ...) keeps the radius and divisor
        // positive when a size is zero.
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(1f, Math.max(1, 0.5f * h) / Math.max(1, 0.6f * w), w, 0);
        vignetteGrad.setLocalMatrix(scaleMatrix);
        vignettePaint.setShader(vignetteGrad);
    }

    /** Sets the ambient image. */
    public void setImage(Bitmap bmp) {
        this.image = bmp;
        invalidate();
    }

    public final Paint backgroundPaint = new Paint();
    public final Paint vignettePaint = new Paint();
    public final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final RectF imageRect = new RectF();

    public Bitmap image;
    public float imageOpacity = 1f;
    /** Sets the ambient image opacity. */
    public void setImageOpacity(float alpha) {
        // Not clamped here; onDraw caps the derived alpha at 255.
        this.imageOpacity = alpha;
        invalidate();
    }

    public final int bgColor0, bgColor1, bgColor2;

    public final int vignetteColor;

    public final float density = getResources().getDisplayMetrics().density;
}
