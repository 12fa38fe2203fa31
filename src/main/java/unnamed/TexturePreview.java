/*
 * Draws a before/after preview of a generated brick-like texture. setState clamps the tier, builds
 * a saturation-then-contrast colour matrix into the graded paint and redraws. onDraw builds the
 * 64×64 sample once, stretches it over the whole view and draws it twice: once with the plain
 * paint clipped left of the split, once with the graded paint clipped right of it. splitFraction
 * and showOriginal are plain fields that onDraw reads. Changing them does not redraw the view by
 * itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The texture sheet's before / after sample: a drawn stone texture, shown as is left of the split
 * and with the chosen tier's texture grade (sharpen and hard edges add to it) right of it.
 * showOriginal shows the plain sample everywhere.
 */
public final class TexturePreview extends View {
    public float splitFraction = 0.5f;
    public boolean showOriginal;
    public boolean on;
    public int tier;
    public boolean sharp;
    public boolean hard;
    private Bitmap sample;
    private final Paint plain = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint graded = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect clip = new Rect();
    private final RectF dst = new RectF();

    public TexturePreview(Context context) {
        super(context);
    }

    public final void setState(boolean on, int tier, boolean sharp, boolean hard) {
        this.on = on;
        // The tier is clamped to 0..4, so a tier of 7 grades like 4 and -1 grades like 0.
        this.tier = Math.max(0, Math.min(4, tier));
        this.sharp = sharp;
        this.hard = hard;
        // Contrast grows 0.08 per tier step, plus 0.1 for sharp. For example, tier 2 with sharp
        // gives 1 + 0.24 + 0.1 = 1.34, and saturation gives 1 + 0.15 = 1.15.
        float contrast = 1f + 0.08f * (this.tier + 1) + (sharp ? 0.1f : 0f);
        float sat = 1f + 0.05f * (this.tier + 1);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(sat);
        // The offset keeps mid-grey fixed: 128·c + (1−c)·128 = 128. With c = 1.34, t is −43.52, so
        // darker values fall and lighter values rise around 128.
        float t = (1f - contrast) * 128f;
        // postConcat runs the contrast matrix after the saturation matrix, so saturation is
        // applied to the original colours first.
        cm.postConcat(new ColorMatrix(new float[]{contrast, 0, 0, 0, t, 0, contrast, 0, 0, t, 0, 0, contrast, 0, t, 0, 0, 0, 1, 0}));
        // With the grade off there is no filter, so the right half differs from the left only in
        // bitmap filtering.
        graded.setColorFilter(on ? new ColorMatrixColorFilter(cm) : null);
        // hard turns bitmap filtering off, so the 64-pixel sample scales up with blocky pixel
        // edges instead of smoothed ones.
        graded.setFilterBitmap(!hard);
        invalidate();
    }

    private Bitmap sample() {
        // The sample is built once per view and reused on every later draw.
        if (sample == null) {
            int n = 64;
            sample = Bitmap.createBitmap(n, n, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < n; y++) {
                for (int x = 0; x < n; x++) {
                    // Bricks are 8 pixels tall and 16 wide, with odd rows shifted by 8. For
                    // example, y = 10 is row 1, and x = 0 there falls in column (0 + 8) / 16 = 0.
                    int row = y / 8, col = (x + (row % 2) * 8) / 16;
                    // Mortar is the first line of each 8-pixel row and the first column of each
                    // shifted 16-pixel brick.
                    boolean mortar = y % 8 == 0 || (x + (row % 2) * 8) % 16 == 0;
                    // Brick shades are 120 to 168 in steps of 12, picked per brick by (row·31 +
                    // col·17) % 5. Mortar stays at 70.
                    int base = mortar ? 70 : 120 + ((row * 31 + col * 17) % 5) * 12;
                    // The per-pixel noise ranges from −8 to +8.
                    int noise = ((x * 73 + y * 151) % 17) - 8;
                    int g = Math.max(0, Math.min(255, base + noise));
                    // Red is raised by 18 (capped at 255) and blue lowered by 14 (floored at 0)
                    // around the grey value, tinting the stone warm.
                    sample.setPixel(x, y, 0xff000000 | (Math.min(255, g + 18) << 16) | (g << 8) | Math.max(0, g - 14));
                }
            }
        }
        return sample;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // A view not yet laid out has nothing to draw into.
        if (w <= 0 || h <= 0) return;
        Bitmap b = sample();
        dst.set(0, 0, w, h);
        // The split is rounded to a whole pixel. For example, w = 301 at 0.5 gives 150.5, which
        // rounds to 151.
        int split = Math.round(w * splitFraction);
        canvas.save();
        // With showOriginal the plain clip covers the full width, and the graded pass below is
        // skipped.
        clip.set(0, 0, showOriginal ? w : split, h);
        canvas.clipRect(clip);
        canvas.drawBitmap(b, null, dst, plain);
        canvas.restore();
        if (!showOriginal) {
            canvas.save();
            clip.set(split, 0, w, h);
            canvas.clipRect(clip);
            canvas.drawBitmap(b, null, dst, graded);
            canvas.restore();
        }
    }
}
