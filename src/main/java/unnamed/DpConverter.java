/*
 * Builds a bottom-sheet dialog in code. The constructor makes a rounded sheet holding a padded
 * vertical column with the title and optional subtitle, and the create methods add views to that
 * column. Callers add their content and wire the action, then call prepare before dialog.show,
 * because prepare puts the sheet into the dialog window and sets its bottom placement.
 * showInputDialog runs that whole sequence for a single text field. Every dp size goes through dp,
 * which rounds the value times the screen density.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.ZyTextView;

/**
 * A bottom sheet built in code: title, subtitle, the caller's content (inputs, texts, buttons)
 * and an action box at the bottom. Sizes are given in dp.
 */
public final class DpConverter {
    public final Context context;
    public final float density;
    public final Dialog dialog;
    public final ZyBox sheet;
    /** The sheet's column; callers add their views here. */
    public final LinearLayout contentView;
    /** A re-check started from the sheet is running (ClickHandler kind 5). */
    public boolean rechecking;
    /** Whether a promo dialog is showing now (TaskRunnable2 case 15 opens one only while false). */
    public static boolean shown;

    public DpConverter(Context context, String title, String subtitle) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        this.dialog = new Dialog(context);
        this.sheet = ZyBox.create(context, 22f, false, 1f);
        sheet.setBg(context.getColor(R.color.zy_sheet));
        sheet.setBorderColor(context.getColor(R.color.zy_white_08));
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setPadding(dp(20f), dp(20f), dp(20f), dp(20f));
        // Matches the sheet's width and wraps its height.
        sheet.addView(contentView, new FrameLayout.LayoutParams(-1, -2));
        contentView.addView(createText(title, 18f, R.font.chakra_petch_bold, R.color.zy_text_hi));
        if (subtitle != null) {
            // The subtitle wraps its height and sits 4 dp under the title.
            contentView.addView(createText(subtitle, 13f, R.font.chakra_petch_regular, R.color.zy_text_dim),
                    layoutParams(-2, 4, 0));
        }
    }

    /** A sheet with one text input, filled with defaultText; the action passes the name to listener. */
    public static void showInputDialog(Context context, String title, String defaultText, String action,
            SaveListener listener) {
        DpConverter sheet = new DpConverter(context, title, null);
        // The input and then the action box are added to the column in that order, so the action
        // sits under the field.
        EditText input = sheet.createInput(defaultText, false);
        ZyBox cta = sheet.createActionBox(action, false);
        // TaskRunnable2 17 takes the (trimmed, shortened) name; a blank name keeps the sheet open.
        cta.setOnClickListener(new ClickHandler(new TaskRunnable2(17, input, sheet, listener), 6));
        // prepare sets the content and window layout that the shown dialog uses.
        sheet.prepare();
        sheet.dialog.show();
    }

    public final void dismiss() {
        dialog.dismiss();
    }

    public final int dp(float value) {
        // Rounds to the nearest pixel: at density 2.75, 16 dp is 44 px and 18 dp is round(49.5) =
        // 50.
        return Math.round(value * density);
    }

    public final int toPx(float value) {
        // Same as dp.
        return dp(value);
    }

    /** Full-width params of the given height (px, or -1/-2) with top and bottom margins in dp. */
    public final LinearLayout.LayoutParams layoutParams(int height, int topDp, int bottomDp) {
        // Width is always -1, match parent. Height is passed through as pixels or -1/-2, while the
        // margins are converted from dp.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, height);
        lp.topMargin = dp(topDp);
        lp.bottomMargin = dp(bottomDp);
        return lp;
    }

    public final ZyTextView createText(String text, float sizeSp, int fontRes, int colorRes) {
        ZyTextView view = new ZyTextView(context);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTypeface(FontLoader.load(context, fontRes));
        view.setTextColor(context.getColor(colorRes));
        return view;
    }

    /** Adds a text input to the sheet (multiLine: a code that may wrap). */
    /** Dims the sheet's content and blocks its taps while a re-check runs. */
    public final void showRechecking(boolean on) {
        // On gives half alpha; calling with false restores full alpha and enabled state.
        contentView.setAlpha(on ? 0.5f : 1f);
        contentView.setEnabled(!on);
    }

    public final EditText createInput(String text, boolean multiLine) {
        EditText input = new EditText(context);
        input.setText(text);
        input.setTextSize(14f);
        input.setTextColor(context.getColor(R.color.zy_text_hi));
        input.setHintTextColor(context.getColor(R.color.zy_text_dim));
        input.setTypeface(FontLoader.load(context, R.font.chakra_petch_regular));
        // Single-line text by default. multiLine adds wrapping and turns off suggestions, and the
        // next line caps the height at 4 lines.
        input.setInputType(InputType.TYPE_CLASS_TEXT | (multiLine ? InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS : 0));
        if (multiLine) input.setMaxLines(4);
        // Added 16 dp below the previous view, with wrap height.
        contentView.addView(input, layoutParams(-2, 16, 0));
        return input;
    }

    /** A secondary button; the caller adds it. */
    public final View createButton(String text) {
        ZyBox box = ZyBox.create(context, 12f, false, 1f);
        box.setBg(context.getColor(R.color.zy_white_05));
        box.setBorderColor(context.getColor(R.color.zy_white_08));
        ZyTextView label = createText(text, 13f, R.font.chakra_petch_semibold, R.color.zy_text_hi);
        label.setGravity(Gravity.CENTER);
        box.addView(label, new FrameLayout.LayoutParams(-1, -1));
        // Touches go to NoOpTouchListener kind 6, as with the action box; the caller sets any
        // click listener.
        box.setOnTouchListener(new NoOpTouchListener(6));
        return box;
    }

    /** Adds the sheet's main action at the bottom (danger: painted red). */
    public final ZyBox createActionBox(String text, boolean danger) {
        ZyBox box = ZyBox.create(context, 14f, false, 1f);
        // danger picks the hot colour. Fill and border get the same colour, so no separate outline
        // shows.
        int color = context.getColor(danger ? R.color.zy_pf_hot : R.color.zy_accent);
        box.setBg(color);
        box.setBorderColor(color);
        ZyTextView label = createText(text, 14f, R.font.chakra_petch_bold, R.color.zy_on_accent);
        label.setGravity(Gravity.CENTER);
        box.addView(label, new FrameLayout.LayoutParams(-1, -1));
        box.setOnTouchListener(new NoOpTouchListener(6));
        // dp(48) is converted here because layoutParams takes the height in pixels; the box sits
        // 18 dp below the content above it.
        contentView.addView(box, layoutParams(dp(48f), 18, 0));
        return box;
    }

    /** Puts the sheet into the dialog's window, at the bottom, clear of the system bars. */
    public final void prepare() {
        dialog.setContentView(sheet);
        // Set after setContentView and on the sheet itself, so the insets delivered to the sheet
        // reach WindowInsetsPadder.
        ViewCompat.setOnApplyWindowInsetsListener(sheet, new WindowInsetsPadder(this, 0, 0, 2));
        Window window = dialog.getWindow();
        // getWindow can be null, and then the sheet keeps the dialog's default window look.
        if (window != null) {
            // The transparent background lets only the rounded sheet show. Width matches the
            // screen and height wraps the sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(-1, -2);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
