/*
 * Builds and holds a full-screen translucent dialog that presents Root, Shizuku and Wireless
 * Debugging as ways to gain access. The constructor assembles the whole view tree at once: a dim
 * scrim filling the window, with a centered card above it holding a header, three option tiles and
 * two buttons. Scrim taps, button clicks, key presses and showing are each handed to a small
 * listener object that receives this instance. dismiss runs one fade from the current opacities
 * and passes the given runnable on to FadeAnimation.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.ZyTextView;

public final class AccessSheetDialog {
    public final Activity activity;
    /**
     * Read once at construction; used by dp and also directly for the corner radii and elevation.
     */
    public final float density;
    public final Dialog dialog;
    /**
     * Full-window dim layer under the card; it starts fully transparent, and dismiss reads its
     * alpha as a starting point.
     */
    public final View scrim;
    /**
     * Card that holds all the content; dismiss also captures its alpha.
     */
    public final LinearLayout sheet;
    /**
     * Set on the first call to dismiss; this class never clears it, so any later call returns at
     * once.
     */
    public boolean dismissing;
    /**
     * Cubic curve with control points (0.22, 1) and (0.36, 1): progress rises fast and eases into
     * the end.
     */
    public static final PathInterpolator DECELERATE_INTERPOLATOR = new PathInterpolator(0.22F, 1.0F, 0.36F, 1.0F);
    /**
     * Cubic curve with control points (0.42, 0) and (1, 1): progress starts slowly and speeds up
     * to the end; dismiss uses it for the fade.
     */
    public static final PathInterpolator ACCELERATE_INTERPOLATOR = new PathInterpolator(0.42F, 0.0F, 1.0F, 1.0F);

    /**
     * target goes to the activate button's listener and runnable to the continue button's
     * listener; the constructor calls neither.
     */
    public AccessSheetDialog(final Activity activity, final SheetTarget target, final Runnable runnable) {
        super();
        this.activity = activity;
        this.density = activity.getResources().getDisplayMetrics().density;
        // android.R.style.Theme_Translucent_NoTitleBar
        this.dialog = new Dialog(activity, 16973841);
        // Root view fills the window; children stack in the order they are added, so the scrim
        // added first lies under the card.
        final FrameLayout contentView = new FrameLayout(activity);
        (this.scrim = new View(activity)).setBackgroundColor(activity.getColor(R.color.zy_ab_scrim));
        this.scrim.setAlpha(0.0f);
        this.scrim.setOnClickListener(new SheetClickListener(this, 0));
        contentView.addView(this.scrim, new FrameLayout.LayoutParams(-1, -1));
        final LinearLayout linearLayout;
        (linearLayout = this.sheet = new LinearLayout(activity)).setOrientation(1);
        // Clickable so that taps on the card are consumed there and do not fall through to the
        // scrim's click listener beneath it.
        linearLayout.setClickable(true);
        final GradientDrawable background;
        (background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{activity.getColor(R.color.zy_lt_sheet_top), activity.getColor(R.color.zy_ab_mid), activity.getColor(R.color.zy_lt_sheet_bot)})).setCornerRadius(24.0f * this.density);
        background.setStroke(this.dp(1.0f), activity.getColor(R.color.zy_accent_18));
        linearLayout.setBackground(background);
        linearLayout.setElevation(24.0f * this.density);
        // Card width is 342dp, or the screen width minus 24dp on each side if that is smaller. At
        // density 3 on a 1080px screen: 1026 against 1080 − 144 = 936, so the card is 936px wide.
        final int min = Math.min(this.dp(342.0f), activity.getResources().getDisplayMetrics().widthPixels - this.dp(48.0f));
        // Height wraps the content, and Gravity.CENTER centers the card both ways in the window.
        contentView.addView(linearLayout, new FrameLayout.LayoutParams(min, -2, Gravity.CENTER));
        final LinearLayout header;
        (header = new LinearLayout(activity)).setOrientation(1);
        // No bottom padding; the actions block below supplies its own 16dp top padding.
        header.setPadding(this.dp(20.0f), this.dp(22.0f), this.dp(20.0f), 0);
        linearLayout.addView(header, new LinearLayout.LayoutParams(-1, -2));
        final LinearLayout titleRow;
        (titleRow = new LinearLayout(activity)).setOrientation(0);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        final ZyBox zyBox;
        (zyBox = ZyBox.create(activity, 12.0f, false, 0.0f)).setBg(activity.getColor(R.color.zy_ab_amber_14));
        zyBox.addView(this.createIcon(R.drawable.ic_lock_open, R.color.zy_lt_amber), new FrameLayout.LayoutParams(this.dp(22.0f), this.dp(22.0f), Gravity.CENTER));
        titleRow.addView(zyBox, new LinearLayout.LayoutParams(this.dp(40.0f), this.dp(40.0f)));
        final ZyTextView title;
        (title = this.createText(activity.getString(R.string.sh_access_title), 17.0f, FontLoader.getFont(activity, R.font.oxanium_bold), R.color.zy_text_hi)).setLineSpacing(0.0f, 1.2f);
        // Zero width with weight 1 gives the title whatever room the 40dp icon box and 12dp margin
        // leave, so a long title wraps instead of pushing the box aside.
        final LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        titleParams.setMarginStart(this.dp(12.0f));
        titleRow.addView(title, titleParams);
        header.addView(titleRow);
        final ZyTextView body;
        (body = this.createText("", 14.0f, FontLoader.getFont(activity, R.font.chakra_petch_regular), R.color.zy_lt_body)).setLineSpacing(0.0f, 1.55f);
        // The body is pieced together from string resources with the three access names placed
        // between them, each styled by appendHighlighted.
        final SpannableStringBuilder bodyText = new SpannableStringBuilder(activity.getString(R.string.sh_access_body_pre));
        this.appendHighlighted(bodyText, "Root");
        bodyText.append(", ");
        this.appendHighlighted(bodyText, "Shizuku");
        bodyText.append(activity.getString(R.string.sh_access_body_or));
        this.appendHighlighted(bodyText, "Wireless Debugging");
        bodyText.append(activity.getString(R.string.sh_access_body_tail));
        body.setText(bodyText);
        header.addView(body, this.createParams(-1, -2, 14));
        final LinearLayout options;
        (options = new LinearLayout(activity)).setOrientation(0);
        // Three tiles of equal width; only the first has no start margin, and each of the others
        // sits 8dp after the one before.
        options.addView(this.createOption(R.drawable.ic_admin_panel_settings, "ROOT"), this.createOptionParams(0));
        options.addView(this.createOption(R.drawable.ic_developer_mode, "SHIZUKU"), this.createOptionParams(8));
        options.addView(this.createOption(R.drawable.ic_wifi_tethering, "WIRELESS DEBUGGING"), this.createOptionParams(8));
        header.addView(options, this.createParams(-1, -2, 16));
        final LinearLayout actions;
        (actions = new LinearLayout(activity)).setOrientation(1);
        actions.setPadding(this.dp(20.0f), this.dp(16.0f), this.dp(20.0f), this.dp(20.0f));
        linearLayout.addView(actions, new LinearLayout.LayoutParams(-1, -2));
        final ZyBox activateButton = ZyBox.create(activity, 0.0f, true, 0.0f);
        activateButton.setBg(activity.getColor(R.color.zy_lt_primary));
        final LinearLayout activateRow;
        (activateRow = new LinearLayout(activity)).setOrientation(0);
        activateRow.setGravity(Gravity.CENTER_VERTICAL);
        activateRow.addView(this.createIcon(R.drawable.ic_verified_user, R.color.zy_on_accent), new LinearLayout.LayoutParams(this.dp(19.0f), this.dp(19.0f)));
        final ZyTextView activateLabel = this.createText(activity.getString(R.string.sh_go_activation), 15.5f, Typeface.create("sans-serif-medium", Typeface.NORMAL), R.color.zy_on_accent);
        final LinearLayout.LayoutParams activateLabelParams = new LinearLayout.LayoutParams(-2, -2);
        activateLabelParams.setMarginStart(this.dp(8.0f));
        activateRow.addView(activateLabel, activateLabelParams);
        activateButton.addView(activateRow, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        // Both buttons get a PressTouchListener of kind 0 for touches and a SheetActionListener
        // for clicks: kind 0 with target here, and kind 1 with runnable on the continue button.
        activateButton.setOnTouchListener(new PressTouchListener(0));
        activateButton.setOnClickListener(new SheetActionListener(0, this, target));
        // Full width and a fixed 50dp height; the continue button below is 46dp tall, with an 8dp
        // gap.
        actions.addView(activateButton, new LinearLayout.LayoutParams(-1, this.dp(50.0f)));
        final ZyBox continueButton;
        (continueButton = ZyBox.create(activity, 0.0f, true, 1.0f)).setBorderColor(activity.getColor(R.color.zy_accent_28));
        continueButton.addView(this.createText(activity.getString(R.string.sh_stay_continue), 15.0f, Typeface.create("sans-serif-medium", Typeface.NORMAL), R.color.zy_accent), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        continueButton.setOnTouchListener(new PressTouchListener(0));
        continueButton.setOnClickListener(new SheetActionListener(1, this, runnable));
        actions.addView(continueButton, this.createParams(-1, this.dp(46.0f), 8));
        this.dialog.setContentView(contentView);
        // Key events go to SheetKeyListener with this instance.
        this.dialog.setOnKeyListener(new SheetKeyListener(this, 0));
        final Window window = this.dialog.getWindow();
        // getWindow can return null; then the transparent background, the full-size layout and
        // both window helpers are skipped.
        if (window != null) {
            // Transparent window background, so only the scrim's color dims the screen around the
            // card.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Match-parent both ways so that the scrim covers the whole screen.
            window.setLayout(-1, -1);
            AbstractDecoder.prepareWindow(window);
            AppUtils.applyLightStatusBar(window);
        }
        // The show listener is set last, once the content and window are fully configured.
        this.dialog.setOnShowListener(new SheetShowListener(this, 0));
    }

    /**
     * Records the length before appending, so both spans cover exactly the new text: appending
     * "Root" to a 20-character builder spans 20 to 24.
     */
    public final void appendHighlighted(final SpannableStringBuilder builder, final String text) {
        final int length = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(this.activity.getColor(R.color.zy_text_hi)), length, builder.length(), 33);
        builder.setSpan(new FontSpan(FontLoader.getFont(this.activity, R.font.chakra_petch_semibold)), length, builder.length(), 33);
    }

    public final void dismiss(final Runnable runnable) {
        if (this.dismissing) {
            return;
        }
        this.dismissing = true;
        // The fade starts from whatever opacity the card and scrim have now, so views that are
        // only partly visible do not jump to full opacity first.
        final float alpha = this.sheet.getAlpha();
        final float alpha2 = this.scrim.getAlpha();
        final long duration = 160L;
        final PathInterpolator interpolator = AccessSheetDialog.ACCELERATE_INTERPOLATOR;
        // Drives progress from 0 to 1 over 160 ms with no delay; FadeAnimation gets both starting
        // alphas and the runnable.
        AnimUtils.animate(0.0f, 1.0f, duration, 0L, interpolator, new FadeAnimation(this, alpha, alpha2, runnable));
    }

    /**
     * Rounds to the nearest pixel: at density 2.625, 22dp is 57.75 and becomes 58, and 1dp becomes
     * 3.
     */
    public final int dp(final float value) {
        return Math.round(value * this.density);
    }

    /**
     * A color filter tints the drawable with the given color resource, whatever colors the
     * drawable has itself.
     */
    public final ImageView createIcon(final int imageResource, final int colorRes) {
        final ImageView imageView = new ImageView(this.activity);
        imageView.setImageResource(imageResource);
        imageView.setColorFilter(this.activity.getColor(colorRes));
        return imageView;
    }

    /**
     * Width and height are used as given, either as pixels or as the -1/-2 layout constants; only
     * the top margin is converted from dp. Callers that want a dp size pass it through dp first,
     * as the continue button does.
     */
    public final LinearLayout.LayoutParams createParams(final int width, final int height, final int topMarginDp) {
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.topMargin = this.dp((float)topMarginDp);
        return params;
    }

    /**
     * Builds one tile: a rounded, faintly filled box with a 20dp icon, a small letter-spaced label
     * and a 20×5dp bar, all in the same off color.
     */
    public final LinearLayout createOption(final int iconRes, final String label) {
        final LinearLayout linearLayout;
        (linearLayout = new LinearLayout(this.activity)).setOrientation(1);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setPadding(this.dp(8.0f), this.dp(10.0f), this.dp(8.0f), this.dp(10.0f));
        final GradientDrawable background;
        (background = new GradientDrawable()).setCornerRadius(14.0f * this.density);
        background.setColor(this.activity.getColor(R.color.zy_white_04));
        background.setStroke(this.dp(1.0f), this.activity.getColor(R.color.zy_white_07));
        linearLayout.setBackground(background);
        linearLayout.addView(this.createIcon(iconRes, R.color.zy_ab_off), new LinearLayout.LayoutParams(this.dp(20.0f), this.dp(20.0f)));
        final ZyTextView text;
        (text = this.createText(label, 9.5f, FontLoader.getFont(this.activity, R.font.oxanium_semibold), R.color.zy_ab_off)).setLetterSpacing(0.14f);
        text.setGravity(Gravity.CENTER);
        linearLayout.addView(text, this.createParams(-1, -2, 6));
        final ZyBox zyBox;
        (zyBox = ZyBox.create(this.activity, 3.0f, false, 0.0f)).setBg(this.activity.getColor(R.color.zy_ab_off_bar));
        // Width and height are already converted to pixels here, because createParams does not
        // convert them.
        linearLayout.addView(zyBox, this.createParams(this.dp(20.0f), this.dp(5.0f), 6));
        return linearLayout;
    }

    /**
     * Size unit 2 means scaled pixels, so the text follows the user's font-size setting.
     */
    public final ZyTextView createText(final String text, final float textSize, final Typeface typeface, final int colorRes) {
        final ZyTextView view = new ZyTextView(this.activity);
        view.setText(text);
        view.setTextSize(2, textSize);
        view.setTypeface(typeface);
        view.setTextColor(this.activity.getColor(colorRes));
        return view;
    }

    /**
     * Zero width with weight 1 splits the row equally among the tiles; match-parent height gives
     * every tile the row's height.
     */
    public final LinearLayout.LayoutParams createOptionParams(final int marginStartDp) {
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1.0f);
        params.setMarginStart(this.dp((float)marginStartDp));
        return params;
    }
}
