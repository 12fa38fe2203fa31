/*
 * Draws a pill-shaped bottom bar whose child tabs expand their label and take the accent colour
 * when selected. The first selectTab call wraps each child into a NavTab; every call then either
 * snaps or animates every tab toward its selected or unselected targets. On Android 12 and later,
 * once setBackdropSource has built a blurred render node, onDraw re-records the source view into
 * that node on each draw. It shows the node inside the capsule clip built by onSizeChanged,
 * beneath the fill and stroke. The scroll and global-layout listeners, registered only while
 * attached, request those redraws while backdropLive is true.
 */
package com.selderel.optimize.ui.nav;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RecordingCanvas;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderel.optimize.R;

import unnamed.AnimUtils;
import unnamed.Interpolators;
import unnamed.MathUtil;
import unnamed.NavTab;
import unnamed.RenderEffects;
import unnamed.RenderNodes;

/**
 * 底栏导航：毛玻璃胶囊 + 选中态过渡动画。
 */
public class NavBarView extends LinearLayout {

    /** 纯色填充（Android 12 以下用退化色）。 */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Held as Object and cast to RenderNode only inside Android 12 branches; it stays null below
     * that level, so onDraw skips the blur.
     */
    public Object backdropRenderNode;
    /** 模糊采样的背景来源。 */
    public View backdropSource;
    /** 为 false 时暂停实时采样。 */
    public boolean backdropLive = true;

    /**
     * Built from the child views on the first selectTab call and null until then.
     */
    public NavTab[] tabs;

    public final float density;

    public NavBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;

