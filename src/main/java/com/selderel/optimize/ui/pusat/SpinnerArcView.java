package com.selderel.optimize.ui.pusat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selderel.optimize.R;

/**
 * Spinner loading Pusat: lingkaran trek samar {@code zy_accent_20} dengan busur
 * 90° {@code zy_accent} di sisi atas, keduanya stroke 2dp.
 */
public class SpinnerArcView extends View {

    public final RectF arcRect = new RectF();
    public final Paint trackPaint;
    public final Paint arcPaint;

    public SpinnerArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(2f * d);
        trackPaint.setColor(context.getColor(R.color.zy_accent_20));
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2f * d);
        arcPaint.setColor(context.getColor(R.color.zy_accent));
    }

    @Override public final void onDraw(Canvas canvas) {
        // Both paints are 2dp wide, so the track's inset fits the arc too. Example: with d=3, the
        // stroke is 6px and the inset is 3px.
        float inset = trackPaint.getStrokeWidth() / 2f;
        // Inset setengah tebal stroke agar stroke tidak terpotong tepi view.
        arcRect.set(inset, inset,
                getWidth() - inset, getHeight() - inset);
        // The track is drawn first so the arc paints over it. drawArc angles run clockwise from 3
        // o'clock, so 270° is straight up and the arc is centred there.
        canvas.drawOval(arcRect, trackPaint);
        // Busur 1/4 lingkaran (90°) di sisi atas, dari 225° sampai 315°.
        canvas.drawArc(arcRect, 225f, 90f, false, arcPaint);
    }
}
