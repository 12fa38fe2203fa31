/*
 * Draws a split comparison of one shared frame bitmap: the frame as is on the left, and on the
 * right the same frame pixelated to the resolution percent and drawn through paint. The static
 * frame, its label and the pending list are shared by all instances, and a view draws only when
 * frameLabel equals its own label. render produces that frame. Each view caches its pixelated copy
 * for one percent and rebuilds it when the percent changes or redraw clears the cache.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.selderel.optimize.R;

import java.util.ArrayList;

/**
 * The motion settings' preview: a drawn game HUD frame (shared by all instances, rendered once
 * off the main thread) shown at the chosen resolution (pixelated below 100 %) through paint's
 * colour filter (colour mode and saturation), right of the split; showOriginal shows the frame
 * unchanged.
 */
public final class MotionPreview extends View {
    /**
     * onDraw copies this into a local first, so one draw uses a single bitmap even if another
     * thread replaces the field meanwhile.
     */
    public static Bitmap frame;
    /**
     * The label the shared frame was rendered for; views with any other label draw nothing.
     */
    public static String frameLabel;
    public static String loadingLabel;
    public static final ArrayList<Runnable> pendingCallbacks = new ArrayList<>();

    public final String label;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Typeface regularTypeface;
    public final Typeface boldTypeface;
    public boolean active;
    public boolean initialized;
    public boolean showOriginal;
    /** Where the original (left) meets the changed frame (right), 0..1 of the width. */
    public float splitFraction = 0.5f;
    public int colorMode;
    public int saturation = 10;
    /** Percent 1..100, animated toward targetResolution. */
    public float resolution = 100f;
    public float targetResolution = 100f;
    public ValueAnimator animator;
    /**
     * The pixelated copy, rebuilt whenever scaledFor differs from the percent being drawn; -1
     * never matches, so it forces a rebuild.
     */
    private Bitmap scaled;
    private int scaledFor = -1;
    /**
     * Has no colour filter, so the original side and the showOriginal view always show the frame
     * unchanged.
     */
    private final Paint plain = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();

    public MotionPreview(Context context, String label) {
        super(context);
        this.label = label;
        this.regularTypeface = FontLoader.load(context, R.font.oxanium_medium);
        this.boldTypeface = FontLoader.load(context, R.font.oxanium_bold);
    }

    /** Rebuilds the pixelated copy for the current resolution and redraws. */
    public final void redraw() {
        scaledFor = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap f = frame;
        // Draws nothing before a frame exists, when the frame belongs to another label, or before
        // layout has given the view a width.
        if (f == null || !label.equals(frameLabel) || getWidth() <= 0) return;
        dst.set(0, 0, getWidth(), getHeight());
        if (showOriginal) {
            canvas.drawBitmap(f, null, dst, plain);
            return;
        }
        // Rounds and bounds the animated value to 1..100; for example, 37.6 becomes 38 and 0.3
        // becomes 1.
        int pct = Math.max(1, Math.min(100, Math.round(resolution)));
        Bitmap src = f;
        if (pct < 100) {
            if (scaledFor != pct || scaled == null) {
                // Example: a 480 × 270 frame at 25 % becomes 120 × 67 through integer division.
                // The max keeps each side at least 1 px, and createScaledBitmap without filtering
                // keeps hard pixel edges.
                int w = Math.max(1, f.getWidth() * pct / 100), h = Math.max(1, f.getHeight() * pct / 100);
                scaled = Bitmap.createScaledBitmap(f, w, h, false);
                scaledFor = pct;
            }
            src = scaled;
        }
        // Filtering is off below 100 % so that stretching the small copy back to full size shows
        // blocks rather than blur.
        paint.setFilterBitmap(pct >= 100);
        // With splitFraction 0.5 on a 1000 px wide view, the left 500 px show the original and the
        // rest show the changed frame.
        float split = getWidth() * splitFraction;
        // Each clip sits inside its own save and restore, so the right-hand clip is not
        // intersected with the left one.
        canvas.save();
        canvas.clipRect(0, 0, split, getHeight());
        canvas.drawBitmap(f, null, dst, plain);
        canvas.restore();
        canvas.save();
        canvas.clipRect(split, 0, getWidth(), getHeight());
        canvas.drawBitmap(src, null, dst, paint);
        canvas.restore();
    }

    /** Renders the shared HUD frame for label: a scene with a zone marker and the label text. */
    static Bitmap render(String label, Typeface regular, Typeface bold) {
        int w = 480, h = 270;
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A vertical gradient drawn as one line per row, blending the two colours by y / h.
        for (int y = 0; y < h; y++) {
            p.setColor(AnimUtils.blendColor(y / (float) h, 0xff1d3b5a, 0xff3f6b3a));
            c.drawLine(0, y, w, y, p);
        }
        p.setColor(0xffc9a86a);
        c.drawCircle(w * 0.7f, h * 0.35f, 38, p);
        p.setColor(0xff2a2a2a);
        c.drawRect(new Rect(40, 190, 200, 230), p);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(4);
        p.setColor(0xffffffff);
        c.drawCircle(w / 2f, h / 2f, 60, p);
        p.setStyle(Paint.Style.FILL);
        p.setTypeface(bold);
        p.setTextSize(22);
        // The label uses the bold typeface at 22 px; the fixed counter text below uses the regular
        // typeface at 16 px.
        c.drawText(label, 20, 36, p);
        p.setTypeface(regular);
        p.setTextSize(16);
        c.drawText("100 / 100", w - 110, h - 20, p);
        return b;
    }
}
