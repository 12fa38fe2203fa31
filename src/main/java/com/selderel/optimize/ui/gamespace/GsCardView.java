package com.selderel.optimize.ui.gamespace;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.ZyBox;

import unnamed.AnimUtils;
import unnamed.GameCardState;
import androidx.core.graphics.ColorUtils;
import unnamed.MathUtil;
import unnamed.ShadowSpec;

/**
 * One game space card. A FrameLayout holding the Time and Mode header rows plus the
 * badge as child views. The card paints the background image (center-cropped), the
 * scrim, the skewed shine band, its border and a glow around itself.
 *
 * State is read from {@link #mCardState}; {@link #bindState()} applies it to the card
 * and its children.
 */
public class GsCardView extends FrameLayout {

    /** Tangent of the shine band's -20 degree skew. */
    public static final float SKEW_TANGENT = (float) Math.tan(Math.toRadians(-20));

    /** Shared across card instances; the raster depends only on size and the accent. */
    public static Bitmap sShadow;
    /**
     * The raster is valid only for the size and accent stored here. sShadowRadius is the padding
     * in card pixels on each side, so the raster is drawn from -sShadowRadius to w +
     * sShadowRadius.
     */
    public static int sShadowW, sShadowH, sShadowColor;
    public static float sShadowRadius;

    public final float mDensity;
    public final int mAccentColor;
    public final int mShineColor;
    public final int mBorderColor;
    public final int mBorderAccentColor;

    public final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint mScrimPaint = new Paint();
    public final Paint mShinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mShadowPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint mGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The image grade, rebuilt per frame: the saturation stage applied after the scale stage. */
    public final ColorMatrix mImageGrade = new ColorMatrix();
    /** Scratch holder for the saturation stage, fed into {@link #mImageGrade}. */
    public final ColorMatrix mGradeStage = new ColorMatrix();
    /** Scratch holder for the brightness scale stage, fed into {@link #mImageGrade}. */
    public final ColorMatrix mScaleStage = new ColorMatrix();

    /** The card's rounded outline; the glow is drawn outside it. */
    public final Path mShape = new Path();
    /** {@link #mShape} inset by the border width; the card content clips to it. */
    public final Path mInnerShape = new Path();
    /**
     * Scratch rect shared by onSizeChanged and onDraw; it holds no state between calls.
     */
    public final RectF mRect = new RectF();
    public final RectF mPaintRect = new RectF();
    public final Rect mSrcRect = new Rect();

    /** Entry offset from {@link #setEntryOffset}; added on top of the lift translation. */
    public float mRestTranslationY;

    /** Translation from {@link CardState#lift} (-4dp at lift 1). */
    public float mLiftTranslationY;

    public GameCardState mCardState;

    public TextView mTimeText;
    public View mBadgeItem;
    public ZyBox mModeBox;
    public TextView mModeName;
    public TextView mModeRes;
    public View mModeSuffix;
    /** The pixel mark's four dots; tinted with the badge text colour. */
    public final View[] mModeDots = new View[4];
    /** Whether the badge glow is set, so the shadows are only changed when it flips. */
    public boolean mNeedGlow;

    public GsCardView(Context context) {
        this(context, null);
    }

    public GsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The glow and the children may draw past the card bounds, so nothing is clipped.
        setClipChildren(false);
        setClipToPadding(false);
        setWillNotDraw(false);

        mDensity = getResources().getDisplayMetrics().density;
        mAccentColor = context.getColor(R.color.zy_accent);
        mShineColor = context.getColor(R.color.zy_gs_shine);
        mBorderColor = context.getColor(R.color.zy_white_08);
        mBorderAccentColor = context.getColor(R.color.zy_accent_60);
        // These final fields are declared further down; Java lets the constructor assign them
        // regardless of declaration order.
        mTimeOff = context.getColor(R.color.zy_gs_time_off);
        mTextSoft = context.getColor(R.color.zy_text_soft);
        mScrimColor = context.getColor(R.color.zy_gs_card_scrim);
        mBadgeTextColor = context.getColor(R.color.zy_tx_badge_text);
        mTagAccentColor = context.getColor(R.color.zy_tx_tag_accent);
        mBadgeBorderColor = context.getColor(R.color.zy_tx_badge_bd);
        mBadgeBorderOnColor = context.getColor(R.color.zy_tx_badge_bd_on);
        mGlowColor = context.getColor(R.color.zy_glow_25);

