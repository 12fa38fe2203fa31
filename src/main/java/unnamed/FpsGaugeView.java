/*
 * Draws a speedometer-style FPS gauge on every frame from the host's currentFps. It eases a needle
 * angle toward the reading and paints 28 arc segments, split at the needle into an active and a
 * background color. It then marks the needle tip and centers the numeric value and a stable or
 * drop label in a filled disc. Positions come from the host's toScreenX/toScreenY mapping and
 * sizes from the palette's strokeWidth. On API 28 and above the arc and the value text are also
 * baked into ALPHA_8 bitmaps that onSizeChanged discards. The view keeps posting its own redraws
 * while the needle is still moving.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import com.selderel.optimize.R;

/**
 * 270-degree segmented FPS gauge with an animated tip marker.
 *
 * The arc fills from its start up to the current FPS position (full scale at
 * 64 FPS) in a color that reflects the FPS level. The center shows the FPS
 * value and a stability label.
 */
public final class FpsGaugeView extends View {

    public final FeatureWheelView host;
    public final OverlayRenderer palette;

    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint needleCapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pivotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fpsTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final RectF arcBounds = new RectF();
    
	public Bitmap fpsBitmap;
    public String lastFpsText;
    /**
     * The font-metrics top and valuePaint width of lastFpsText, saved with fpsBitmap so the cached
     * bitmap can be placed without measuring again.
     */
    public float fpsTextTop, fpsTextWidth;
    
    /**
     * Not set by the constructor; they must be supplied before the gauge can draw.
     */
    public Paint labelPaint, statusPaint, valuePaint;
    public final String stableString, dropString;
    
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    
    // The arc segments are baked once into an ALPHA_8 bitmap and tinted at
    // draw time through bitmapPaint.
    public Bitmap arcBitmap;
	/**
	 * Top-left screen position the arc bitmap was baked for; it is only valid as long as arcBitmap
	 * is, since both come from the center at bake time.
	 */
	public float arcLeft, arcTop;
    
    public final Path arcPath = new Path();
	public final RectF clipBounds = new RectF();

    /** Current animated angle of the needle (interpolates toward target). */
    public float currentAngle = 0f;
    /**
     * Uptime of the previous animated frame, or 0 while the needle rests, so the next animation
     * starts with a nominal 16.667 ms step.
     */
    public long lastFrameTime = 0;

