/*
 * Builds a blurred backdrop bitmap from a source bitmap, with mode choosing one of three recipes
 * and the type that source is cast to. Each recipe returns null for a null bitmap or a
 * non-positive width or height. Otherwise it draws the source into a new ARGB_8888 bitmap, may
 * recolor or fade it, and blurs it with MediaUtils.blurBitmap. Modes 0 and 1 return one Bitmap;
 * any other mode returns a two-element array.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;
import com.selderel.optimize.ui.gamespace.GsBackdropView;
import com.selderel.optimize.ui.home.HeroCardView;
import com.selderel.optimize.ui.modemain.PosterView;

import java.util.concurrent.Callable;

public final class BlurBitmapTask implements Callable {

    /**
     * Mode 0 casts source to GameSpaceActivity, mode 1 casts it to HomeFragment, and any other
     * value casts it to ModeMainSheetView, so a source of the wrong type throws
     * ClassCastException.
     */
    public final int mode;
    public final Object source;
    public final Bitmap bitmap;
    public final int width;
    public final int height;

    @Override
    public final Object call() {
        switch (mode) {
            case 0: {
                GameSpaceActivity activity = (GameSpaceActivity) source;
                float density = activity.density;
                final int worldW = GsBackdropView.DEFAULT_STATE;
                if (bitmap != null && width > 0 && height > 0) {
                    // The pixel size is turned into density-independent units, padded by 80 and
                    // quartered, so the output is small. For example, width 1080 at density 3
                    // gives (360 + 80) * 0.25 = 110, and the result is never below 1.
                    int bw = Math.max(1, Math.round(((float) width / density + 80.0f) * 0.25f));
                    int bh = Math.max(1, Math.round(((float) height / density + 80.0f) * 0.25f));
                    android.graphics.Bitmap out = android.graphics.Bitmap.createBitmap(bw, bh, android.graphics.Bitmap.Config.ARGB_8888);
                    android.graphics.Canvas canvas = new android.graphics.Canvas(out);
                    // The larger ratio makes the scaled source cover the whole output, and
                    // centering the rectangle trims any overflow equally from both sides.
                    float scale = Math.max((float) bw / (float) bitmap.getWidth(), (float) bh / (float) bitmap.getHeight());
                    float sw = (float) bitmap.getWidth() * scale;
                    float sh = (float) bitmap.getHeight() * scale;
                    // Paint flag 2 turns on bitmap filtering, so the downscale is smoothed.
                    canvas.drawBitmap(bitmap, null,
                            new android.graphics.RectF(((float) bw - sw) / 2.0f, ((float) bh - sh) / 2.0f,
                                    ((float) bw + sw) / 2.0f, ((float) bh + sh) / 2.0f),
                            new android.graphics.Paint(2));
                    // The call's return value is ignored; out itself is returned after it.
                    MediaUtils.blurBitmap(out, 10.0f);
                    return out;
                }
                return null;
            }
            case 1: {
                float density = ((HomeFragment) source).density;
                int defaultIndex = HeroCardView.DEFAULT_INDEX;
                if (bitmap != null && width > 0 && height > 0) {
                    int bw = Math.max(1, Math.round((float) width * 0.5f));
                    int bh = Math.max(1, Math.round((float) height * 0.5f));
                    Bitmap squareBmp = android.graphics.Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
                    Canvas cvs = new Canvas(squareBmp);
                    // The source is stretched into a square with side max(bw, bh). srcX and srcY
                    // are zero or negative, so 60% of the horizontal overflow and 35% of the
                    // vertical overflow are cut from the left and the top. For 400 x 200, srcY =
                    // (200 - 400) * 0.35 = -70, which cuts 70 pixels from the top and 130 from the
                    // bottom.
                    float bSize = (float) Math.max(bw, bh);
                    float srcX = ((float) bw - bSize) * 0.6f;
                    float srcY = ((float) bh - bSize) * 0.35f;
                    cvs.drawBitmap(bitmap, null, new RectF(srcX, srcY, srcX + bSize, srcY + bSize),
                            new Paint(2));

                    // The blur radius grows with density, e.g. 3 * 2 * 0.5 = 3 at density 2.
                    MediaUtils.blurBitmap(squareBmp, 3.0f * density * 0.5f);

                    Bitmap dimmed = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
                    Canvas dimmedCvs = new Canvas(dimmed);
                    ColorMatrix saturation = new ColorMatrix();
                    saturation.setSaturation(1.2f);
                    ColorMatrix toDim = new ColorMatrix();
                    toDim.setScale(0.7f, 0.7f, 0.7f, 1.0f);
                    // postConcat applies the 0.7 RGB scale after the 1.2 saturation boost, and the
                    // alpha scale of 1 leaves alpha unchanged.
                    saturation.postConcat(toDim);
                    Paint p = new Paint(2);
                    p.setColorFilter(new ColorMatrixColorFilter(saturation));
                    dimmedCvs.drawBitmap(squareBmp, 0.0f, 0.0f, p);
                    // The intermediate is recycled only after it has been copied into dimmed.
                    squareBmp.recycle();

                    Paint paint = new Paint();
                    paint.setShader(new LinearGradient((float) 0, (float) 0, (float) bw, (float) 0, new int[]{1493172224, -16777216}, new float[]{(float) 0, 0.65f}, Shader.TileMode.CLAMP));
                    // DST_IN keeps dimmed's colors and multiplies their alpha by the gradient's
                    // alpha, which changes from x = 0 to 65% of the width and is held constant
                    // beyond that by CLAMP.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    dimmedCvs.drawRect((float)0, 0f, (float)bw, (float)bh, paint);
                    return dimmed;
                }
                return null;
            }
            default: {
                ModeMainSheetView view = (ModeMainSheetView) source;
                Context context = view.getContext();
                float f = view.density;
                if (bitmap != null && width > 0 && height > 0) {
                    Bitmap[] arr = new Bitmap[2];
                    // Unlike the other modes, this layer is full size and is first filled with the
                    // sheet color.
                    final Bitmap out = arr[0] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    android.graphics.Canvas canvas = new android.graphics.Canvas(out);
                    canvas.drawColor(context.getColor(R.color.zy_sheet));
                    // The square side must cover the width and the height plus 60 dp, e.g. 1080 x
                    // 1200 at density 3 gives max(1080, 1380) = 1380, centered horizontally at dw
                    // = -150.
                    float scale = Math.max((float) width, (float) height + 60.0f * f);
                    float dw = ((float) width - scale) * 0.5f;
                    float dh = StateMapper.weightedOffset((float) height + 60.0f * f, scale, 0.3f, -30.0f * f);
                    android.graphics.ColorMatrix cm = new android.graphics.ColorMatrix();
                    cm.setSaturation(1.15f);
                    android.graphics.ColorMatrix dim = new android.graphics.ColorMatrix();
                    dim.setScale(0.8f, 0.8f, 0.8f, 1.0f);
                    cm.postConcat(dim);
                    android.graphics.Paint p = new android.graphics.Paint(2);
                    p.setColorFilter(new android.graphics.ColorMatrixColorFilter(cm));
                    canvas.drawBitmap(bitmap, null, new android.graphics.RectF(dw, dh, dw + scale, dh + scale), p);
                    android.graphics.Paint gradPaint = new android.graphics.Paint();
                    gradPaint.setShader(PosterView.createSheetGradient(context, height));
                    canvas.drawRect(0.0f, 0.0f, (float) width, (float) height, gradPaint);
                    // The blurred layer is a filtered half-size copy of the finished sharp layer,
                    // gradient included, and is blurred with radius 5 * density. Index 0 stays
                    // sharp.
                    arr[1] = android.graphics.Bitmap.createScaledBitmap(out,
                            Math.max(1, Math.round((float) width * 0.5f)),
                            Math.max(1, Math.round((float) height * 0.5f)), true);
                    MediaUtils.blurBitmap(arr[1], f * 10.0f * 0.5f);
                    return arr;
                }
                return null;
            }
        }
    }

    /**
     * Nothing is validated here, so bad input only shows up later as a null result from call().
     */
    public BlurBitmapTask(final Object source, final Bitmap bitmap, final int width, final int height, final int mode) {
        this.mode = mode;
        this.source = source;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }
}