        // LinearLayout skips onDraw by default; clearing this flag lets the backdrop, fill and
        // stroke be drawn.
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);
        // Below Android 12 no blur is drawn, so the fill takes a separate fallback colour there.
        fillPaint.setColor(context.getColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? R.color.zy_nav_bg : R.color.zy_nav_bg_fallback));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(context.getColor(R.color.zy_white_08));
    }

    /** 设置标签文字宽度（不超过文字实测宽度）与左间距，值未变时不重新布局。 */
    public static void layoutTab(NavTab t, float minWidth, float gap) {
        t.labelWidth = minWidth;
        t.labelGap = gap;
        LinearLayout.LayoutParams lp = (LayoutParams) t.label.getLayoutParams();
        // Visible width is capped at the measured text width: with textWidth 150px and a target of
        // 240px (80dp at density 3), the label gets 150px.
        int w = Math.round(Math.min(t.textWidth, minWidth));
        int gapPx = Math.round(gap);
        // Comparing against the current params skips setLayoutParams, and the layout pass it
        // requests, on animation frames whose rounded pixel values have not changed.
        if (lp.width != w || lp.getMarginStart() != gapPx) {
            lp.width = w;
            lp.setMarginStart(gapPx);
            t.label.setLayoutParams(lp);
        }
    }

    /** 切换选中标签：更新背景色、图标/文字色、文字宽度与透明度，可选动画过渡。 */
    public final void selectTab(String targetTag, boolean animated) {
        int theme = getContext().getColor(R.color.zy_accent);
        int dim = getContext().getColor(R.color.zy_text_dim);
        int selAt = getContext().getColor(R.color.zy_accent_16);
        int nearOff = getContext().getColor(R.color.zy_accent_0);
        // Each child must be a ViewGroup holding an ImageView at index 0 and a TextView at index
        // 1, or the casts throw; children added after this first call are never wrapped.
        if (tabs == null) {
            tabs = new NavTab[getChildCount()];
            for (int i = 0; i < tabs.length; i++) {
                NavTab t = new NavTab();
                t.container = (ViewGroup) getChildAt(i);
                t.icon = (ImageView) t.container.getChildAt(0);
                t.label = (TextView) t.container.getChildAt(1);
                // Horizontal scrolling with no ellipsis makes a narrowed label cut its text off,
                // rather than wrapping or showing an ellipsis, while its width animates.
                t.label.setHorizontallyScrolling(true);
                t.label.setEllipsize(null);
                // Text width is measured once here and rounded up; later text changes are not
                // re-measured.
                t.textWidth = (float) Math.ceil(t.label.getPaint().measureText(t.label.getText().toString()));
                t.background = new GradientDrawable();
                t.background.setCornerRadius(22f * density);
                t.container.setBackground(t.background);
                tabs[i] = t;
            }
        }
        for (NavTab t : tabs) {
            // Tags are matched with equals on targetTag, so it must be non-null; a tag that
            // matches no child leaves every tab unselected.
            boolean sel = targetTag.equals(t.container.getTag());
            PathInterpolator ease = Interpolators.EASE;
            // ── 目标值：选中态展开文字并使用强调色 ──
            int tBg = sel ? selAt : nearOff;
            int tIcon = sel ? theme : dim;
            float tW = sel ? 80f * density : 0f;
            float tGap = sel ? 8f * density : 0f;
            float tAlpha = sel ? 1f : 0f;
            // All four animations are cancelled first, so an interrupted transition cannot keep
            // writing its old targets over the new ones.
            AnimUtils.cancel(t.bgAnim);
            AnimUtils.cancel(t.colorAnim);
            AnimUtils.cancel(t.layoutAnim);
            AnimUtils.cancel(t.alphaAnim);
            if (!animated) {
                t.bgColor = tBg;
                t.background.setColor(tBg);
                t.iconColor = tIcon;
                t.icon.setColorFilter(tIcon);
                t.label.setTextColor(tIcon);
                layoutTab(t, tW, tGap);
                t.label.setAlpha(tAlpha);
                continue;
            }

            // Start values come from the tab's current state, so retargeting mid-transition
            // continues from the present colours and width instead of jumping.
            int fromBg = t.bgColor;
            int fromIcon = t.iconColor;
            float fromW = t.labelWidth;
            float fromGap = t.labelGap;
            t.bgAnim = AnimUtils.animate(0f, 1f, 350, 0, ease, v -> {
                t.bgColor = (int) ArgbEvaluator.getInstance().evaluate(v, fromBg, tBg);
                t.background.setColor(t.bgColor);
            });
            t.colorAnim = AnimUtils.animate(0f, 1f, 300, 0, ease, v -> {
                t.iconColor = (int) ArgbEvaluator.getInstance().evaluate(v, fromIcon, tIcon);
                t.icon.setColorFilter(t.iconColor);
                t.label.setTextColor(t.iconColor);
            });
            // Width and gap are blended linearly as v runs from 0f toward 1f, then passed through
            // layoutTab, which applies the text-width cap and skips unchanged frames.
            t.layoutAnim = AnimUtils.animate(0f, 1f, 400, 0, Interpolators.LAYOUT_EASE,
                    v -> layoutTab(t, fromW + (tW - fromW) * v, fromGap + (tGap - fromGap) * v));
            // Alpha starts from the label's live alpha rather than from a stored field.
            t.alphaAnim = AnimUtils.animate(t.label.getAlpha(), tAlpha, 300, 0, ease,
                    t.label::setAlpha);
        }
    }

    /**
     * Scrolling or re-layout elsewhere in the window can move the content behind the bar, so the
     * backdrop is redrawn while sampling is live.
     */
    public final ViewTreeObserver.OnScrollChangedListener scrollListener = () -> {
        if (backdropLive) {
            invalidate();
        }
    };

    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
        if (backdropLive) {
            invalidate();
        }
    };

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removing both listeners here pairs with onAttachedToWindow, so a detached bar stops
        // reacting to the old tree.
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // A corner radius of half the height makes a full capsule; this path clips the backdrop in
        // onDraw.
        clipPath.addRoundRect(new RectF(0, 0, w, h), h / 2f, h / 2f, Path.Direction.CW);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();

        // ── 毛玻璃：把背景来源画进带模糊效果的渲染节点，在圆角裁剪内上屏 ──
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && backdropRenderNode != null && backdropSource != null
                && canvas.isHardwareAccelerated()) {
            RenderNode node = (RenderNode) backdropRenderNode;
            int[] sourcePos = new int[2];
            int[] selfPos = new int[2];
            // The gap between the two window positions lines the source up behind the bar: a
            // source at (0, 0) and a bar at (40, 1800) give a translation of (-40, -1800).
            backdropSource.getLocationInWindow(sourcePos);
            getLocationInWindow(selfPos);
            RenderNodes.setSize(node, backdropSource.getWidth(), backdropSource.getHeight());
            // The whole source view is re-recorded on each draw, so the blur follows its latest
            // content.
            RecordingCanvas recording = node.beginRecording();
            backdropSource.draw(recording);
            node.endRecording();
            canvas.save();
            canvas.clipPath(clipPath);
            canvas.translate(sourcePos[0] - selfPos[0], sourcePos[1] - selfPos[1]);
            canvas.drawRenderNode(node);
            canvas.restore();
        }

        // ── 纯色填充 + 高光描边 ──
        bounds.set(0, 0, w, h);
        // The fill is painted over the blurred backdrop in the same capsule shape.
        canvas.drawRoundRect(bounds, h / 2f, h / 2f, fillPaint);
        // Insetting by half of the 1dp stroke width keeps the whole stroke inside the view, and
        // shrinking the radius by the same amount keeps it on the fill's curve.
        float inset = density / 2f;
        bounds.set(inset, inset, w - inset, h - inset);
        canvas.drawRoundRect(bounds, h / 2f - inset, h / 2f - inset, strokePaint);
    }

    /**
     * 暂停/恢复背景模糊的实时采样；恢复时立即重绘。
     */
    public void setBackdropLive(boolean live) {
        // Pausing only stops listener-driven redraws; any other redraw still re-records the
        // backdrop in onDraw. Resuming invalidates at once to replace stale content.
        if (live != backdropLive) {
            backdropLive = live;
            if (live) {
                invalidate();
            }
        }
    }

    /**
     * 指定要模糊的背景来源，并在 Android 12 及以上按当前像素密度建好模糊渲染节点。
     */
    public void setBackdropSource(View source) {
        backdropSource = source;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Each call builds a fresh node; below Android 12 only the source is stored and onDraw
            // draws no blur.
            RenderNode node = RenderNodes.create();
            // The 24dp figure is converted to pixels with density before MathUtil derives the blur
            // radius from it.
            float radius = MathUtil.blurRadius(24f * density);  // 毛玻璃 24dp
            RenderEffects.setRenderEffect(node,
                    RenderEffects.blur(radius, radius));
            backdropRenderNode = node;
        }
    }
}
