/*
 * Draws and handles touches for a settings panel that edits a floating ball's size, opacity and
 * haptic flag held in a MenuSettings object. onDraw and touchTarget share one layout in unscaled
 * units (a 420 by 252 panel, a preview block on the left, two slider rows, a haptic toggle and a
 * reset link), so a position changed in one must be changed in the other. Touches map to integer
 * target codes; a release on the same target applies the change, and saveSettings writes it to
 * SharedPreferences and pushes the new size, alpha and position to the owning
 * FloatingBallController.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.selderel.optimize.R;

public final class MenuSettingsView extends View {
   /**
    * Per-slider limits and steps, indexed 0 for ball size and 1 for opacity, both shown with a %
    * suffix; updateSlider, onDraw and the plus/minus handling in onTouchEvent all read them.
    */
   public static final int[] MIN_VALUES = new int[]{70, 30};
   public static final int[] MAX_VALUES = new int[]{140, 100};
   public static final int[] STEP_VALUES = new int[]{5, 5};
   public final OverlayRenderer layout;
   public final MenuSettings settings;
   public final OverlayComponents overlayComponents;
   /**
    * Density from the renderer; onDraw scales the canvas by it and onTouchEvent divides event
    * coordinates by it, so all layout math here is in unscaled units.
    */
   public final float scale;
   /**
    * Renderer dimensions divided by scale, so they match the unscaled coordinate space that onDraw
    * and touchTarget work in.
    */
   public final float viewWidth;
   public final float viewHeight;
   public final int accentColor;
   public final int textColor;
   public final int dimColor;
   public final int fillColor;
   public final int onAccentColor;
   public final int overlayColor;
   public final int accentFaintColor;
   public final int accentMidColor;
   public final int shadowColor;
   public final int scrimColor;
   public final int highlightColor;
   public final Paint captionPaint;
   public final Paint bodyPaint;
   public final Paint valuePaint;
   public final Paint subtitlePaint;
   public final Paint resetPaint;
   public final Paint hintPaint;
   public final String titleText;
   public final String hapticTitleText;
   public final String hapticSubtitleText;
   public final String autoSavedText;
   public final String previewText;
   public final String resetText;
   public final String[] sliderLabels;
   /**
    * Paints are created with flag 1, Paint.ANTI_ALIAS_FLAG; fillPaint, strokePaint and textPaint
    * are recolored before each use, so their current color carries no meaning between draws.
    */
   public final Paint fillPaint = new Paint(1);
   public final Paint strokePaint = new Paint(1);
   public final Paint textPaint = new Paint(1);
   public final Paint knobPaint = new Paint(1);
   public final Paint iconPaint = new Paint(1);
   /**
    * One shared Path reused by chamferPath, drawActionButton, the preview stripes and the slider
    * track; any path taken from it must be drawn or clipped before the next reuse overwrites it.
    */
   public final Path path = new Path();
   /**
    * Target code of the current press: 0 none, 1 close, 2 minus, 3 plus, 4 slider track, 5 haptic
    * toggle, 6 reset, 7 outside the panel, as returned by touchTarget.
    */
   public int pressedTarget = 0;
   /**
    * Row of the last slider checked by touchTarget; each touchTarget call overwrites it, leaving 1
    * when no slider control was hit.
    */
   public int sliderIndex;
   /**
    * Set once the panel starts closing; from then on every touch is consumed and ignored.
    */
   public boolean touchLocked;

   public MenuSettingsView(OverlayRenderer layout, MenuSettings settings, OverlayComponents overlayComponents) {
      super(layout.context);
      this.layout = layout;
      this.overlayComponents = overlayComponents;
      this.settings = settings;
      this.scale = layout.density;
      this.viewWidth = layout.layoutMode / this.scale;
      this.viewHeight = layout.gravity / this.scale;
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.accentColor = this.resolveColor(R.color.zy_accent);
      this.textColor = this.resolveColor(R.color.zy_text_hi);
      this.dimColor = this.resolveColor(R.color.zy_mc_dim);
      this.fillColor = this.resolveColor(R.color.zy_mc_fill);
      this.onAccentColor = this.resolveColor(R.color.zy_on_accent);
      this.overlayColor = this.resolveColor(R.color.zy_ov_hex);
      this.accentFaintColor = this.resolveColor(R.color.zy_accent_16);
      this.accentMidColor = this.resolveColor(R.color.zy_accent_45);
      this.shadowColor = this.resolveColor(R.color.zy_accent_50);
      this.scrimColor = this.resolveColor(R.color.zy_mc_scrim);
      this.highlightColor = OverlayRenderer.withAlpha(this.textColor, 0.07F);
      this.captionPaint = OverlayRenderer.createTextPaint(layout.oxaniumBold, 10.0F, 0.22F, this.dimColor, 1.0F);
      this.bodyPaint = OverlayRenderer.createTextPaint(layout.fontRegular, 11.0F, 0.0F, this.textColor, 1.0F);
      this.valuePaint = OverlayRenderer.createTextPaint(layout.oxaniumBold, 12.0F, 0.0F, this.accentColor, 1.0F);
      this.subtitlePaint = OverlayRenderer.createTextPaint(layout.fontRegular, 8.5F, 0.0F, this.dimColor, 1.0F);
      this.resetPaint = OverlayRenderer.createTextPaint(layout.oxaniumSemibold, 9.0F, 0.16F, this.dimColor, 1.0F);
      this.hintPaint = OverlayRenderer.createTextPaint(layout.oxaniumSemibold, 7.5F, 0.2F, this.dimColor, 1.0F);
      this.sliderLabels = new String[]{layout.context.getString(R.string.tp_os_label_size), layout.context.getString(R.string.tp_os_label_opacity)};
      this.titleText = layout.context.getString(R.string.tp_os_title);
      this.hapticTitleText = layout.context.getString(R.string.tp_os_haptic_title);
      this.hapticSubtitleText = layout.context.getString(R.string.tp_os_haptic_sub);
      this.autoSavedText = layout.context.getString(R.string.tp_os_auto_saved);
      this.previewText = layout.context.getString(R.string.tp_os_preview);
      this.resetText = layout.context.getString(R.string.hd_reset_default);
   }

   /**
    * Inclusive bounds: a point exactly on any edge counts as inside.
    */
   public static boolean hitTest(float x, float y, float left, float top, float width, float height) {
      return x >= left && x <= left + width && y >= top && y <= top + height;
   }

   /**
    * Outlines a rectangle with its top-left and bottom-right corners cut at 45 degrees by
    * chamferSize. The returned object is the shared path, reset first, so the caller must use it
    * before another method rebuilds it.
    */
   public final Path chamferPath(float left, float top, float width, float height, float chamferSize) {
      Path output = this.path;
      output.reset();
      output.moveTo(left + chamferSize, top);
      output.lineTo(left + width, top);
      output.lineTo(left + width, top + height - chamferSize);
      output.lineTo(left + width - chamferSize, top + height);
      output.lineTo(left, top + height);
      output.lineTo(left, top + chamferSize);
      output.close();
      return output;
   }

   public final void saveSettings() {
      // Persists the three settings first, then turns size into the controller's ball size as size
      // * 64 / 100 (100 gives 64, 140 gives 89.6) and opacity into an alpha of opacity / 100.
      int size = this.settings.ballSize;
      int opacity = this.settings.ballOpacity;
      boolean haptic = this.settings.haptic;
      FloatingBallController controller = (FloatingBallController) this.overlayComponents.owner;
      ((SharedPreferences) controller.settings.target).edit().putInt("ball_size", size).putInt("ball_opacity", opacity)
            .putBoolean("menu_haptic", haptic).apply();
      // Resize the ball around its current center.
      float ballX = controller.ballX;
      float halfSize = controller.ballSize / 2.0F;
      float centerY = halfSize + controller.ballY;
      // Example: ballX 10 with old size 64 (half 32) and a new setting of 120 gives size 76.8 and
      // half 38.4, so ballX becomes 10 + 32 - 38.4 = 3.6 and the center stays at 42.
      float newSize = controller.ballSize = size * 64.0F / 100.0F;
      controller.ballAlpha = opacity / 100.0F;
      float newHalfSize = newSize / 2.0F;
      controller.ballX = ballX + halfSize - newHalfSize;
      controller.ballY = centerY - newHalfSize;
      // Clamping runs before the position is stored, so the saved ball_x and ball_y are the
      // clamped values; the dock side is saved with them and the new bounds applied last.
      controller.clampBallPosition();
      MultiRoleHolder prefs = controller.settings;
      float newX = controller.ballX;
      float newY = controller.ballY;
      String dockSide = controller.dockSide;
      ((SharedPreferences) prefs.target).edit().putFloat("ball_x", newX).putFloat("ball_y", newY).putString("ball_dock", dockSide).apply();
      controller.applyBounds(controller.computeBounds());
   }

   public final int resolveColor(int colorRes) {
      return ColorResolver.resolve(this.getContext(), colorRes);
   }

   /**
    * Draws a 26-unit hexagonal button whose left edge is left and whose vertical center is
    * centerY, inset 0.75 from its box; when pressed it shrinks to 96% around its center, and
    * restoreToCount undoes that scale so later drawing is unaffected.
    */
   public final void drawActionButton(Canvas output, float left, float centerY, String materialIcon, boolean pressed) {
      float centerX = left + 13.0F;
      int save = output.save();
      if (pressed) {
         output.scale(0.96F, 0.96F, centerX, centerY);
      }
      float top = centerY - 13.0F;
      Path path = this.path;
      path.reset();
      path.moveTo(left + 6.5F, top + 0.75F);
      path.lineTo(left + 19.5F, top + 0.75F);
      path.lineTo(left + 25.25F, top + 13.0F);
      path.lineTo(left + 19.5F, top + 25.25F);
      path.lineTo(left + 6.5F, top + 25.25F);
      path.lineTo(left + 0.75F, top + 13.0F);
      path.close();
      this.fillPaint.setColor(this.fillColor);
      output.drawPath(path, this.fillPaint);
      this.textPaint.setColor(this.textColor);
      OverlayRenderer.drawIcon(output, materialIcon, centerX, centerY, 16.0F, this.textPaint);
      output.restoreToCount(save);
   }

   /**
    * Maps a point in unscaled units to a target code using the geometry onDraw paints. Checks run
    * in a fixed order and the first match wins: outside the panel (7), close (1), then per row
    * minus (2), plus (3) and track (4), then the haptic row (5), the reset link (6), else 0. As a
    * side effect sliderIndex holds the row being tested when a slider control matches.
    */
   public final int touchTarget(float localX, float localY) {
      float panelWidth = 420.0F;
      float panelHeight = 252.0F;
      float panelLeft = (this.viewWidth - panelWidth) / 2.0F;
      // The panel is centered but its top never sits less than 8 units down, even when the view is
      // shorter than 252.
      float panelTop = Math.max(8.0F, (this.viewHeight - panelHeight) / 2.0F);
      if (!hitTest(localX, localY, panelLeft, panelTop, panelWidth, panelHeight)) {
         return 7;
      } else {
         // Close hit box is the 26-unit button padded by 4 on every side, spanning panelTop + 8 to
         // panelTop + 42 vertically.
         float closeLeft = panelLeft + panelWidth - 14.0F - 26.0F;
         if (hitTest(localX, localY, closeLeft - 4.0F, panelTop + 8.0F, 26.0F + 8.0F, 26.0F + 8.0F)) {
            return 1;
         } else {
            // Left edge of the slider column: panel margin 14, preview width 112, gap 14. With
            // viewWidth 800 the panel starts at 190 and this is 330.
            float rowLeft = (this.viewWidth - panelWidth) / 2.0F + 14.0F + 112.0F + 14.0F;

            for (int i = 0; i < 2; ++i) {
               // Vertical center of row i, matching sliderY in onDraw: panelTop + 80 for size,
               // panelTop + 135 for opacity.
               float rowY = panelTop + 48.0F + i * 55.0F + 32.0F;
               this.sliderIndex = i;
               if (hitTest(localX, localY, rowLeft - 4.0F, rowY - 17.0F, 26.0F + 8.0F, 26.0F + 8.0F)) {
                  return 2;
               }

               // The plus button is drawn from rowLeft + 240; padding it by 4 gives this start of
               // rowLeft + 236.
               if (hitTest(localX, localY, rowLeft + 266.0F - 30.0F, rowY - 17.0F, 26.0F + 8.0F, 26.0F + 8.0F)) {
                  return 3;
               }

               // The track box spans the full 202-unit track and 14 units above and below its
               // center, taller than the drawn 8-unit bar.
               if (hitTest(localX, localY, rowLeft + 32.0F, rowY - 14.0F, 202.0F, 28.0F)) {
                  return 4;
               }
            }

            // The haptic hit box covers the whole 266-wide column from blockTop + 110 for 44
            // units, not just the toggle.
            if (hitTest(localX, localY, rowLeft, panelTop + 48.0F + 110.0F, 266.0F, 44.0F)) {
               return 5;
            } else {
               // The reset box width follows the measured label plus room for the icon, so it
               // tracks the length of the localized text.
               return hitTest(localX, localY, panelLeft + 14.0F - 4.0F, panelTop + 48.0F + 154.0F + 10.0F, this.resetPaint.measureText(this.resetText) + 30.0F, 28.0F) ? 6 : 0;
            }
         }
      }
   }

   /**
    * Turns an x position into a slider value: the fraction along the track clamped to [0, 1],
    * scaled to [min, max], rounded, snapped to the step and clamped again. Example for size: x at
    * trackLeft + 50 gives 50 / 202 = 0.2475, 70 + 17.3 rounds to 87, snaps to 85. It only redraws;
    * the save waits for the release in onTouchEvent.
    */
   public final void updateSlider(int index, float localX) {
      // Must match rowLeft in touchTarget and rightX in onDraw.
      float rowLeft = (this.viewWidth - 420.0F) / 2.0F + 14.0F + 112.0F + 14.0F;
      float trackLeft = rowLeft + 32.0F;
      float trackWidth = 202.0F;
      int min = MIN_VALUES[index];
      int max = MAX_VALUES[index];
      int value = Math.round(min + Math.max(0.0F, Math.min(1.0F, (localX - trackLeft) / trackWidth)) * (max - min));
      value = Math.round((float)value / STEP_VALUES[index]) * STEP_VALUES[index];
      value = Math.max(min, Math.min(max, value));
      if (index == 0) {
         this.settings.ballSize = value;
      } else {
         this.settings.ballOpacity = value;
      }

      this.invalidate();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      // All drawing after the density scale is in unscaled units; the matching canvas.restore is
      // the last call of the method.
      canvas.save();
      canvas.scale(this.scale, this.scale);
      this.fillPaint.setColor(this.scrimColor);
      canvas.drawRect(0.0F, 0.0F, this.viewWidth, this.viewHeight, this.fillPaint);
      float panelWidth = 420.0F;
      float panelHeight = 252.0F;
      float panelLeft = (this.viewWidth - panelWidth) / 2.0F;
      float panelTop = Math.max(8.0F, (this.viewHeight - panelHeight) / 2.0F);
      // The panel fill is the overlay color at 96% alpha; the outline is inset by half a unit so
      // the 1-unit stroke falls inside the panel edge.
      this.fillPaint.setColor(OverlayRenderer.withAlpha(this.overlayColor, 0.96F));
      canvas.drawPath(this.chamferPath(panelLeft, panelTop, panelWidth, panelHeight, 12.0F), this.fillPaint);
      this.strokePaint.setColor(this.accentMidColor);
      this.strokePaint.setStrokeWidth(1.0F);
      canvas.drawPath(this.chamferPath(panelLeft + 0.5F, panelTop + 0.5F, panelWidth - 1.0F, panelHeight - 1.0F, 12.0F), this.strokePaint);
      float headerY = panelTop + 14.0F + 11.0F;
      this.textPaint.setColor(this.accentColor);
      OverlayRenderer.drawIcon(canvas, "settings", panelLeft + 14.0F + 8.0F, headerY, 16.0F, this.textPaint);
      float titleY = OverlayRenderer.baselineOffset(this.captionPaint, true, TextMetrics.adjust(this.captionPaint, true, 2.0F, headerY));
      OverlayRenderer.drawCenteredText(canvas, this.captionPaint, this.titleText, panelLeft + 14.0F + 22.0F, titleY);
      float panelRight = panelLeft + panelWidth - 14.0F;
      // Close button geometry here must stay in step with its hit box in touchTarget.
      float closeLeft = panelRight - 26.0F;
      boolean closePressed = this.pressedTarget == 1;
      int closeSave = canvas.save();
      if (closePressed) {
         canvas.scale(0.96F, 0.96F, closeLeft + 13.0F, headerY);
      }

      this.fillPaint.setColor(this.fillColor);
      canvas.drawPath(this.chamferPath(closeLeft, headerY - 11.0F, 26.0F, 22.0F, 5.0F), this.fillPaint);
      this.textPaint.setColor(this.textColor);
      OverlayRenderer.drawIcon(canvas, "close", closeLeft + 13.0F, headerY, 16.0F, this.textPaint);
      canvas.restoreToCount(closeSave);
      float blockTop = panelTop + 48.0F;
      float previewWidth = 112.0F;
      float previewHeight = 154.0F;
      Path preview = this.chamferPath(panelLeft + 14.0F, blockTop, previewWidth, previewHeight, 8.0F);
      this.fillPaint.setColor(this.fillColor);
      canvas.drawPath(preview, this.fillPaint);
      int previewSave = canvas.save();
      // The clip is taken from the shared path before the stripe loop rebuilds that same path, so
      // the stripes stay inside the preview shape.
      canvas.clipPath(preview);
      this.fillPaint.setColor(this.highlightColor);

      // Diagonal stripes 7 wide every 14 units, each leaning right by its own height so they slope
      // at 45 degrees; starting at -previewHeight lets stripes that begin left of the block still
      // cross its lower part. With these sizes the loop draws 19 stripes.
      for (float x = -previewHeight; x < previewWidth; x += 14.0F) {
         this.path.reset();
         this.path.moveTo(panelLeft + 14.0F + x, blockTop + previewHeight);
         this.path.lineTo(panelLeft + 14.0F + x + 7.0F, blockTop + previewHeight);
         this.path.lineTo(panelLeft + 14.0F + x + previewHeight + 7.0F, blockTop);
         this.path.lineTo(panelLeft + 14.0F + x + previewHeight, blockTop);
         this.path.close();
         canvas.drawPath(this.path, this.fillPaint);
      }

      canvas.restoreToCount(previewSave);
      // The preview diameter is capped at 96 so the ball fits inside the 112-wide block.
      float previewBallSize = Math.min(96.0F, this.settings.ballSize * 64.0F / 100.0F * this.layout.cornerRadius / this.scale);
      float previewBallX = panelLeft + 14.0F + 56.0F;
      float previewBallY = blockTop + 77.0F - 6.0F;
      // Ball and icon draw into a layer whose alpha is opacity * 2.55 rounded, so 100 gives 255
      // and 30 gives 77; the layer bounds are padded by 1 so the circle's antialiased edge is
      // kept.
      int layerSave = canvas.saveLayerAlpha(previewBallX - previewBallSize / 2.0F - 1.0F, previewBallY - previewBallSize / 2.0F - 1.0F, previewBallX + previewBallSize / 2.0F + 1.0F, previewBallY + previewBallSize / 2.0F + 1.0F, Math.round(this.settings.ballOpacity * 2.55F));
      this.fillPaint.setColor(this.layout.colorOverlayHex);
      canvas.drawCircle(previewBallX, previewBallY, previewBallSize / 2.0F, this.fillPaint);
      // Icon size keeps a 38:64 ratio to the ball diameter.
      OverlayRenderer.drawIcon(canvas, "sports_esports", previewBallX, previewBallY, previewBallSize * 38.0F / 64.0F, this.iconPaint);
      canvas.restoreToCount(layerSave);
      // The label is centered in the preview block from its measured width.
      float previewLabelX = (previewWidth - this.hintPaint.measureText(this.previewText)) / 2.0F + panelLeft + 14.0F;
      float previewLabelY = OverlayRenderer.baselineOffset(this.hintPaint, true, blockTop + previewHeight - 16.0F);
      OverlayRenderer.drawCenteredText(canvas, this.hintPaint, this.previewText, previewLabelX, previewLabelY);
      float rightX = panelLeft + 14.0F + previewWidth + 14.0F;

      for (int i = 0; i < 2; ++i) {
         // Each row starts 55 units below the previous one; its slider center at rowTop + 32
         // matches rowY in touchTarget.
         float rowTop = blockTop + i * 55.0F;
         float labelY = rowTop + 7.5F;
         int value = i == 0 ? this.settings.ballSize : this.settings.ballOpacity;
         StringBuilder builder = new StringBuilder();
         String valueText = NumberFormatter.format(value, "%", builder);
         float labelContentY = OverlayRenderer.baselineOffset(this.bodyPaint, false, TextMetrics.adjust(this.bodyPaint, false, 2.0F, labelY));
         OverlayRenderer.drawCenteredText(canvas, this.bodyPaint, this.sliderLabels[i], rightX, labelContentY);
         float rightEdge = rightX + 266.0F;
         // The value text is right-aligned to the column's right edge by subtracting its measured
         // width.
         float valueX = rightEdge - this.valuePaint.measureText(valueText);
         float valueContentY = OverlayRenderer.baselineOffset(this.valuePaint, true, TextMetrics.adjust(this.valuePaint, true, 2.0F, labelY));
         OverlayRenderer.drawCenteredText(canvas, this.valuePaint, valueText, valueX, valueContentY);
         float sliderY = rowTop + 32.0F;
         // A button's pressed look applies only in the row touchTarget recorded in sliderIndex.
         boolean minusPressed = this.pressedTarget == 2 && this.sliderIndex == i;
         this.drawActionButton(canvas, rightX, sliderY, "remove", minusPressed);
         float trackLeft = rightX + 32.0F;
         float trackWidth = 202.0F;
         float trackHeight = 8.0F;
         float trackTop = sliderY - 4.0F;
         int min = MIN_VALUES[i];
         int max = MAX_VALUES[i];
         int currentValue = i == 0 ? this.settings.ballSize : this.settings.ballOpacity;
         // Knob position as a fraction of the range; for opacity 65 this is (65 - 30) / 70 = 0.5,
         // putting the knob at trackLeft + 101.
         float progress = Math.max(0.0F, Math.min(1.0F, (float)(currentValue - min) / (max - min)));
         Path trackPath = this.path;
         trackPath.reset();
         // The track is a parallelogram 202 by 8 with a 4-unit slant at both ends.
         trackPath.moveTo(trackLeft + 4.0F, trackTop);
         trackPath.lineTo(trackLeft + trackWidth, trackTop);
         trackPath.lineTo(trackLeft + trackWidth - 4.0F, trackTop + trackHeight);
         trackPath.lineTo(trackLeft, trackTop + trackHeight);
         trackPath.close();
         this.fillPaint.setColor(this.accentFaintColor);
         canvas.drawPath(trackPath, this.fillPaint);
         canvas.save();
         // The filled part is a plain rect clipped to the track shape, so its left end keeps the
         // track's slant.
         canvas.clipPath(trackPath);
         this.fillPaint.setColor(this.accentColor);
         canvas.drawRect(trackLeft, trackTop, trackLeft + trackWidth * progress, trackTop + trackHeight, this.fillPaint);
         canvas.restore();
         canvas.save();
         // Rotating 45 degrees around the knob center turns the squares into diamonds; the glow is
         // cleared right after the filled square so only that square casts it, then a 10-unit
         // outline in the on-accent color is drawn inside it.
         canvas.rotate(45.0F, trackLeft + trackWidth * progress, sliderY);
         this.knobPaint.setColor(this.accentColor);
         this.knobPaint.setShadowLayer(5.0F, 0.0F, 0.0F, this.shadowColor);
         canvas.drawRect(trackLeft + trackWidth * progress - 6.0F, sliderY - 6.0F, trackLeft + trackWidth * progress + 6.0F, sliderY + 6.0F, this.knobPaint);
         this.knobPaint.clearShadowLayer();
         this.strokePaint.setColor(this.onAccentColor);
         this.strokePaint.setStrokeWidth(2.0F);
         canvas.drawRect(trackLeft + trackWidth * progress - 5.0F, sliderY - 5.0F, trackLeft + trackWidth * progress + 5.0F, sliderY + 5.0F, this.strokePaint);
         canvas.restore();
         boolean plusPressed = this.pressedTarget == 3 && this.sliderIndex == i;
         // The plus button's left edge is rightEdge - 26, so its right side meets the column's
         // right edge.
         this.drawActionButton(canvas, rightEdge - 26.0F, sliderY, "add", plusPressed);
      }

      // The haptic row at blockTop + 110 matches touchTarget, whose hit box covers the whole row.
      float hapticTop = blockTop + 110.0F;
      float hapticRowCenterY = hapticTop + 12.0F;
      float hapticTitleY = OverlayRenderer.baselineOffset(this.bodyPaint, false, TextMetrics.adjust(this.bodyPaint, false, 2.0F, hapticRowCenterY));
      OverlayRenderer.drawCenteredText(canvas, this.bodyPaint, this.hapticTitleText, rightX, hapticTitleY);
      float hapticSubY = OverlayRenderer.baselineOffset(this.subtitlePaint, false, hapticRowCenterY + 10.0F);
      OverlayRenderer.drawCenteredText(canvas, this.subtitlePaint, this.hapticSubtitleText, rightX, hapticSubY);
      float toggleLeft = rightX + 266.0F - 44.0F;
      float toggleCenterY = hapticTop + 17.0F;
      boolean hapticEnabled = this.settings.haptic;
      boolean togglePressed = this.pressedTarget == 5;
      int toggleSave = canvas.save();
      if (togglePressed) {
         canvas.scale(0.96F, 0.96F, toggleLeft + 22.0F, toggleCenterY);
      }

      float toggleTop = toggleCenterY - 12.0F;
      // The toggle is filled with accent when on; when off it gets a fill color plus a half-unit
      // inset outline.
      this.fillPaint.setColor(hapticEnabled ? this.accentColor : this.fillColor);
      canvas.drawPath(this.chamferPath(toggleLeft, toggleTop, 44.0F, 24.0F, 6.0F), this.fillPaint);
      if (!hapticEnabled) {
         this.strokePaint.setColor(this.accentMidColor);
         this.strokePaint.setStrokeWidth(1.0F);
         canvas.drawPath(this.chamferPath(toggleLeft + 0.5F, toggleTop + 0.5F, 43.0F, 23.0F, 6.0F), this.strokePaint);
      }

      // The knob sits 4 units from the right end when on (toggleLeft + 24) and 4 from the left end
      // when off.
      float knobX = hapticEnabled ? toggleLeft + 44.0F - 4.0F - 16.0F : toggleLeft + 4.0F;
      this.fillPaint.setColor(hapticEnabled ? this.onAccentColor : this.dimColor);
      canvas.drawPath(this.chamferPath(knobX, toggleTop + 4.0F, 16.0F, 16.0F, 4.0F), this.fillPaint);
      canvas.restoreToCount(toggleSave);
      // The reset row sits 10 units below the preview block, matching touchTarget's reset hit box.
      float resetTop = blockTop + 154.0F + 10.0F;
      float resetHeight = 28.0F;
      float resetCenterY = resetTop + resetHeight / 2.0F;
      // Values equal to the defaults (size 100, opacity 100, haptic on) dim the reset link to 40%
      // alpha; onTouchEvent ignores a reset tap in that state.
      boolean isDefault = this.settings.ballSize == 100 && this.settings.ballOpacity == 100 && this.settings.haptic;
      int resetColor = isDefault ? OverlayRenderer.withAlpha(this.dimColor, 0.4F) : this.dimColor;
      boolean resetPressed = this.pressedTarget == 6;
      float resetLeft = panelLeft + 14.0F;
      int resetSave = canvas.save();
      if (resetPressed) {
         canvas.scale(0.96F, 0.96F, resetLeft + 40.0F, resetCenterY);
      }

      this.textPaint.setColor(resetColor);
      OverlayRenderer.drawIcon(canvas, "restart_alt", resetLeft + 7.0F, resetCenterY, 14.0F, this.textPaint);
      this.resetPaint.setColor(resetColor);
      float resetContentY = OverlayRenderer.baselineOffset(this.resetPaint, true, TextMetrics.adjust(this.resetPaint, true, 2.0F, resetCenterY));
      OverlayRenderer.drawCenteredText(canvas, this.resetPaint, this.resetText, resetLeft + 18.0F, resetContentY);
      canvas.restoreToCount(resetSave);
      // The auto-saved note is right-aligned to the panel's inner right edge.
      float autoSavedX = panelRight - this.subtitlePaint.measureText(this.autoSavedText);
      float autoSavedY = OverlayRenderer.baselineOffset(this.subtitlePaint, false, TextMetrics.adjust(this.subtitlePaint, false, 2.0F, resetCenterY));
      OverlayRenderer.drawCenteredText(canvas, this.subtitlePaint, this.autoSavedText, autoSavedX, autoSavedY);
      canvas.restore();
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // Once a close has started, touches are swallowed so the panel cannot act again while it is
      // being removed.
      if (this.touchLocked) {
         return true;
      } else {
         // Event coordinates are divided by scale to reach the unscaled space touchTarget uses.
         float localX = event.getX() / this.scale;
         float localY = event.getY() / this.scale;
         // Masked action codes are 0 down, 1 up, 2 move and 3 cancel; every branch returns true so
         // this view keeps receiving the gesture.
         int action = event.getActionMasked();
         if (action == 0) {
            this.pressedTarget = this.touchTarget(localX, localY);
            // A press on a track moves the value to the finger at once, before any move event.
            if (this.pressedTarget == 4) {
               this.updateSlider(this.sliderIndex, localX);
            }

            this.invalidate();
            return true;
         } else if (action == 2 && this.pressedTarget == 4) {
            this.updateSlider(this.sliderIndex, localX);
            return true;
         } else if (action == 1) {
            // Target and row are copied first because the touchTarget call below overwrites
            // sliderIndex.
            int target = this.pressedTarget;
            int pressedSlider = this.sliderIndex;
            this.pressedTarget = 0;
            this.invalidate();
            // A track drag is saved on release wherever the finger ends, since the value already
            // followed the drag.
            if (target == 4) {
               this.saveSettings();
               return true;
            } else if (target != 0 && this.touchTarget(localX, localY) == target && (this.sliderIndex == pressedSlider || target != 2 && target != 3)) {
               // The close button and a tap outside the panel both dismiss it: the view is removed
               // from the controller and the ball restored, but only while the controller still
               // holds a view.
               if (target == 1 || target == 7) {
                  this.touchLocked = true;
                  FloatingBallController controller = (FloatingBallController) this.overlayComponents.owner;
                  MenuSettingsView menuSettingsView = controller.menuSettingsView;
                  if (menuSettingsView != null) {
                     controller.removeView(menuSettingsView);
                     controller.menuSettingsView = null;
                     controller.restoreBall();
                  }
                  return true;
               } else {
                  MenuSettings settings = this.settings;
                  if (target != 2 && target != 3) {
                     if (target == 5) {
                        settings.haptic = !settings.haptic;
                        this.saveSettings();
                        // Toggling saves at once, then calls vibrate whichever way the flag went.
                        IndexChecks.vibrate(this.getContext(), new long[]{0L, 12L});
                        return true;
                     } else if (target == 6) {
                        // Reset does nothing when all three values are already at their defaults,
                        // so no save runs.
                        if (settings.ballSize == 100 && settings.ballOpacity == 100 && settings.haptic) {
                           return true;
                        } else {
                           settings.ballSize = 100;
                           settings.ballOpacity = 100;
                           settings.haptic = true;
                           this.saveSettings();
                           return true;
                        }
                     } else {
                        return true;
                     }
                  } else {
                     // Minus and plus move one step and clamp; for example size 140 plus 5 gives
                     // 145, clamped back to 140.
                     int value = pressedSlider == 0 ? settings.ballSize : settings.ballOpacity;
                     value += target == 3 ? STEP_VALUES[pressedSlider] : -STEP_VALUES[pressedSlider];
                     value = Math.max(MIN_VALUES[pressedSlider], Math.min(MAX_VALUES[pressedSlider], value));
                     if (pressedSlider == 0) {
                        settings.ballSize = value;
                     } else {
                        settings.ballOpacity = value;
                     }

                     this.invalidate();
                     this.saveSettings();
                     return true;
                  }
               }
            } else {
               return true;
            }
         } else if (action == 3) {
            // A cancelled gesture clears the press without applying anything.
            this.pressedTarget = 0;
            this.invalidate();
            return true;
         } else {
            return true;
         }
      }
   }
}
