/*
 * Builds a bottom settings panel over a dimming scrim, with a main page that leads to language,
 * theme and accent-color pages. The constructor inflates the panel, builds the option cells into
 * three groups of parallel arrays, and then calls applyLanguage, applyTheme and applyColorTheme to
 * mark the starting choices without animation. Clicking an option calls the matching apply method
 * with animation, and that method restyles every cell in its group through updateOption or an
 * animation listener. switchPage and dismiss share the animating flag, so while one runs the other
 * is ignored. The delayed step in dismiss resets every page so the next showing starts on the main
 * page.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.core.view.ViewCompat;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.ZyTextView;

public final class SettingsSheet extends FrameLayout {
    /**
     * True while the panel counts as shown. dispatchTouchEvent drops every touch while it is
     * false, and dismiss clears it only in its delayed step after the slide-out.
     */
    public boolean open;
    /**
     * Set at the start of dismiss or switchPage and cleared by their delayed steps. While it is
     * set, both methods return at once, so a page change cannot start during a slide-out or during
     * another page change.
     */
    public boolean animating;

    public final View sheet;
    public final View pagesContainer;
    public final View mainPage;
    public final View langPage;
    public final View themePage;
    public final View colorPage;
    /**
     * Updated at the start of switchPage, not when its animation ends, and reset to mainPage by
     * the delayed step of dismiss.
     */
    public View currentPage;
    public final View scrim;

    public final TextView langValue;
    public final TextView themeValue;
    public final TextView colorValue;
    public final View colorDot;

    /**
     * Parallel arrays: index i in the three lang arrays belongs to LANGUAGE_CODES[i], index i in
     * the color arrays to color index i, and index i in the theme arrays to theme mode i. Their
     * sizes (11, 5 and 2) must match the constructor loops and the loops in the apply methods.
     */
    public final ZyBox[] langBoxes  = new ZyBox[11];
    public final ZyBox[] langRings  = new ZyBox[11];
    public final View[]  langDots   = new View[11];
    public final ZyBox[] colorBoxes = new ZyBox[5];
    public final ZyBox[] colorRings = new ZyBox[5];
    public final View[]  colorDots  = new View[5];
    public final ZyBox[] themeBoxes = new ZyBox[2];
    public final ZyBox[] themeRings = new ZyBox[2];
    public final View[]  themeChecks = new View[2];

    /**
     * Display density, used by dp and by the page slide distance in switchPage.
     */
    public final float density;
    public final int   accentColor, accentSoft, accentBorder, surfaceColor;
    public final int   borderSoft, mutedBorder, accentFill, chipSelected;

    public SettingsSheet(MainActivity mainActivity) {
        super(mainActivity, null);
        // All colors are read before any view is built, because createRow, makeGradient,
        // updateOption and the apply methods read these fields.
        density      = getResources().getDisplayMetrics().density;
        accentColor  = mainActivity.getColor(R.color.zy_accent);
        accentSoft   = mainActivity.getColor(R.color.zy_accent_08);
        accentBorder = mainActivity.getColor(R.color.zy_accent_35);
        surfaceColor = mainActivity.getColor(R.color.zy_white_04);
        borderSoft   = mainActivity.getColor(R.color.zy_white_08);
        mutedBorder  = mainActivity.getColor(R.color.zy_white_25);
        accentFill   = mainActivity.getColor(R.color.zy_accent_fill);
        chipSelected = mainActivity.getColor(R.color.zy_chip_sel);

        // Starts hidden; the delayed step in dismiss also returns it to GONE.
        setVisibility(GONE);

        // Added first, so it sits under the panel and a tap on the uncovered area calls dismiss.
        scrim = new View(mainActivity);
        scrim.setBackgroundColor(mainActivity.getColor(R.color.zy_black_60));
        scrim.setAlpha(0.0f);
        scrim.setOnClickListener(v -> dismiss());
        addView(scrim, new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LayoutInflater inflater = LayoutInflater.from(mainActivity);
        // Inflated with attachToRoot false, so the layout params are built for this parent but the
        // view is added explicitly after the scrim, which keeps the panel on top.
        sheet = inflater.inflate(R.layout.settings_sheet, this, false);
        addView(sheet);

        pagesContainer = sheet.findViewById(R.id.set_pages);
        mainPage  = sheet.findViewById(R.id.set_page_main);
        langPage  = sheet.findViewById(R.id.set_page_lang);
        themePage = sheet.findViewById(R.id.set_page_theme);
        colorPage = sheet.findViewById(R.id.set_page_color);
        currentPage = mainPage;
        langValue  = sheet.findViewById(R.id.set_lang_value);
        themeValue = sheet.findViewById(R.id.set_theme_value);
        colorValue = sheet.findViewById(R.id.set_color_value);
        colorDot    = sheet.findViewById(R.id.set_color_dot);

        final int bottomBase = sheet.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(sheet, new InsetsPaddingListener(bottomBase, 6));

        View closeBtn = sheet.findViewById(R.id.set_close);
        View backBtn  = sheet.findViewById(R.id.set_back);
        View colorBack = sheet.findViewById(R.id.set_back_color);
        View backThemeBtn = sheet.findViewById(R.id.set_back_theme);
        View rowLang  = sheet.findViewById(R.id.set_row_lang);
        View rowTheme = sheet.findViewById(R.id.set_row_theme);
        View rowColor = sheet.findViewById(R.id.set_row_color);
        View[] noopViews = {
            closeBtn, backBtn, backThemeBtn, colorBack, rowLang, rowTheme, rowColor
        };
        for (int i = 0; i < noopViews.length; i++) {
            noopViews[i].setOnTouchListener(new NoOpTouchListener(10));
        }
        closeBtn.setOnClickListener(v -> dismiss());
        // All three back buttons return to mainPage. switchPage treats mainPage as backward and
        // any other target as forward.
        backBtn.setOnClickListener(v -> switchPage(mainPage));
        backThemeBtn.setOnClickListener(v -> switchPage(mainPage));
        rowLang.setOnClickListener(v -> switchPage(langPage));
        rowTheme.setOnClickListener(v -> switchPage(themePage));
        rowColor.setOnClickListener(v -> switchPage(colorPage));
        colorBack.setOnClickListener(v -> switchPage(mainPage));

        LinearLayout langBox = sheet.findViewById(R.id.set_lang_box);
        LinearLayout langRow = null;
        // Cells go two per row. An even index starts a new horizontal row with an 8 dp top gap,
        // and an odd index gets an 8 dp start margin as the column gap. With 11 cells, indices 0
        // to 9 fill five rows and index 10 starts a sixth row alone.
        for (int i = 0; i < 11; i++) {
            if (i % 2 == 0) {
                langRow = new LinearLayout(mainActivity);
                langRow.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
                rowLp.topMargin = dp(8);
                langBox.addView(langRow, rowLp);
            }
            LinearLayout.LayoutParams cellLp = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            if (i % 2 == 1) cellLp.setMarginStart(dp(8));
            final String code = MediaUtils.LANGUAGE_CODES[i];
            Context c = getContext();
            ZyBox cell = ZyBox.create(c, 16f, false, 1.0f);
            cell.setPadding(dp(12), dp(12), dp(10), dp(12));
            LinearLayout cellRow = new LinearLayout(c);
            cellRow.setOrientation(LinearLayout.HORIZONTAL);
            cellRow.setGravity(Gravity.CENTER_VERTICAL);

            ZyTextView tag = new ZyTextView(c);
            // Finds the first index whose code equals this cell's code. Because code is
            // LANGUAGE_CODES[i], the result is i unless the same code appears earlier, and 0 if
            // nothing matches.
            int tagIdx = 0;
            for (int k = 0; k < 11; k++) {
                if (MediaUtils.LANGUAGE_CODES[k].equals(code)) { tagIdx = k; break; }
            }
            tag.setText(MediaUtils.COUNTRY_CODES[tagIdx]);
            tag.setTypeface(FontUtils.getFont(c, R.font.oxanium_bold));
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
            tag.setTextColor(c.getColor(R.color.zy_white_60));
            cellRow.addView(tag, new LinearLayout.LayoutParams(
                dp(22), LinearLayout.LayoutParams.WRAP_CONTENT));

            ZyTextView name = new ZyTextView(c);
            // Same lookup as for the tag, this time picking the display name.
            int nameIdx = 0;
            for (int k = 0; k < 11; k++) {
                if (MediaUtils.LANGUAGE_CODES[k].equals(code)) { nameIdx = k; break; }
            }
            name.setText(MediaUtils.LANGUAGE_NAMES[nameIdx]);
            name.setTypeface(FontUtils.getFont(c, R.font.chakra_petch_semibold));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            name.setTextColor(c.getColor(R.color.zy_text));
            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            nameLp.setMarginStart(dp(6));
            nameLp.setMarginEnd(dp(6));
            cellRow.addView(name, nameLp);

            // The inner dot is the view that updateOption scales between 0 and 1 to show the
            // selection, while the ring's border color changes alongside it.
            ZyBox ring = ZyBox.create(c, 10f, false, 1.5f);
            ZyBox dot  = ZyBox.create(c, 4.5f, false, 0f);
            dot.setBg(accentFill);
            ring.addView(dot, new FrameLayout.LayoutParams(
                dp(9), dp(9), Gravity.CENTER));
            cellRow.addView(ring, new LinearLayout.LayoutParams(dp(20), dp(20)));
            cell.addView(cellRow, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Marks the cell with animation first, then hands the tag to AppCompat as the
            // application locale list.
            cell.setOnClickListener(v -> { applyLanguage(code, true); AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code)); });
            cell.setOnTouchListener(new NoOpTouchListener(10));
            langBoxes[i] = cell;
            langRings[i] = ring;
            langDots[i]  = dot;
            langRow.addView(cell, cellLp);
        }
        // Filler so the last row keeps the column proportions.
        LinearLayout.LayoutParams fillerLp = new LinearLayout.LayoutParams(
            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        // With 11 cells the last row holds only index 10. This weight-1 filler, with the same 8 dp
        // start margin, takes the right column, so the lone cell keeps half the width instead of
        // stretching across the row.
        fillerLp.setMarginStart(dp(8));
        langRow.addView(new View(mainActivity), fillerLp);
        // The starting selection comes from the device language, not from a saved choice.
        // applyLanguage runs only after every cell is stored in the arrays it iterates.
        String fromDevice = MediaUtils.getDeviceLanguageCode();
        applyLanguage(fromDevice, false);

        // Theme page: a light and a dark preview card side by side.
        // The LinearLayout container keeps weight-equal columns and their gap.
        LinearLayout themeBox = sheet.findViewById(R.id.set_theme_box);
        ZyBox themeCard = ZyBox.create(mainActivity, 20f, false, 1.0f);
        themeCard.setBg(surfaceColor);
        themeCard.setBorderColor(borderSoft);
        themeCard.setPadding(dp(12), dp(12), dp(12), dp(12));
        LinearLayout themeRow = new LinearLayout(mainActivity);
        themeRow.setOrientation(LinearLayout.HORIZONTAL);
        // Slot 0 previews the dark look and slot 1 the light one, because each mode == 1 test
        // picks the light resources. Slot i is marked when applyTheme receives mode i.
        for (int i = 0; i < 2; i++) {
            LinearLayout.LayoutParams slotLp = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            if (i == 1) slotLp.setMarginStart(dp(10));
            final int mode = i;
            Context c = getContext();
            ZyBox box = ZyBox.create(c, 16f, false, 1.5f);
            box.setPadding(dp(8), dp(8), dp(8), dp(8));
            LinearLayout opt = new LinearLayout(c);
            opt.setOrientation(LinearLayout.VERTICAL);

            ZyBox artFrame = ZyBox.create(c, 11f, false, 0f);
            artFrame.setBg(c.getColor(mode == 1
                ? R.color.zy_pv_light_bg : R.color.zy_pv_dark_bg));
            artFrame.setPadding(dp(9), dp(9), dp(9), dp(9));

            LinearLayout art = new LinearLayout(c);
            art.setOrientation(LinearLayout.VERTICAL);
            LinearLayout artBar = new LinearLayout(c);
            // With a weight sum of 100 and a single child of weight 48, the top bar of the mini
            // preview spans 48 percent of its row and leaves the rest empty.
            artBar.setWeightSum(100f);
            artBar.addView(createDot(
                mode == 1 ? R.color.zy_pv_light_a : R.color.zy_pv_dark_a, 3f),
                    new LinearLayout.LayoutParams(0, dp(9), 48f));
            art.addView(artBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams artCardLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(34));
            artCardLp.topMargin = dp(6);
            art.addView(createDot(
                mode == 1 ? R.color.zy_pv_light_card : R.color.zy_pv_dark_card, 8f),
                    artCardLp);
            LinearLayout.LayoutParams artBarLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(20));
            artBarLp.topMargin = dp(6);
            art.addView(createDot(
                mode == 1 ? R.color.zy_pv_light_b : R.color.zy_pv_dark_b, 6f),
                    artBarLp);
            artFrame.addView(art, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            opt.addView(artFrame, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(96)));

            LinearLayout labelRow = new LinearLayout(c);
            labelRow.setOrientation(LinearLayout.HORIZONTAL);
            labelRow.setGravity(Gravity.CENTER_VERTICAL);
            labelRow.setPadding(dp(2), 0, dp(2), dp(2));
            ZyBox ring = ZyBox.create(c, 9f, true, 1.5f);
            ImageView check = new ImageView(c);
            check.setImageResource(R.drawable.ic_check);
            check.setColorFilter(c.getColor(R.color.zy_on_accent));
            check.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            ring.addView(check, new FrameLayout.LayoutParams(
                dp(13), dp(13), Gravity.CENTER));
            labelRow.addView(ring, new LinearLayout.LayoutParams(dp(18), dp(18)));
            ZyTextView lbl = createText(c, mode == 1
                ? R.string.st_theme_light : R.string.st_theme_dark,
                    R.font.chakra_petch_semibold, 14f, R.color.zy_text);
            LinearLayout.LayoutParams lblLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lblLp.setMarginStart(dp(8));
            labelRow.addView(lbl, lblLp);
            LinearLayout.LayoutParams lblRowLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lblRowLp.topMargin = dp(10);
            opt.addView(labelRow, lblRowLp);

            box.addView(opt, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Restyles the cards with animation at once, then posts the follow-up action after 220
            // ms, the same length as the card animation, so it runs at about the moment that
            // animation ends.
            box.setOnClickListener(v -> { applyTheme(mode, true); postDelayed(new ActionRunnable2(mode, 10, this), 220L); });
            box.setOnTouchListener(new NoOpTouchListener(10));
            themeBoxes[i] = box;
            themeRings[i] = ring;
            themeChecks[i] = check;
            themeRow.addView(box, slotLp);
        }
        themeCard.addView(themeRow, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardLp.topMargin = dp(18);
        themeCard.setLayoutParams(cardLp);
        themeBox.addView(themeCard);
        ZyTextView themeNote = createText(mainActivity, R.string.st_theme_note, R.font.chakra_petch_regular, 12f, R.color.zy_text_dim);
        themeNote.setLineSpacing(0f, 1.2f);
        LinearLayout.LayoutParams noteLp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        noteLp.topMargin = dp(8);
        noteLp.setMarginStart(dp(4));
        noteLp.setMarginEnd(dp(4));
        themeBox.addView(themeNote, noteLp);
        // Marks the starting card from AppUtils.getThemeMode without animation; both theme arrays
        // are fully filled by this point.
        applyTheme(AppUtils.getThemeMode(mainActivity), false);

        LinearLayout colorBox = sheet.findViewById(R.id.set_color_box);
        // Each color option stacks vertically with an 8 dp top margin, and index 0 also gets the
        // default tag after its name.
        for (int i = 0; i < 5; i++) {
            final int idx = i;
            Context c = getContext();
            ZyBox opt = ZyBox.create(c, 18f, false, 1.0f);
            opt.setPadding(dp(14), dp(12), dp(16), dp(12));
            LinearLayout row = new LinearLayout(c);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);

            View swatch = new View(c);
            // The swatch uses the rounded-rectangle form of the gradient; the value dot on the
            // main page uses the circular form.
            swatch.setBackground(makeGradient(idx, false));
            swatch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            row.addView(swatch, new LinearLayout.LayoutParams(dp(40), dp(26)));

            ZyTextView lbl = createText(c, BundleUtils.COLOR_NAMES[idx],
                R.font.chakra_petch_semibold, 15f, R.color.zy_text);
            LinearLayout.LayoutParams lblLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lblLp.setMarginStart(dp(12));
            row.addView(lbl, lblLp);

            if (idx == 0) {
                ZyTextView tag = createText(c, R.string.st_oc_default,
                    R.font.chakra_petch_regular, 12f, R.color.zy_text_dim);
                LinearLayout.LayoutParams tagLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tagLp.setMarginStart(dp(8));
                row.addView(tag, tagLp);
            }

            // A zero-width, weight-1 spacer pushes the selection ring to the end of the row
            // whatever the label length.
            row.addView(new View(c), new LinearLayout.LayoutParams(
                0, 1, 1.0f));

            ZyBox ring = ZyBox.create(c, 11f, false, 1.5f);
            ZyBox d    = ZyBox.create(c, 5f, false, 0f);
            d.setBg(accentFill);
            ring.addView(d, new FrameLayout.LayoutParams(
                dp(10), dp(10), Gravity.CENTER));
            row.addView(ring, new LinearLayout.LayoutParams(dp(22), dp(22)));

            opt.addView(row, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams optLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            optLp.topMargin = dp(8);
            opt.setLayoutParams(optLp);

            // Applies the selection with animation, then stores the index through BundleUtils. The
            // constructor takes its starting index from BundleUtils.getColorIndex.
            opt.setOnClickListener(v -> { applyColorTheme(idx, true); BundleUtils.saveColorIndex(c, idx); });
            opt.setOnTouchListener(new NoOpTouchListener(10));
            colorBoxes[i] = opt;
            colorRings[i] = ring;
            colorDots[i]  = d;
            colorBox.addView(opt);
        }
        applyColorTheme(BundleUtils.getColorIndex(mainActivity), false);

        // The main page in the layout must be a LinearLayout for this cast. createRow appends the
        // extra rows after the children it already has.
        LinearLayout mainBox = (LinearLayout) mainPage;
        ZyBox manageRow = createRow(mainBox,
            R.string.pm_manage, R.string.pm_manage_sub);
        manageRow.setOnClickListener(new SheetClickListener(this, 1));

        // The ad-privacy row is added only when the status read through the lazy privacy value
        // equals 3. Otherwise the main page ends with the manage row.
        if (((PrivacyState) ((LazyValue) ServiceHolder2.get(mainActivity).privacySource).get()).getOptionsStatus()
                == 3) {
            ZyBox privacyRow = createRow(mainBox,
                R.string.st_ad_privacy, R.string.st_ad_privacy_sub);
            privacyRow.setOnClickListener(new ActivityClickListener(mainActivity, 3));
        }
    }

    /**
     * Shared text factory: textRes is a string resource, fontRes is loaded through FontUtils, size
     * is in sp, and colorRes is resolved against the given context.
     */
    public static ZyTextView createText(Context context, int textRes, int fontRes,
                                        float size, int colorRes) {
        ZyTextView view = new ZyTextView(context);
        view.setText(textRes);
        view.setTypeface(FontUtils.getFont(context, fontRes));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setTextColor(context.getColor(colorRes));
        return view;
    }

    /**
     * Builds a plain filled ZyBox, used for the blocks of the theme preview art. radiusDp is
     * passed straight to ZyBox.create.
     */
    public final ZyBox createDot(int colorRes, float radiusDp) {
        ZyBox view = ZyBox.create(getContext(), radiusDp, false, 0f);
        view.setBg(getContext().getColor(colorRes));
        return view;
    }

    /**
     * Builds a titled row with a detail line and a trailing chevron, appends it to parent with an
     * 8 dp top margin, and returns it so the caller can attach the click listener. The text stack
     * takes weight 1 with zero width, so the chevron keeps its 18 dp slot at the end however long
     * the text is.
     */
    public final ZyBox createRow(LinearLayout parent, int titleRes, int detailRes) {
        Context context = getContext();
        ZyBox row = ZyBox.create(context, 18f, false, 1.0f);
        row.setBg(surfaceColor);
        row.setBorderColor(borderSoft);
        row.setPadding(dp(16), dp(14), dp(12), dp(14));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout textStack = new LinearLayout(context);
        textStack.setOrientation(LinearLayout.VERTICAL);
        ZyTextView title = createText(context, titleRes, R.font.chakra_petch_semibold, 15f, R.color.zy_text);
        textStack.addView(title);
        ZyTextView detail = createText(context, detailRes, R.font.chakra_petch_regular, 12f, R.color.zy_text_dim);
        LinearLayout.LayoutParams detailLp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        detailLp.topMargin = dp(2);
        textStack.addView(detail, detailLp);
        content.addView(textStack, new LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.ic_chevron_right);
        arrow.setColorFilter(context.getColor(R.color.zy_white_60));
        arrow.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        LinearLayout.LayoutParams arrowLp = new LinearLayout.LayoutParams(dp(18), dp(18));
        arrowLp.setMarginStart(dp(6));
        content.addView(arrow, arrowLp);
        row.addView(content, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowLp.topMargin = dp(8);
        parent.addView(row, rowLp);
        row.setOnTouchListener(new NoOpTouchListener(10));
        return row;
    }

    /**
     * Builds a top-left to bottom-right gradient from the three color resources in
     * BundleUtils.COLOR_STOPS[colorIndex], so colorIndex must select a row with at least three
     * stops. circle true gives the oval used for the main page dot; false gives an 8 dp rounded
     * rectangle.
     */
    public final GradientDrawable makeGradient(int colorIndex, boolean circle) {
        GradientDrawable drawable = new GradientDrawable(
            GradientDrawable.Orientation.TL_BR, new int[] {
                getContext().getColor(BundleUtils.COLOR_STOPS[colorIndex][0]),
                getContext().getColor(BundleUtils.COLOR_STOPS[colorIndex][1]),
                getContext().getColor(BundleUtils.COLOR_STOPS[colorIndex][2])
            });
        if (circle) {
            drawable.setShape(GradientDrawable.OVAL);
        } else {
            drawable.setCornerRadius(dp(8));
        }
        // Math.max keeps the stroke at least one pixel wide. At density 0.4, dp(1) rounds 0.4 down
        // to 0, and the max raises it to 1.
        drawable.setStroke(Math.max(1, dp(1)), borderSoft);
        return drawable;
    }

    /**
     * Restyles one selectable cell. A selected cell gets the soft accent background, the accent
     * border and an accent ring; an unselected cell gets the surface color and muted borders.
     * check is shown at scale 1 or hidden at scale 0.
     */
    public final void updateOption(ZyBox box, ZyBox ring, View check,
                                   boolean selected, boolean animate) {
        int backgroundTarget = selected ? accentSoft   : surfaceColor;
        int boxBorderTarget  = selected ? accentBorder : borderSoft;
        int ringBorderTarget = selected ? accentColor : mutedBorder;
        if (!animate) {
            box.setBg(backgroundTarget);
            box.setBorderColor(boxBorderTarget);
            ring.setBorderColor(ringBorderTarget);
            check.setScaleX(selected ? 1f : 0f);
            check.setScaleY(selected ? 1f : 0f);
            return;
        }
        // The start values are read from the views as they are now, rather than assumed from the
        // opposite state.
        int backgroundFrom = box.getBg();
        int borderFrom = box.getBorderColor();
        int ringBorderFrom = ring.getBorderColor();
        AnimUtils.animate(0f, 1f, 220L, 0L, Interpolators.STANDARD,
            new ToggleAnimListener(
                box, backgroundFrom, backgroundTarget,
                borderFrom, boxBorderTarget,
                ring, ringBorderFrom, ringBorderTarget, 1));
        // The check scales with POP when it appears and with STANDARD when it disappears, over the
        // same 220 ms as the color animation.
        check.animate().scaleX(selected ? 1f : 0f)
            .scaleY(selected ? 1f : 0f).setDuration(220)
            .setInterpolator(selected ? Interpolators.POP : Interpolators.STANDARD)
            .start();
    }

    // Theme cards: the selected one gets a filled background and accent outline
    // and its check fades in; the others fade out.
    public final void applyTheme(int mode, boolean animate) {
        // Any mode other than 1 shows the dark label. A mode outside 0 and 1 marks no card, since
        // on is true only when i equals mode.
        int themeLabel = (mode == 1) ? R.string.st_theme_light : R.string.st_theme_dark;
        themeValue.setText(themeLabel);
        for (int i = 0; i < 2; i++) {
            boolean on = (i == mode);
            ZyBox box = themeBoxes[i];
            ZyBox ring = themeRings[i];
            View check = themeChecks[i];
            // Unselected cards and rings use fully transparent 0x00000000 as their fill.
            int bgTarget     = on ? chipSelected : 0x00000000;
            int boxBdrTarget = on ? accentFill   : borderSoft;
            int rgTarget     = on ? accentFill   : 0x00000000;
            int rgBdrTarget  = on ? accentFill : mutedBorder;
            // Without animation every value is set directly and the check alpha snaps to 1 or 0;
            // continue then moves on to the next card.
            if (!animate) {
                box.setBg(bgTarget);
                box.setBorderColor(boxBdrTarget);
                ring.setBg(rgTarget);
                ring.setBorderColor(rgBdrTarget);
                check.setAlpha(on ? 1f : 0f);
                continue;
            }
            // Current values are captured per card as the animation's start points, so each of the
            // two cards runs its own listener and animation.
            int bgFrom     = box.getBg();
            int bdrFrom    = box.getBorderColor();
            int rgFrom     = ring.getBg();
            int rgBdrFrom  = ring.getBorderColor();
            float checkFrom = check.getAlpha();
            AnimUtils.animate(0f, 1f, 220L, 0L, Interpolators.STANDARD,
                new ThemeAnimListener(
                    box, bgFrom, bgTarget, bdrFrom, boxBdrTarget,
                    ring, rgFrom, rgTarget, rgBdrFrom, rgBdrTarget,
                    check, checkFrom, on));
        }
    }

    public final void applyColorTheme(int colorIndex, boolean animate) {
        // colorIndex indexes both COLOR_NAMES and COLOR_STOPS, so it must be in range for both.
        // Exactly one of the five options is marked when it lies between 0 and 4.
        int colorLabel = BundleUtils.COLOR_NAMES[colorIndex];
        colorValue.setText(colorLabel);
        colorDot.setBackground(makeGradient(colorIndex, true));
        for (int i = 0; i < 5; i++) {
            updateOption(colorBoxes[i], colorRings[i], colorDots[i], i == colorIndex, animate);
        }
    }

    /**
     * Finds the index of languagecode for the label, defaulting to 0. An unknown code therefore
     * shows the first language name while no cell is marked, because each cell compares its own
     * code directly.
     */
    public final void applyLanguage(String languagecode, boolean animate) {
        String[] codes = MediaUtils.LANGUAGE_CODES;
        String[] names = MediaUtils.LANGUAGE_NAMES;
        int idx = 0;
        for (int i = 0; i < 11; i++) {
            if (codes[i].equals(languagecode)) { idx = i; break; }
        }
        String name = names[idx];
        langValue.setText(name);
        for (int i = 0; i < 11; i++) {
            updateOption(langBoxes[i], langRings[i], langDots[i], codes[i].equals(languagecode), animate);
        }
    }

    public final void dismiss() {
        // Ignored when the panel is already closed or while any transition runs.
        if (!open || animating) return;
        animating = true;
        final View sheetV = sheet;
        // Slides the panel down from its current offset by its own height over 450 ms while the
        // scrim fades to 0 in parallel. For example, a 900 px tall panel at translationY 0 ends at
        // 900.
        AnimUtils.animate(sheetV.getTranslationY(), sheetV.getHeight(), 450L,
            0L, Interpolators.SLIDE,
            new ViewAnimator(sheetV, 1));
        final View scrimV = scrim;
        AnimUtils.animate(scrimV.getAlpha(), 0f, 450L, 0L, Interpolators.STANDARD,
            new ViewAnimator(scrimV, 0));
        // Runs after the same 450 ms. It clears both flags, hides the whole view, and undoes the
        // slide and any page offsets, so the next showing starts at rest on the main page with the
        // container wrapping its content again.
        postDelayed(() -> {
            open = false;
            animating = false;
            setVisibility(GONE);
            sheetV.setTranslationY(0f);
            pagesContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mainPage.setVisibility(VISIBLE);
            mainPage.setTranslationX(0f);
            mainPage.setAlpha(1f);
            if (langPage != null)  { langPage.setVisibility(GONE);  langPage.setTranslationX(0f);  langPage.setAlpha(1f); }
            if (themePage != null) { themePage.setVisibility(GONE); themePage.setTranslationX(0f); themePage.setAlpha(1f); }
            if (colorPage != null) { colorPage.setVisibility(GONE); colorPage.setTranslationX(0f); colorPage.setAlpha(1f); }
            currentPage = mainPage;
        }, 450L);
    }

    // Swaps pages with a short slide and fade; the container height goes from
    // its current height to the measured height of the incoming page.
    public final void switchPage(View target) {
        // Ignored during any transition, or when the target is already the current page.
        if (animating || target == currentPage) return;
        animating = true;
        final View from = currentPage;
        currentPage = target;
        // Any page other than mainPage counts as forward. The incoming page starts to the right
        // (positive translation) when a sub-page opens and to the left when going back. At density
        // 2.75 the offset is 2.75 × 24 = 66 px.
        final boolean forward = (target != mainPage);
        final float direction = forward ? 1f : -1f;
        final float distance = density * 24f;
        final View cp = pagesContainer;
        // h0 is the container's height now, and h1 is the height target needs at the container's
        // exact width with unconstrained height. The listener moves the container between the two.
        // Calling measure directly works even while target is still GONE.
        final int h0 = cp.getHeight();
        target.measure(
            MeasureSpec.makeMeasureSpec(cp.getWidth(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final int h1 = target.getMeasuredHeight();
        final ViewGroup.LayoutParams cpLp = cp.getLayoutParams();
        // The incoming page is made visible, transparent and offset before the animation begins,
        // so its first frame does not flash at full opacity in place.
        target.setVisibility(VISIBLE);
        target.setAlpha(0f);
        target.setTranslationX(direction * distance);
        AnimUtils.animate(0f, 1f, 320L, 0L,
            Interpolators.SLIDE,
            new PageSwitchAnimListener(
                this, from, direction, distance, target, cpLp, h0, h1));
        // Posted 10 ms after the 320 ms animation's length. It hides the outgoing page, clears its
        // offset, and returns the container to WRAP_CONTENT so later content changes resize it;
        // only then does animating clear.
        postDelayed(() -> {
            from.setVisibility(GONE);
            from.setTranslationX(0f);
            cpLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            cp.requestLayout();
            animating = false;
        }, 330L);
    }

    /**
     * Rounds to the nearest pixel. For example, 9 dp at density 2.625 gives 23.625, which rounds
     * to 24.
     */
    public final int dp(float v) { return Math.round(v * density); }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        return open && super.dispatchTouchEvent(ev);
    }
}