    public FpsGaugeView(FeatureWheelView host) {
        super(host.getContext());
        this.host = host;
        this.palette = host.theme;
        
        stableString = palette.context.getString(R.string.hd_fps_stable);
        dropString = palette.context.getString(R.string.hd_fps_drop);
        
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.BUTT);

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.BUTT);

        ringPaint.setStyle(Paint.Style.STROKE);
    }

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
	    // Dropping both bitmaps and lastFpsText makes the next onDraw rebuild them for the new
	    // size and center.
	    fpsBitmap = null;
		arcBitmap = null;
	    lastFpsText = null;
	    super.onSizeChanged(w, h, oldw, oldh);
	}

    @Override
    public final void onDraw(Canvas canvas) {
		// statusPaint and valuePaint are used later without a check, so they must be set by the
		// time labelPaint is.
		if (labelPaint == null) {
			return;
		}

        float pad = palette.strokeWidth;
        float cx = host.toScreenX(640f);
        float cy = host.toScreenY(127f);
        // With strokeWidth 2, r is 130, so arcR below is 115.7 and the track is 26 px thick.
        float r = 65f * pad;
        
        // Animate needle a bit
        long now = SystemClock.uptimeMillis();
        // The step is capped at 64 ms, so a late frame moves the needle by at most about four
        // nominal frames' worth instead of jumping.
        float dt = lastFrameTime == 0 ? 16.667f : Math.min(64f, now - lastFrameTime);
        lastFrameTime = now;
        
        // Calculate target angle
        int fps = host.currentFps;
        // A negative fps means no reading and parks the needle at 0. For example, 32 FPS gives 32
        // * 270 / 64 = 135 degrees, and anything above 64 is clamped to 270.
        float targetAngle = fps < 0 ? 0f : Math.min(fps, 64) * 270f / 64f;
        
        // Lerp rate
        float alpha = 1f - (float) Math.pow(0.94f, dt / 16.667f);
        
        // The blend factor 1 - 0.94^(dt/16.667) keeps the easing speed independent of frame rate:
        // a 16.667 ms frame closes 6% of the gap and a 33.3 ms frame about 11.6%. While moving,
        // the next redraw is posted for the next 33 ms uptime boundary, for example 23 ms when
        // uptime % 33 is 10. Within 0.5 degrees the needle snaps to the target and lastFrameTime
        // resets, which ends the loop.
        if (Math.abs(targetAngle - currentAngle) > 0.5f) {
            currentAngle = TextMetrics.interpolate(targetAngle, currentAngle, alpha, currentAngle);
            // Request redraw soon
            postInvalidateDelayed(33 - (SystemClock.uptimeMillis() % 33));
        } else {
            currentAngle = targetAngle;
            lastFrameTime = 0;
        }

        // Determine accent color based on FPS
        fps = host.currentFps;
        int arcColor;
        // Color bands: 58 and above, and any negative value, use the accent; 50 to 57 use warn; 0
        // to 49 use coral.
        if (fps >= 0 && fps < 58) {
            if (fps >= 50) {
                arcColor = palette.colorOverlayWarn; // Warning
            } else {
                arcColor = palette.colorOverlayCoral; // Error
            }
        } else {
            arcColor = palette.colorAccent;
        }
        
        // Pre-calculate a 60% alpha version of the accent color for the main arc
        int activeArcColor60;
        // Unlike arcColor, this 60% variant has no coral step, so every reading from 0 to 57 gets
        // the warn shade.
        if (fps >= 0 && fps < 58) {
            activeArcColor60 = palette.colorOverlayWarn60;
        } else {
            activeArcColor60 = palette.colorAccent60;
        }

        // Arc geometry
        float arcR = r * 0.89f;
        float trackW = r * 0.2f;
		
		float l = cx - arcR;
		float t = cy - arcR;
		float r_bound = cx + arcR;
		float b = cy + arcR;
		
        arcBounds.set(l, t, r_bound, b);
        arcPaint.setStrokeWidth(trackW);
        trackPaint.setStrokeWidth(trackW);

        // Angles here run clockwise from 12 o'clock, so the gauge spans 225 (lower left) to 495
        // (lower right). drawArc counts from 3 o'clock, hence the 90-degree subtractions below.
        float currentVisualAngle = currentAngle + 225f;
		
		boolean useColorFilter = OverlayRenderer.isApi28OrAbove();
		// Only API 28 and above draw the cached, clipped bitmap arc; older levels rely on the
		// vector passes below alone. For an active alpha of 153, the inactive tint gets 153 / 255
		// * 0.12 = 0.072.
		if (useColorFilter) {
			// 12% of the active color's own alpha for the inactive part of the arc
			int inactiveArcColor = OverlayRenderer.withAlpha(activeArcColor60, (activeArcColor60 >>> 24) / 255.0f * 0.12f);
			
			if (arcBitmap == null) {
				// The bitmap reaches 9 * strokeWidth, half the track width and 2 px beyond the arc
				// radius, so the stroke is not cut at the edges.
				float preCalcRadius = palette.strokeWidth * 9f + trackW / 2f + 2f + arcR;
				int arcSize = Math.max(1, (int) Math.ceil(preCalcRadius * 2f));
				arcLeft = cx - preCalcRadius;
				arcTop = cy - preCalcRadius;
				arcBitmap = Bitmap.createBitmap(arcSize, arcSize, Bitmap.Config.ALPHA_8);
				Canvas offscreen = new Canvas(arcBitmap);
				offscreen.translate(-arcLeft, -arcTop);
				// ALPHA_8 keeps only coverage, so black just marks full opacity; the real color
				// comes from bitmapPaint when the bitmap is drawn.
				trackPaint.setColor(Color.BLACK);
				// The segments start every 10 degrees from 220, each 7 degrees long with a
				// 3-degree gap; clamping trims the first to 225..227 and the last to 490..495.
				for (int i = 22; i <= 49; i++) {
					float sa = i * 10f,
					ea = sa + 7f,
					clampedSa = Math.max(sa, 225f),
					clampedEa = Math.min(ea, 495f);
					if (clampedSa >= clampedEa) {
						continue;
					}
					float sweep = clampedEa - clampedSa;
					if (sweep > 0.01f) {
						offscreen.drawArc(arcBounds, clampedSa - 90f, sweep, false, trackPaint);
					}
				}
			}
			
			// With the needle resting at zero, the whole bitmap takes the inactive tint.
			if (currentAngle <= 0.01f) {
				bitmapPaint.setColor(inactiveArcColor);
				canvas.drawBitmap(arcBitmap, arcLeft, arcTop, bitmapPaint);
			} else {
				// The clip wedge extends three track widths past the arc radius so that it covers
				// the full stroke.
				float clipRadius = arcR + 3f * trackW;
				clipBounds.set(cx - clipRadius, cy - clipRadius, cx + clipRadius, cy + clipRadius);
				
				arcPath.reset();
				// At full scale nothing of the arc lies past the needle, so clipping is skipped
				// and the whole arc is drawn active.
				boolean fullCircle = currentAngle >= 269.99f;
				if (!fullCircle) {
					arcPath.moveTo(cx, cy);
					// The wedge runs from the needle angle to 540 (straight down), covering the
					// unfilled rest of the gauge and part of the empty bottom gap; at visual angle
					// 360 it sweeps 180 degrees.
					arcPath.arcTo(clipBounds, currentVisualAngle - 90f, 540f - currentVisualAngle);
					arcPath.close();
				}
				
				// Outside the wedge lies the filled part, drawn in the active tint, and inside it
				// the inactive tint, so the two draws split the arc exactly at the needle.
				canvas.save();
				if (!fullCircle) {
					canvas.clipOutPath(arcPath);
				}
				bitmapPaint.setColor(activeArcColor60);
				canvas.drawBitmap(arcBitmap, arcLeft, arcTop, bitmapPaint);
				canvas.restore();
				
				if (!fullCircle) {
					canvas.save();
					canvas.clipPath(arcPath);
					bitmapPaint.setColor(inactiveArcColor);
					canvas.drawBitmap(arcBitmap, arcLeft, arcTop, bitmapPaint);
					canvas.restore();
				}
			}
		}

        // Draw Active Arc + Track gap fills (22-49)
        for (int pass = 0; pass < 2; pass++) {
            // These vector passes run on every API level, over the bitmap where one was drawn:
            // pass 0 draws each segment up to the needle in arcColor, and pass 1 draws the rest in
            // colorAccent12.
            if (pass == 0) {
                arcPaint.setColor(arcColor); // Active progress
            } else {
                arcPaint.setColor(palette.colorAccent12); // Background track
            }

            for (int i = 22; i <= 49; i++) {
                float sa = i * 10f;
                float ea = sa + 7f; // 7° visible arc with 3° gap
                float drawSa = sa;
                float drawEa = ea;
                
                if (drawSa >= drawEa) continue;

                float clampedSa = Math.max(drawSa, 225f);
                float clampedEa = Math.min(drawEa, 495f);
                if (clampedSa >= clampedEa) continue;

                float sweep;
                // At visual angle 352, for example, the segment 350..357 gets 2 degrees active and
                // 5 background. A segment wholly on one side of the needle yields a sweep of zero
                // or less in the other pass and fails the 0.01 test.
                if (pass == 0) {
                    // Active arc: only visible up to currentAngle
                    sweep = Math.min(clampedEa, currentVisualAngle) - clampedSa;
                } else {
                    // Background track: starts AFTER currentAngle
                    float bgStart = Math.max(clampedSa, currentVisualAngle);
                    sweep = clampedEa - bgStart;
                    clampedSa = bgStart;
                }

                if (!(sweep <= 0.01f)) {
                    canvas.drawArc(arcBounds, clampedSa - 90f, sweep, false, arcPaint);
                }
            }
        }

        // 58 * pad is close to arcR (57.85 * pad), so the tip lands on the middle of the track;
        // sin for x and minus cos for y follow the clockwise-from-top convention.
        double angleRad = Math.toRadians(currentVisualAngle);
        
        // Needle tip
        float nx = (float) Math.sin(angleRad) * 58f * pad + cx;
        float ny = cy - (float) Math.cos(angleRad) * 58f * pad;

        // Accent-colored tip marker, drawn on API 28+ only.
        if (OverlayRenderer.isApi28OrAbove()) {
            needleCapPaint.setColor(arcColor);
            float tipRadius = pad * 4.0f;
            canvas.drawCircle(nx, ny, tipRadius, needleCapPaint);
            canvas.drawCircle(nx, ny, tipRadius, pivotPaint);
        }

        // Solid white rounded tip
        needlePaint.setColor(palette.colorWhite);
        canvas.drawCircle(nx, ny, pad * 4.0f, needlePaint);

        // Center dot
        float dotR = pad * 45f;
        canvas.drawCircle(cx, cy, dotR, centerPaint);

        // Center ring accent
        ringPaint.setStrokeWidth(pad);
        ringPaint.setColor(palette.colorAccent30);
        // Inset by half the ring stroke so the ring's outer edge meets the dot's edge instead of
        // spilling past it.
        canvas.drawCircle(cx, cy, dotR - pad / 2f, ringPaint);
        
        // Paint FPS Text and Status
        fps = host.currentFps;
        // A negative fps leaves both the value and the status empty; the status switches from
        // stable to drop below 58.
        String fpsVal = fps < 0 ? "" : String.valueOf(fps);
        fps = host.currentFps;
        String statusText = fps < 0 ? "" : (fps >= 58 ? stableString : dropString);
        
        // FPS Label
        Paint lp = labelPaint;
		float yLabel = host.toScreenY(102.512f);
		OverlayRenderer.drawCenteredText(canvas, lp, "FPS", cx-lp.measureText("FPS")/2F, yLabel);

        // FPS value
        float yVal = host.toScreenY(140.07999f);
        // Performance: Draw FPS value with outline caching
		if (OverlayRenderer.isApi28OrAbove()) {
	        Bitmap cached = fpsBitmap;
	        Paint ftp = fpsTextPaint;
	        
	        // The value bitmap is rebuilt only when the text changes or after onSizeChanged has
	        // cleared it.
	        if (cached == null || !fpsVal.equals(lastFpsText)) {
	            lastFpsText = fpsVal;
	            Paint strokePaint = new Paint(ftp);
	            strokePaint.setColor(Color.BLACK); // Mask color
	            Paint.FontMetrics fm = strokePaint.getFontMetrics();
				fpsTextTop = fm.top;
				// The margin on each side equals the offset used when drawing, so the text has
				// room inside the mask.
				float margin = palette.strokeWidth * 27f + 2f;
				// Pre-measure width to center horizontally
				fpsTextWidth = valuePaint.measureText(fpsVal);
				float doubleMargin = margin * 2f;
				
	            fpsBitmap = Bitmap.createBitmap(Math.max(1, (int) Math.ceil(fpsTextWidth + doubleMargin)),
	                    Math.max(1, (int) Math.ceil(fm.bottom - fm.top + doubleMargin)), Bitmap.Config.ALPHA_8);
				OverlayRenderer.drawCenteredText(new Canvas(fpsBitmap), strokePaint, fpsVal, margin, margin - fm.top);
	        }
			float offset = pad * 27f + 2f;
			// The mask is tinted with fpsTextPaint's current color at draw time, so a color change
			// needs no rebuild.
			bitmapPaint.setColor(ftp.getColor());
			// Inside the bitmap the baseline sits at margin - fm.top, so drawing at fpsTextTop +
			// yVal - offset puts it at yVal, and cx - fpsTextWidth / 2 - offset lines it up with
			// the plain value text.
			canvas.drawBitmap(fpsBitmap, cx - fpsTextWidth / 2F - offset, fpsTextTop + yVal - offset, bitmapPaint);
		}
        Paint vp = valuePaint;
		// The plain value text is drawn on every API level, over the tinted mask where one exists.
		OverlayRenderer.drawCenteredText(canvas, vp, fpsVal, cx-vp.measureText(fpsVal)/2F, yVal);

        // Status Text
        Paint sp = statusPaint;
        float yStatus = host.toScreenY(159.04999f);
		OverlayRenderer.drawCenteredText(canvas, sp, statusText, cx-sp.measureText(statusText)/2F, yStatus);
    }
}
