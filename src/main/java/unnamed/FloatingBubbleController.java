/*
 * Manages two overlay windows, a touchable bubble and a non-touchable panel placed to its right,
 * both added to the WindowManager as application overlays. Preferences loaded at construction set
 * the enabled, collapsed and per-slot flags. showViews builds the views lazily, and only once
 * enabled and attached are both true. It sizes them with the host's scale factor, positions them
 * through updatePosition and adds them; in every other case it tears them down. The touch helper
 * is started with the slot flags only while the views exist and the panel is expanded.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public final class FloatingBubbleController {
    private static final float BUBBLE_ALPHA = 0.8f;

    public final OverlayRenderer host;
    public final WindowManager windowManager;
    public final DefaultSettings prefsStore;
    public final PowerStateMonitor touchHelper;

    public boolean enabled;
    public boolean collapsed;
    public boolean hidden;
    public boolean attached;
    /**
     * Holds seven flags, one per slot, which are copied into the panel's active array and passed
     * to touchHelper.start2.
     */
    public final boolean[] slotFlags = new boolean[7];

    public float posX;
    public float posY;
    public String savedText = "";
    public int[] savedPosition;

    public WindowManager.LayoutParams bubbleParams;
    public WindowManager.LayoutParams panelParams;
    public BubbleView bubbleView;
    public StatusCapsuleView panelView;
    public ValueAnimator bubbleAnimator;
    public ValueAnimator panelAnimator;

    public FloatingBubbleController(OverlayRenderer host, WindowManager windowManager, String mainControlRowKey) {
        this.host = host;
        this.windowManager = windowManager;
        prefsStore = new DefaultSettings(host.context);
        loadPreferences();
        touchHelper = new PowerStateMonitor(host.context, mainControlRowKey,
                new MultiTargetListener(this, 7));
    }

    /**
     * The window never takes focus, lets outside touches pass, and may extend past the screen
     * limits. Passing touchable false adds FLAG_NOT_TOUCHABLE, so touches fall through to whatever
     * is beneath. TOP|START gravity makes x and y offsets from the top-left corner.
     */
    public static WindowManager.LayoutParams createLayoutParams(int width, int height, boolean touchable) {
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        int type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        if (!touchable) flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type, flags, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        // API 30 and above also gets WindowUtil.configureInsets and mode 3. On API 28 and 29 the
        // inner ternary always yields 1, because SDK_INT is below 30 there.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowUtil.configureInsets(params);
            WindowUtil.setLayoutMode(params, 3);
        } else if (Build.VERSION.SDK_INT >= 28) {
            int mode = Build.VERSION.SDK_INT >= 30 ? 3 : 1;
            WindowUtil.setLayoutMode(params, mode);
        }
        return params;
    }

    public final void updateWidth() {
        if (panelView == null || panelParams == null) return;
        // Measured width times scale, rounded up, with a minimum of 1 pixel; for example 120.2 ×
        // 1.5 = 180.3 becomes 181.
        int newWidth = Math.max(1, (int) Math.ceil(panelView.measureWidth(panelView.maxWidths) * panelView.scale));
        // The position is redone on a width change because the expanded right-hand bound in
        // updatePosition depends on panelParams.width.
        if (newWidth != panelParams.width) {
            panelParams.width = newWidth;
            updatePosition(posX, posY);
            updateLayout();
        }
    }

    public final void loadPreferences() {
        DefaultSettings settings = prefsStore;
        // Every boolean falls back to false when unset, except each slot, which falls back to
        // DefaultSettings.defaultEnabled[i] under key NumberFormatter.indexed(i, "").
        enabled = ((SharedPreferences) settings.prefs).getBoolean("", false);
        collapsed = ((SharedPreferences) settings.prefs).getBoolean("collapsed", false);
        for (int i = 0; i < slotFlags.length; i++) {
            slotFlags[i] = ((SharedPreferences) settings.prefs).getBoolean(
                    NumberFormatter.indexed(i, ""),
                    DefaultSettings.defaultEnabled[i]);
        }
    }

    /**
     * The arguments are clamped as the left and top of the 36-unit bubble square. Both
     * bubbleParams and panelParams must already exist when this is called.
     */
    public final void updatePosition(float centerX, float centerY) {
        // host.cornerRadius serves as the scale factor for every size below.
        float density = host.cornerRadius;
        float bubbleSize = 36.0f * density;
        // Collapsed, only the bubble must fit. Expanded, the fit also includes a 6-unit gap and
        // the panel width.
        float contentWidth = collapsed ? bubbleSize : bubbleSize + (6.0f * density) + panelParams.width;
        float margin = 8.0f * density;

        float minX = Math.max(margin, host.safeInsetLeft);
        // With scale 2, zero insets, host.layoutMode 1080 and panel width 400, contentWidth is
        // 72+12+400 = 484, so maxX = 1080−16−484 = 580. The outer max stops maxX falling below
        // minX when the content is too wide.
        float maxX = Math.max(minX, host.layoutMode - Math.max(margin, host.safeInsetRight) - contentWidth);
        // host.gravity is used as the bottom bound.
        float maxY = host.gravity - margin - bubbleSize;

        posX = Math.max(minX, Math.min(maxX, centerX));
        posY = Math.max(margin, Math.min(Math.max(margin, maxY), centerY));
        // The bubble window can be larger than the square (at least 48 × host.density), so it is
        // shifted by half the difference; a 96-pixel window around a 72-pixel square is offset by
        // 12.
        bubbleParams.x = Math.round(posX - ((float) (bubbleParams.width) - bubbleSize) / 2.0f);
        bubbleParams.y = Math.round(posY - ((float) (bubbleParams.height) - bubbleSize) / 2.0f);
        panelParams.x = Math.round(posX + bubbleSize + (6.0f * density));
        // The offset term is always 0, so the panel top lines up with posY.
        panelParams.y = Math.round((bubbleSize - bubbleSize) / 2.0f + posY);
    }

    public final void showViews() {
        // Returning with bubbleView null lets a later call rebuild the views from scratch.
        if (!enabled || !attached) {
            touchHelper.stop();
            removeViews();
            return;
        }
        if (bubbleView == null) {
            float density = host.cornerRadius;
            panelView = new StatusCapsuleView(host);
            // Copies panelView.active.length flags, so that array must not be longer than
            // slotFlags.
            System.arraycopy(slotFlags, 0, panelView.active, 0, panelView.active.length);
            panelView.invalidate();
            if (savedPosition != null) {
                panelView.updateValues(savedPosition, savedText);
            }
            // A collapsed start hides the panel fully (reveal 0, alpha 0); otherwise it is fully
            // shown.
            panelView.revealFraction = collapsed ? 0.0f : 1.0f;
            panelView.invalidate();
            panelView.setAlpha(collapsed ? 0.0f : 1.0f);
            bubbleView = new BubbleView(this);
            // The bubble window is the larger of 48 × host.density and 36 × the scale factor.
            int bubbleSize = Math.max(
                    Math.round(48.0f * host.density),
                    Math.round(36.0f * density));
            bubbleParams = createLayoutParams(bubbleSize, bubbleSize, true);
            panelParams = createLayoutParams(
                    Math.max(1, (int) Math.ceil(panelView.measureWidth(panelView.maxWidths) * panelView.scale)),
                    Math.round(36.0f * density),
                    false);
            panelParams.alpha = BUBBLE_ALPHA;
            // Runs before updatePosition, which reads both params objects.
            updateVisibility();
            // Stored positions are in units, scaled here, with defaults of 24 and 16.
            updatePosition(((SharedPreferences) prefsStore.prefs).getFloat("", 24.0f) * density,
                    ((SharedPreferences) prefsStore.prefs).getFloat("", 16.0f) * density);
            try {
                windowManager.addView(panelView, panelParams);
                windowManager.addView(bubbleView, bubbleParams);
            } catch (RuntimeException ignored) {
                // If either add fails, both views are removed and cleared, so the next showViews
                // call starts over.
                removeViews();
            }
        }
        // A failed add leaves bubbleView null, which also stops the helper.
        if (bubbleView == null || collapsed) {
            touchHelper.stop();
        } else {
            touchHelper.start2(slotFlags);
        }
    }

    public final void removeViews() {
        // Animators are cancelled and dropped before the views are detached, so none keeps
        // updating a removed view.
        Animations.cancel(bubbleAnimator);
        Animations.cancel(panelAnimator);
        panelAnimator = null;
        bubbleAnimator = null;
        if (bubbleView != null) {
            try {
                // A failure here, such as with a view that never got attached, is ignored; the
                // references are still cleared below.
                windowManager.removeViewImmediate(bubbleView);
            } catch (RuntimeException ignored) {
            }
        }
        if (panelView != null) {
            try {
                windowManager.removeViewImmediate(panelView);
            } catch (RuntimeException ignored) {
            }
        }
        bubbleView = null;
        panelView = null;
    }

    public final void updateLayout() {
        try {
            if (panelView != null) windowManager.updateViewLayout(panelView, panelParams);
            if (bubbleView != null) windowManager.updateViewLayout(bubbleView, bubbleParams);
        } catch (RuntimeException ignored) {
        }
    }

    public final void updateVisibility() {
        if (bubbleView != null) {
            bubbleView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
        if (panelView != null) {
            // The panel stays visible while collapsing until revealFraction reaches 0, and it is
            // always hidden when hidden is set.
            boolean visible = !hidden && (!collapsed || !(panelView.revealFraction <= 0.0f));
            panelView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
