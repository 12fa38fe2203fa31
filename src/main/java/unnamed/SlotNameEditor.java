/*
 * Draws a full-panel dialog for naming and saving one of three preset slots, with an embedded
 * EditText for the name, a cancel button and a save button. Geometry is computed in
 * density-independent units by computeLayout, which onMeasure, onLayout and onDraw each call
 * first, so the painted card and the positioned EditText stay aligned. A touch is recorded on
 * down, matched to the same target on up, and only then acted on. Saving writes the owner's
 * current gains and tone settings, plus the typed name, into SharedPreferences and then reloads
 * the owner's slot list. The keyboard flag moves the card, and hideKeyboard resets it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.selderel.optimize.R;

import java.util.Locale;

public final class SlotNameEditor extends FrameLayout {

   /**
    * Set while the soft keyboard is considered open. computeLayout then pins the card to the panel
    * top instead of centring it, and hideKeyboard reads the old value to decide whether to
    * relayout.
    */
   public boolean keyboardShown;

   /**
    * Cleared by hideKeyboard and by onWindowFocusChanged, which posts a deferred action when the
    * window regains focus while this is set.
    */
   public boolean refocusPending;

   /**
    * hitTest code recorded on down; up acts only when the release point hits the same code, and
    * both up and cancel reset it to 0.
    */
   public int pressedTarget;

   /**
    * Card geometry in density-independent units, rewritten by computeLayout; hitTest and onDraw
    * use these values directly, while onLayout multiplies them by density.
    */
   public float cardLeft;

   public float cardTop;

   public float cardHeight;

   public float inputTop;

   public float buttonsTop;

   public final EqualizerView owner;

   /**
    * Slot being edited; -1 or any value outside 0 to 2 makes the save button close the dialog
    * without writing anything.
    */
   public int activeSlot = -1;

   public final InputMethodManager inputMethodManager;

   public final EditText input;

   public SlotNameEditor(EqualizerView owner, Context ctx) {
      super(ctx);
      this.owner = owner;
      this.setWillNotDraw(false);
      this.inputMethodManager = (InputMethodManager) ctx.getSystemService("input_method");
      EditText input = new EditText(ctx);
      this.input = input;
      input.setBackground(null);
      input.setPadding(0, 0, 0, 0);
      input.setIncludeFontPadding(false);
      input.setSingleLine(true);
      input.setGravity(8388627);
      input.setTypeface(owner.config.fontSemibold);
      float density = owner.density;
      // Size unit 0 means raw pixels, so the 13-unit size is converted with the owner's density
      // here.
      input.setTextSize(0, 13.0F * density);
      Theme palette = owner.palette;
      input.setTextColor(palette.textPrimary);
      input.setHighlightColor(palette.highlightColor);
      input.setSelectAllOnFocus(true);
      // setTextCursorDrawable and the select-handle getters and setters exist only from API 29, so
      // older devices keep the default cursor and handles.
      if (Build.VERSION.SDK_INT >= 29) {
         GradientDrawable cursor = new GradientDrawable();
         cursor.setColor(palette.accent);
         cursor.setSize(Math.max(1, Math.round(1.5F * density)), Math.round(density * 16.0F));
         input.setTextCursorDrawable(cursor);

         if (ctx instanceof ColorResolver) {
            Drawable handle = input.getTextSelectHandle();
            Drawable handleLeft = input.getTextSelectHandleLeft();
            Drawable handleRight = input.getTextSelectHandleRight();
            if (handle != null) {
               // mutate gives this EditText its own drawable state, so the tint does not recolour
               // other users of the same handle drawable.
               Drawable tinted = handle.mutate();
               tinted.setTint(palette.accent);
               input.setTextSelectHandle(tinted);
            }
            if (handleLeft != null) {
               Drawable tinted = handleLeft.mutate();
               tinted.setTint(palette.accent);
               input.setTextSelectHandleLeft(tinted);
            }
            if (handleRight != null) {
               Drawable tinted = handleRight.mutate();
               tinted.setTint(palette.accent);
               input.setTextSelectHandleRight(tinted);
            }
         }
      }

      input.setInputType(540673);
      input.setImeOptions(301989894);
      // Limits typing to 16 characters, the same cap the save path enforces again after trimming.
      input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
      input.setOnEditorActionListener(new EditorActionCallback(this, 3));
      input.setOnTouchListener(new TouchListener(this, 5));
      this.addView(input);
   }

   public final void hideKeyboard() {
      // Dropping the pending flag stops onWindowFocusChanged from posting its deferred action
      // later.
      this.refocusPending = false;
      boolean wasOpen = this.keyboardShown;
      this.keyboardShown = false;
      InputMethodManager imm = this.inputMethodManager;
      // The window token is null while the view is detached, and hiding needs it, so the call is
      // skipped then.
      if (imm != null && this.getWindowToken() != null) {
         imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
      }

      EditText input = this.input;
      if (input.hasFocus()) {
         input.clearFocus();
      }

      // Only a real open-to-closed change triggers a relayout, because the card's top depends on
      // keyboardShown; the owner's errors object is also told that the keyboard closed.
      if (wasOpen) {
         this.owner.errors.setKeyboardOpen(false);
         this.requestLayout();
         this.invalidate();
      }

   }

   /** Closes the dialog without saving. */
   public final void dismiss() {
      this.hideKeyboard();
      this.setVisibility(View.GONE);
   }

   // 1 = first button, 2 = second button, 3 = inside the card, 0 = outside.
   public final int hitTest(float x, float y) {
      float cardLeft = this.cardLeft;
      // Example with cardLeft 35: the first button spans x 51 to 176 and the second 184 to 309,
      // both only for y within 40 units below buttonsTop. Buttons are checked before the card, so
      // any other point within x 35 to 325 and the card's height returns 3.
      float left = 16.0F + cardLeft;
      float top = this.buttonsTop;
      if (y >= top && y <= top + 40.0F) {
         if (x >= left && x <= left + 125.0F) {
            return 1;
         }

         if (x >= 125.0F + left + 8.0F && x <= left + 250.0F + 8.0F) {
            return 2;
         }
      }

      if (x >= cardLeft && x <= cardLeft + 290.0F) {
         float cardTop = this.cardTop;
         if (y >= cardTop && y <= cardTop + this.cardHeight) {
            return 3;
         }
      }

      return 0;
   }

   public final void computeLayout() {
      EqualizerView owner = this.owner;
      // The text block is the title line plus a 2-unit gap plus the subtitle line; both heights
      // come from the owner's paints, so they follow the font size.
      float titleHeight = OverlayRenderer.lineHeight(owner.closeButtonPaint, false) + 2.0F;
      float textHeight = OverlayRenderer.lineHeight(owner.badgeTextPaint, false) + titleHeight;
      // Card height is the text block plus 134 units: 16 padding, 11 gap, 40 input, 11 gap, 40
      // buttons and 16 padding. A 40-unit text block gives 174.
      float height = this.cardHeight = textHeight + 16.0F + 11.0F + 40.0F + 11.0F + 40.0F + 16.0F;
      // 145 is half of the 290-unit card width, which centres the card between the panel's edges.
      this.cardLeft = (owner.panelLeft + owner.panelRight) / 2.0F - 145.0F;
      float top;
      if (this.keyboardShown) {
         top = owner.panelTop + 12.0F;
      } else {
         // Example: a panel from 0 to 600 and height 174 give top 213, then inputTop 213+16+40+11
         // = 280 and buttonsTop 280+40+11 = 331.
         top = (owner.panelTop + owner.panelBottom) / 2.0F - height / 2.0F;
      }

      this.cardTop = top;
      this.buttonsTop = (this.inputTop = top + 16.0F + textHeight + 11.0F) + 40.0F + 11.0F;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      EqualizerView owner = this.owner;
      Paint titlePaint = owner.closeButtonPaint;
      Theme palette = owner.palette;
      // Nothing is painted while the owner is fully transparent, and the layout is not recomputed
      // in that case.
      if (owner.getAlpha() <= 0.0F) {
         return;
      }

      this.computeLayout();
      canvas.save();
      float density = owner.density;
      // Scaling by density lets every coordinate below be written in the same units that hitTest
      // and computeLayout use.
      canvas.scale(density, density);
      palette.panelPaint.setColor(palette.panelColor);
      canvas.drawRoundRect(owner.panelLeft, owner.panelTop, owner.panelRight, owner.panelBottom, 22.0F, 22.0F, palette.panelPaint);
      float left = this.cardLeft;
      float right = left + 290.0F;
      float top = this.cardTop;
      float bottom = top + this.cardHeight;
      palette.drawShadow(left, top, right, bottom, 18.0F, 20.0F, 50.0F, palette.panelBorder, canvas);
      palette.drawRoundedBox(canvas, left, top, right, bottom, 18.0F, palette.strokeColor, palette.borderColor);
      float textLeft = left + 16.0F;
      String title = owner.slotDialogTitleText;
      float textTop = top + 16.0F;
      OverlayRenderer.drawCenteredText(canvas, titlePaint, title, textLeft, OverlayRenderer.baselineOffset(titlePaint, false, textTop));
      String subtitle = owner.slotDialogSub;
      if (subtitle != null) {
         Paint subtitlePaint = owner.badgeTextPaint;
         // The subtitle baseline sits one title line plus 2 units below the text top, matching the
         // text block that computeLayout measures.
         OverlayRenderer.drawCenteredText(canvas, subtitlePaint, subtitle, textLeft, OverlayRenderer.baselineOffset(subtitlePaint, false, OverlayRenderer.lineHeight(titlePaint, false) + textTop + 2.0F));
      }

      float inputTop = this.inputTop;
      palette.drawRoundedBox(canvas, textLeft, inputTop, right - 16.0F, inputTop + 40.0F, 11.0F, palette.buttonFill, palette.buttonLabelColor);
      float buttonsTop = this.buttonsTop;
      float firstRight = textLeft + 125.0F;
      palette.drawRoundedBox(canvas, textLeft, buttonsTop, firstRight, buttonsTop + 40.0F, 12.0F, palette.buttonFill, palette.borderColor);
      Paint p = owner.ctaPaint;
      String label = owner.cancelLabel;
      // 62.5 is half of the 125-unit button, so subtracting half the measured label width centres
      // the label; the y passed is the button's vertical middle.
      Theme.drawText(canvas, p, false, label, textLeft + 62.5F - p.measureText(label) / 2.0F, this.buttonsTop + 20.0F);
      float secondLeft = firstRight + 8.0F;
      float secondTop = this.buttonsTop;
      float secondRight = secondLeft + 125.0F;
      // The save button's shadow is drawn before its accent fill, so the fill paints over it.
      palette.drawShadow(secondLeft, secondTop, secondRight, secondTop + 40.0F, 12.0F, 0.0F, 18.0F, palette.resetFill, canvas);
      secondTop = this.buttonsTop;
      palette.drawRoundedBox(canvas, secondLeft, secondTop, secondRight, secondTop + 40.0F, 12.0F, palette.accent, 0);
      Paint secondPaint = owner.chipPaint;
      String secondLabel = owner.saveLabel;
      Theme.drawText(canvas, secondPaint, false, secondLabel, secondLeft + 62.5F - secondPaint.measureText(secondLabel) / 2.0F, this.buttonsTop + 20.0F);
      canvas.restore();
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      this.computeLayout();
      // The EditText sits 12 units inside the 16-unit card padding and is converted to pixels
      // here, because child layout works in pixels.
      float inputLeft = this.cardLeft + 16.0F + 12.0F;
      float density = this.owner.density;
      int x = Math.round(inputLeft * density);
      int y = Math.round(this.inputTop * density);
      EditText input = this.input;
      input.layout(x, y, input.getMeasuredWidth() + x, input.getMeasuredHeight() + y);
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The editor takes the full size its parent offers.
      this.setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
      this.computeLayout();
      float density = this.owner.density;
      // 234 units is the 258-unit input box (290 minus 16 on each side) less a 12-unit inset on
      // each side; the height matches the 40-unit box.
      int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.round(234.0F * density), View.MeasureSpec.EXACTLY);
      int heightSpec = View.MeasureSpec.makeMeasureSpec(Math.round(density * 40.0F), View.MeasureSpec.EXACTLY);
      this.input.measure(widthSpec, heightSpec);
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      float x = event.getX();
      EqualizerView owner = this.owner;
      float density = owner.density;
      // Touch coordinates are converted to the density-independent units that hitTest works in.
      x /= density;
      float y = event.getY() / density;
      int action = event.getActionMasked();
      // Actions 0, 1 and 3 are MotionEvent down, up and cancel; moves and any other actions fall
      // through and are consumed.
      if (action != 0) {
         if (action != 1) {
            if (action == 3) {
               this.pressedTarget = 0;
               return true;
            }
         } else {
            int pressed = this.pressedTarget;
            this.pressedTarget = 0;
            // Nothing happens while the owner's intro is shown, and a release away from the
            // pressed target is ignored, so dragging off a button cancels it.
            if (!owner.introShown && pressed != 0 && this.hitTest(x, y) == pressed) {
               if (pressed == 1) {
                  this.hideKeyboard();
                  // 8 is View.GONE, which closes the editor the same way dismiss does; the owner's
                  // controls panel is then redrawn.
                  this.setVisibility(8);
                  owner.controlsPanel.invalidate();
                  return true;
               }

               if (pressed == 2) {
                  EditText input = this.input;
                  Editable text = input.getText();
                  String name = "";
                  String typed;
                  if (text == null) {
                     typed = "";
                  } else {
                     typed = input.getText().toString();
                  }

                  int slot = this.activeSlot;
                  this.hideKeyboard();
                  this.setVisibility(8);
                  owner.controlsPanel.invalidate();
                  SaveData controller = owner.controller;
                  SlotData state = owner.state;
                  // An out-of-range slot still closes the editor but skips saving.
                  if (slot >= 0 && slot < 3) {
                     float[] bands = new float[6];
                     if (typed != null) {
                        name = typed.trim();
                     }

                     // A blank or whitespace-only name falls back to the localized default name,
                     // formatted with the one-based slot number, so slot 0 shows as 1.
                     if (name.isEmpty()) {
                        name = owner.config.context.getString(R.string.sg_slot_default_name, Integer.valueOf(slot + 1));
                     }

                     // Truncating after trimming keeps stored names to at most 16 characters.
                     if (name.length() > 16) {
                        name = name.substring(0, 16);
                     }

                     System.arraycopy(state.eqGains, 0, bands, 0, 6);
                     int preset = state.bassLevel;
                     int enabled = state.loudnessOn ? 1 : 0;
                     int strength = state.trebleLevel;
                     PrefsStore prefs = controller.slotStore;
                     if (slot >= 0 && slot < 3) {
                        SharedPreferences.Editor editor = ((SharedPreferences) prefs.preferences).edit();
                        StringBuilder builder = new StringBuilder();

                        // Each gain is written with one decimal in Locale.US, so the decimal
                        // separator is a dot and the comma stays free to separate fields.
                        for (int i = 0; i < 6; ++i) {
                           Object[] args = new Object[1];
                           args[0] = bands[i];
                           builder.append(String.format(Locale.US, "%.1f", args));
                           builder.append(',');
                        }

                        // Example: gains 3, -1.5, 0, 0, 0, 2 with bass 4, loudness on and treble 2
                        // give 3.0,-1.5,0.0,0.0,0.0,2.0,4,1,2 under p plus the slot index, and the
                        // name goes under pn plus the index.
                        StringBuilder value = builder.append(preset).append(',').append(enabled).append(',').append(strength);
                        editor.putString("p" + slot, value.toString()).putString("pn" + slot, name);
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background.
                        editor.apply();
                     }

                     // The slot list is reloaded from the store, the saved slot becomes selected,
                     // and the labels are rebuilt before the panel redraws.
                     owner.slots = controller.slotStore.loadSlots();
                     owner.selectedIndex = slot;
                     owner.rebuildSlotLabels();
                     owner.controlsPanel.invalidate();
                     return true;
                  }
               } else if (this.keyboardShown) {
                  this.hideKeyboard();
                  return true;
               }
            }
         }
      } else if (!owner.introShown) {
         // A down inside the panel is consumed and its target remembered; outside the panel,
         // returning false leaves the gesture unhandled by this view.
         if (!(x < owner.panelLeft) && !(x > owner.panelRight) && !(y < owner.panelTop) && !(y > owner.panelBottom)) {
            this.pressedTarget = this.hitTest(x, y);
            return true;
         }

         return false;
      }

      return true;
   }

   @Override
   public final void onWindowFocusChanged(boolean hasWindowFocus) {
      super.onWindowFocusChanged(hasWindowFocus);
      // The flag is cleared before posting, so one pending request yields at most one deferred
      // action, which runs on a later message-loop pass.
      if (hasWindowFocus && this.refocusPending) {
         this.refocusPending = false;
         this.post(new ActionRunnable(this, 14));
      }

   }
}
