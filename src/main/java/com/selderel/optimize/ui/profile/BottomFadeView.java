package com.selderel.optimize.ui.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.selderel.optimize.R;

/**
 * Gradasi vertikal {@code zy_profile_fade}: dari transparan di atas menjadi warna
 * penuh mulai 60% tinggi view hingga ke bawah.
 *
 * <p>Shader gradient dibangun SEKALI di {@link #onSizeChanged}, BUKAN di-allocate per
 * frame dalam {@code onDraw}.
 */
public class BottomFadeView extends View {

    public final Paint fadePaint = new Paint();

    public BottomFadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), fadePaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final int c = getContext().getColor(R.color.zy_profile_fade);
        // c & 0x00FFFFFF keeps the same RGB at alpha 0, so the top fades out in the fade colour's
        // own hue rather than through black. Both 0.6 and 1 hold c, so the lower 40% of the view
        // is solid.
        final LinearGradient fade = new LinearGradient(
                0, 0, 0, h,
                new int[] { c & 0x00FFFFFF, c, c },
                new float[] { 0f, 0.6f, 1f },
                Shader.TileMode.CLAMP);
        // Built once per size change, because the gradient end point depends on h; onDraw only
        // reuses the paint.
        fadePaint.setShader(fade);
    }
}
