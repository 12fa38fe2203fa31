/*
 * Shows a small non-touchable marker window through a WindowManager and keeps it in step with a
 * DragConfig. attachView creates a LoadingView only when enabled is true, suppressed is false and
 * opacity is positive; it sizes the view from settings.size and centres it at the clamped position
 * from computeX and computeY. removeView takes the view away and clears overlay, and
 * updateSettings swaps in a new config and then either refreshes visibility or rebuilds the
 * window. Changing enabled or suppressed has no effect until attachView runs again.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public final class OverlayController2 {
  public final WindowManager windowManager;
  public final OverlayRenderer displayMetrics;
  public DragConfig settings;
  public boolean enabled;
  public boolean suppressed;
  public boolean hidden;
  public LoadingView overlay;

  public OverlayController2(OverlayRenderer displayMetrics, WindowManager windowManager, DragConfig settings) {
    this.displayMetrics = displayMetrics;
    this.windowManager = windowManager;
    this.settings = settings;
  }

  public static float computeX(OverlayRenderer displayMetrics, DragConfig settings) {
    // Works in dp, with width as layoutMode divided by density. A negative settings.x falls back
    // to 80% of the width for slot 2 and 72% otherwise, and the result is clamped 8dp plus half
    // the size from both edges; width 400, size 48, x −1, slot 1 gives 288 within [32, 368].
    float width = displayMetrics.layoutMode / displayMetrics.density;
    float sizeDp = settings.size;
    float half = sizeDp / 2f;
    float fallback = width * (settings.slot == 2 ? 0.8f : 0.72f);
    float value = !(settings.x < 0f) ? settings.x : fallback;
    return Math.max(half + 8f, Math.min(width - 8f - half, value));
  }

  public static float computeY(OverlayRenderer displayMetrics, DragConfig settings) {
    // Same rule vertically, with gravity as the height and fallbacks of 62% for slot 2 and 50%
    // otherwise.
    float height = displayMetrics.gravity / displayMetrics.density;
    float sizeDp = settings.size;
    float half = sizeDp / 2f;
    float fallback = height * (settings.slot == 2 ? 0.62f : 0.5f);
    float value = !(settings.y < 0f) ? settings.y : fallback;
    return Math.max(half + 8f, Math.min(height - 8f - half, value));
  }

  public static void drawMarker(Canvas canvas, int mode, float centerX, float centerY, float sizePx, int strokeColor, int fillColor, Paint fillPaint, Paint strokePaint) {
    float radius = sizePx / 2f;
    // Mode 2 draws only the outline ring; other modes add a fill at 25% alpha and a centre dot
    // whose radius is 11% of sizePx.
    boolean crosshair = mode == 2;
    if (!crosshair) {
      fillPaint.setColor(OverlayRenderer.withAlpha(fillColor, 0.25f));
      canvas.drawCircle(centerX, centerY, radius, fillPaint);
    }
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setColor(strokeColor);
    strokePaint.setStrokeWidth(3f);
    // The ring is inset by half the 3px stroke so it stays inside radius.
    canvas.drawCircle(centerX, centerY, radius - 1.5f, strokePaint);
    if (!crosshair) {
      fillPaint.setColor(strokeColor);
      canvas.drawCircle(centerX, centerY, sizePx * 0.11f, fillPaint);
    }
  }

  public final void updateVisibility() {
    if (overlay != null) {
      // hidden takes precedence and gives INVISIBLE, which keeps the view's layout; otherwise
      // settings.enabled picks VISIBLE or GONE.
      overlay.setVisibility(hidden ? View.INVISIBLE : settings.enabled ? View.VISIBLE : View.GONE);
    }
  }

  public final void attachView() {
    if (!enabled || suppressed || settings.opacity <= 0) {
      removeView();
      return;
    }
    // An existing view only has its visibility refreshed; its size, position and alpha stay as
    // first set, so those changes need a remove and re-attach.
    if (overlay != null) {
      updateVisibility();
      return;
    }
    float density = displayMetrics.density;
    float sizeDp = settings.size;
    // Window side in pixels is the size plus 4dp, rounded up; size 48 at density 2.5 gives 130.
    int pillSize = (int) Math.ceil((sizeDp + 4f) * density);
    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
            1,
            1,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
    );
    layoutParams.gravity = Gravity.TOP | Gravity.START;
    // R and later get configureInsets and layout mode 3, while P and Q get mode 1.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      WindowUtil.configureInsets(layoutParams);
      WindowUtil.setLayoutMode(layoutParams, 3);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WindowUtil.setLayoutMode(layoutParams, Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? 3 : 1);
    }
    layoutParams.width = pillSize;
    layoutParams.height = pillSize;
    float centerX = computeX(displayMetrics, settings) * density;
    float centerY = computeY(displayMetrics, settings) * density;
    // Converts the pixel centre to the window's top-left corner; centre 720 with width 130 gives x
    // 655.
    layoutParams.x = Math.round(centerX - layoutParams.width / 2f);
    layoutParams.y = Math.round(centerY - layoutParams.height / 2f);
    // Opacity 0–100 maps to an alpha of at most 0.3, so 50 gives 0.15.
    layoutParams.alpha = (settings.opacity / 100f) * 0.3f;
    overlay = new LoadingView(this);
    updateVisibility();
    try {
      windowManager.addView(overlay, layoutParams);
    } catch (RuntimeException ignored) {
      // If the window manager rejects the view, overlay is reset to null so a later attachView
      // tries again.
      overlay = null;
    }
  }

  public final void removeView() {
    if (overlay == null) return;
    try {
      windowManager.removeViewImmediate(overlay);
    } catch (RuntimeException ignored) {
    }
    // overlay is cleared even when removal threw.
    overlay = null;
  }

  public final void updateSettings(DragConfig next) {
    DragConfig previous = settings;
    // True when size, opacity, x and y are unchanged, in which case an attached view only needs
    // its visibility updated; otherwise it is removed and rebuilt under the new config.
    boolean geometryOnly = previous.size == next.size
            && previous.opacity == next.opacity
            && previous.x == next.x
            && previous.y == next.y;
    settings = next;
    if (overlay != null && geometryOnly) {
      updateVisibility();
    } else {
      removeView();
      attachView();
    }
  }


}