        mBorderPaint.setStyle(Paint.Style.STROKE);
        // The border stroke is 1dp; dispatchDraw and onSizeChanged use the same mDensity inset for
        // the content box.
        mBorderPaint.setStrokeWidth(mDensity);
    }

    /**
     * Entry offset (px) added on top of the lift translation.
     */
    public void setEntryOffset(float y) {
        mRestTranslationY = y;
        // Translation is always rest plus lift; bindState writes the same sum, so both places must
        // keep the same formula.
        setTranslationY(y + mLiftTranslationY);
    }

    /** Applies {@link #mCardState} to the card and its children. */
    public final void bindState() {
        final GameCardState cardState = mCardState;
        if (cardState == null) {
            return;
        }

        // A lifted card rises by up to 4dp and grows by up to 2%.
        final float lift = cardState.lift.currentValue;
        // With density 3 and lift 0.5 this is -6px; at lift 1, scale reaches 1.02.
        mLiftTranslationY = -4f * mDensity * lift;
        setTranslationY(mRestTranslationY + mLiftTranslationY);
        final float liftScale = lift * 0.02f + 1f;
        setScaleX(liftScale);
        setScaleY(liftScale);

        // The time text fades between its off and soft colours.
        mTimeText.setTextColor(AnimUtils.lerpColor(MathUtil.ease(cardState.textMix.currentValue),
                mTimeOff, mTextSoft));

        mBadgeItem.setScaleX(cardState.badgeScale.currentValue);
        mBadgeItem.setScaleY(cardState.badgeScale.currentValue);
        mBadgeItem.setAlpha(MathUtil.ease(cardState.badgeAlpha.currentValue));

        // The mode badge shows only when the card has a mode name.
        final boolean showBadge = cardState.modeName != null;
        if (mModeBox.getVisibility() != (showBadge ? VISIBLE : GONE)) {
            mModeBox.setVisibility(showBadge ? VISIBLE : GONE);
        }
        if (showBadge) {
            // modeName is non-null here because showBadge is true.
            if (!cardState.modeName.contentEquals(mModeName.getText())) {
                mModeName.setText(cardState.modeName);
            }
            // With a resolution the text suffix shows; without one, the pixel mark does.
            final boolean showRes = cardState.modeRes != null;
            if (mModeSuffix.getVisibility() != (showRes ? GONE : VISIBLE)) {
                mModeSuffix.setVisibility(showRes ? GONE : VISIBLE);
            }
            if (mModeRes.getVisibility() != (showRes ? VISIBLE : GONE)) {
                mModeRes.setVisibility(showRes ? VISIBLE : GONE);
            }
            // The && keeps contentEquals from running when modeRes is null.
            if (showRes && !cardState.modeRes.contentEquals(mModeRes.getText())) {
                mModeRes.setText(cardState.modeRes);
            }
            final float badgeMix = MathUtil.ease(cardState.badgeMix.currentValue);
            final int text = AnimUtils.lerpColor(badgeMix, mBadgeTextColor, mTagAccentColor);
            mModeName.setTextColor(text);
            mModeRes.setTextColor(text);
            for (View dot : mModeDots) {
                dot.setBackgroundColor(text);
            }
            mModeBox.setBorderColor(
                    AnimUtils.lerpColor(badgeMix, mBadgeBorderColor, mBadgeBorderOnColor));
            // Badge opacity runs from 0.5 at rest up to 1.0 once active.
            mModeBox.setAlpha(badgeMix * 0.5f + 0.5f);
            final boolean activating = badgeMix > 0.5f;
            // mNeedGlow starts false, so a first bind at or below half-active makes no shadow
            // call.
            if (activating != mNeedGlow) {
                mNeedGlow = activating;
                // A 14dp glow shows under the badge once it is past half-active.
                if (activating) {
                    mModeBox.setShadowsA(new ShadowSpec(
                            0f, mDensity * 14f, 0f, mGlowColor));
                } else {
                    mModeBox.setShadowsA();
                }
            }
        }
        // The image grade, shine position and border colour are read at draw time, so a repaint is
        // needed even when no child changed.
        invalidate();
    }

    // --- colours (read from resources in the constructor) ----------------------

    public final int mTimeOff;
    public final int mTextSoft;
    public final int mScrimColor;
    public final int mBadgeTextColor;
    public final int mTagAccentColor;
    public final int mBadgeBorderColor;
    public final int mBadgeBorderOnColor;
    public final int mGlowColor;

    // --- draw ------------------------------------------------------------------

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Without state, the children draw with no clip, image, scrim or shine.
        final GameCardState cardState = mCardState;
        if (cardState == null) {
            super.dispatchDraw(canvas);
            return;
        }
        final int w = getWidth();
        final int h = getHeight();
        final float borderW = mDensity;
        final float innerW = w - 2f * borderW;
        final float innerH = h - 2f * borderW;

        canvas.save();
        // mInnerShape is built in onSizeChanged; the clip also covers the children drawn below.
        canvas.clipPath(mInnerShape);

        // 1. Background image, center-cropped into the content box, graded with a
        //    brightness scale followed by a saturation boost.
        final Bitmap bg = cardState.bitmap;
        if (bg != null) {
            // At saturation 0, brightness is 0.5 and saturation is 0.8. At saturation 1,
            // brightness is 0.85 and saturation is 1.15.
            final float vis = cardState.saturation.currentValue * 0.35f;
            final float brightness = 0.5f + vis;
            mScaleStage.setScale(brightness, brightness, brightness, 1f);
            mGradeStage.setSaturation(vis + 0.8f);
            // setConcat(a, b) applies b first. Swapping the arguments would saturate before
            // scaling.
            mImageGrade.setConcat(mGradeStage, mScaleStage);
            mBitmapPaint.setColorFilter(new ColorMatrixColorFilter(mImageGrade));

            // Cover fit: center-crop the source to the content box's aspect.
            final float fit = Math.max(innerW / bg.getWidth(), innerH / bg.getHeight());
            final float srcW = innerW / fit;
            final float srcH = innerH / fit;
            final int sx = Math.round((bg.getWidth() - srcW) / 2f);
            final int sy = Math.round((bg.getHeight() - srcH) / 2f);
            mSrcRect.set(sx, sy, Math.round(srcW) + sx, Math.round(srcH) + sy);
            // Zoom of up to 6% around the centre.
            final float bgZoom = cardState.bgScale.currentValue * 0.06f + 1f;
            canvas.save();
            // The zoom pivots on the card centre. The grown edges fall outside the inner clip and
            // are cut off.
            canvas.scale(bgZoom, bgZoom, w / 2f, h / 2f);
            mPaintRect.set(borderW, borderW, w - borderW, h - borderW);
            canvas.drawBitmap(bg, mSrcRect, mPaintRect, mBitmapPaint);
            canvas.restore();
        }

        // 2. Scrim: the vertical gradient set up in onSizeChanged.
        canvas.drawRect(borderW, borderW, w - borderW, h - borderW, mScrimPaint);

        // 3. Shine band: 45% of the content width, skewed -20 degrees and moved
        //    across the card by skewPos.
        final float bandW = 0.45f * innerW;
        // The band is taller than the content; the inner clip trims the overshoot.
        final float bandH = 1.4f * innerH;
        // skewPos is a plain float, not an animated value. Before skewing, 0 puts the band's left
        // edge at -0.6 of the content width and 1 puts it at 1.4.
        final float tx = (cardState.skewPos * 2f - 0.6f) * innerW + borderW;

        canvas.save();
        // Centre the band on its position, then skew it.
        canvas.translate(tx + bandW / 2f, innerH / 2f + borderW);
        canvas.skew(SKEW_TANGENT, 0f);
        canvas.drawRect(-bandW / 2f, -bandH / 2f, bandW / 2f, bandH / 2f, mShinePaint);
        canvas.restore();

        // Header rows and badge, drawn over the image.
        super.dispatchDraw(canvas);

        // This restore pairs with the save before the inner clip.
        canvas.restore();
    }

    @Override
    public final void draw(Canvas canvas) {
        // onSetAlpha claims the alpha, so a translucent card is composited through
        // one alpha layer here.
        final int alpha = Math.round(getAlpha() * 255f);
        // Rounding means an alpha of 0.999 counts as opaque and skips the layer.
        if (alpha >= 255) {
            super.draw(canvas);
            return;
        }
        if (alpha <= 0) {
            return;
        }
        // The shadow raster reaches past the card bounds (see onDraw), so the
        // layer must cover it — saveLayer clips everything outside its bounds.
        final float pad = sShadow == null ? 0f : sShadowRadius + 3f * mDensity;
        final int layer = canvas.saveLayerAlpha(-pad, -pad, getWidth() + pad, getHeight() + pad, alpha);
        super.draw(canvas);
        canvas.restoreToCount(layer);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final GameCardState cardState = mCardState;
        if (cardState == null) {
            return;
        }
        final int w = getWidth();
        final int h = getHeight();
        // This 20dp corner must match the outline built in onSizeChanged.
        final float r = 20f * mDensity;

        if (cardState.glow.currentValue > 0f) {
            // The shared shadow raster, faded in with the glow, drawn past the card bounds.
            final Bitmap shadow = sShadow;
            // The raster is drawn only if it was built for this size and accent. With cards of
            // mixed sizes, only cards matching the last-built size draw it.
            if (shadow != null && sShadowW == w && sShadowH == h && sShadowColor == mAccentColor) {
                mShadowPaint.setAlpha(Math.round(MathUtil.ease(cardState.glow.currentValue) * 255f));
                mRect.set(-sShadowRadius, -sShadowRadius, w + sShadowRadius, h + sShadowRadius);
                // A null source rect stretches the whole half-scale raster up to twice its size.
                canvas.drawBitmap(sShadow, null, mRect, mShadowPaint);
            }

            // A faint accent halo outside the outline, spreading up to 3dp with the glow.
            final float spread = 3f * mDensity * cardState.glow.currentValue;
            // At an eased glow of 1, the alpha is round(0.08 * 255) = 20.
            final int bgAlpha = Math.round(MathUtil.ease(cardState.glow.currentValue) * 0.08f * 255f);
            mGlowPaint.setColor(ColorUtils.setAlphaComponent(mAccentColor, bgAlpha));
            canvas.save();
            // clipOutPath needs API level 26 or higher.
            canvas.clipOutPath(mShape);
            mRect.set(-spread, -spread, w + spread, h + spread);
            // Growing the corner by the spread keeps the halo concentric with the outline.
            canvas.drawRoundRect(mRect, r + spread, r + spread, mGlowPaint);
            canvas.restore();
        }

        // Border: a 1dp stroke inset by half its width, tinted by the badge mix.
        final int border = AnimUtils.lerpColor(MathUtil.ease(cardState.badgeMix.currentValue),
                mBorderColor, mBorderAccentColor);
        mBorderPaint.setColor(border);
        final float half = mDensity / 2f;
        // With density 3, half is 1.5 and the corner is 58.5. This keeps the stroke's centre line
        // parallel to the 20dp outline.
        final float corner = 20f * mDensity - half;
        mRect.set(half, half, w - half, h - half);
        canvas.drawRoundRect(mRect, corner, corner, mBorderPaint);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // bindState uses these views without null checks, so the inflated layout must contain
        // every id looked up here.
        mTimeText = findViewById(R.id.gs_card_time);
        mBadgeItem = findViewById(R.id.gs_card_badge);
        mModeBox = findViewById(R.id.gs_card_mode);
        mModeName = findViewById(R.id.gs_card_mode_name);
        mModeRes = findViewById(R.id.gs_card_mode_res);
        mModeSuffix = findViewById(R.id.gs_card_mode_px);
        mModeDots[0] = findViewById(R.id.gs_card_mode_p0);
        mModeDots[1] = findViewById(R.id.gs_card_mode_p1);
        mModeDots[2] = findViewById(R.id.gs_card_mode_p2);
        mModeDots[3] = findViewById(R.id.gs_card_mode_p3);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final float r = 20f * mDensity;
        // Outer shape for the glow's outside-clip; inner for the content inset.
        mShape.reset();
        mRect.set(0, 0, w, h);
        mShape.addRoundRect(mRect, r, r, Path.Direction.CW);
        mInnerShape.reset();
        mRect.set(mDensity, mDensity, w - mDensity, h - mDensity);
        // Shrinking the radius by the border width keeps the inner outline parallel to the outer
        // one.
        mInnerShape.addRoundRect(mRect, r - mDensity, r - mDensity, Path.Direction.CW);
        // Vertical scrim: clear down to 45% of the height, then ramping to the scrim colour.
        final Shader skyShader = new LinearGradient(
                0f, mDensity, 0f, h - mDensity,
                new int[]{mScrimColor & 0x00ffffff, mScrimColor & 0x00ffffff, mScrimColor},
                new float[]{0f, 0.45f, 1f}, Shader.TileMode.CLAMP);
        mScrimPaint.setShader(skyShader);

        // The shine band runs clear -> shine colour -> clear across the band's own width.
        final float bandW = (w - 2f * mDensity) * 0.45f;
        // As with the scrim, only alpha varies across the band.
        final int glint = mShineColor & 0x00ffffff;
        mShinePaint.setShader(new LinearGradient(
                -bandW / 2f, 0f, bandW / 2f, 0f,
                new int[]{glint, mShineColor, glint}, new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP));

        // Shared glow raster, rebuilt per (size, accent): a blurred accent outline at
        // half scale, clipped to the outside of the card and padded for the blur.
        if (w > 0 && h > 0 && (sShadow == null || sShadowW != w || sShadowH != h || sShadowColor != mAccentColor)) {
            // With density 3, radius is 19.5px and inset is ceil(58.5) + 2 = 61. A 300x200 card
            // then gets a 272x222 raster.
            final float radius = 26f * mDensity / 2f * 0.5f;
            final float inset = (float) Math.ceil(3f * radius) + 2f;
            final float halfW = w * 0.5f;
            final float halfH = h * 0.5f;
            final Bitmap bmp = Bitmap.createBitmap((int) Math.ceil(halfW + 2f * inset),
                    (int) Math.ceil(2f * inset + halfH), Bitmap.Config.ARGB_8888);
            final Canvas c = new Canvas(bmp);
            final float cr = 20f * mDensity * 0.5f;
            final Path shape = new Path();
            shape.addRoundRect(new RectF(inset, inset, halfW + inset, halfH + inset), cr, cr, Path.Direction.CW);
            // Clipping out the outline keeps only the blur outside the card; the inner half is cut
            // away.
            c.clipOutPath(shape);
            final Paint ambient = new Paint(Paint.ANTI_ALIAS_FLAG);
            ambient.setColor(ColorUtils.setAlphaComponent(mAccentColor, Math.round(0.30f * 255f)));
            ambient.setMaskFilter(new android.graphics.BlurMaskFilter(radius, android.graphics.BlurMaskFilter.Blur.NORMAL));
            // A Canvas on a Bitmap draws in software, so the blur mask filter applies here.
            c.drawPath(shape, ambient);
            sShadow = bmp;
            sShadowW = w;
            sShadowH = h;
            sShadowColor = mAccentColor;
            // The raster is drawn at twice its size, so the padding doubles too.
            sShadowRadius = inset / 0.5f;
        }
    }

    /**
     * Returning true stops the framework from applying alpha itself; draw() composites it.
     */
    @Override
    public final boolean onSetAlpha(int alpha) {
        // Alpha is applied in draw() through a layer.
        return true;
    }
}
