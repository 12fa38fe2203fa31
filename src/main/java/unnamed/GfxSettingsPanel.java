/*
 * Binds a per-game graphics settings screen to a stored profile and lets the user pick which game
 * it applies to. The constructor resolves colors and views, configures both sliders and wires
 * click listeners. bindSettings needs deviceInfo and all six selector fields set. It loads the
 * profile for selectedGameId into the shared settings object and pushes its values into selectors,
 * sliders, toggles and subtitles, and saveSettings writes that same object back. The game dropdown
 * is built by populateGameList when setDropdownOpen opens it, and icons are loaded on a single
 * background thread and cached by package name.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.ui.FitFrame;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.ZyTextView;
import com.selderel.optimize.ui.gamespace.GfxSlider;
import com.selderel.optimize.ui.gamespace.SatPreviewView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GfxSettingsPanel {
    /**
     * Handler bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread, so queued icon loads run one at a time in submission order.
     */
    public final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
    public final View rootView;

    public final Context appContext;
    public final Context context;
    public final GameLibrary gameLibrary;
    public final float density;
    public final AccessManager gpuInfo;
    public final LayoutInflater inflater;

    /**
     * Colors are resolved once here from the constructing context and are not re-read afterwards.
     */
    public final int accentColor, accentDimColor, accentFaintColor, whiteFaintColor, textSoftColor, disabledColor, textHighColor, textDimColor, greenColor;
    public final int whiteSoftColor, whiteBorderColor, accentBorderColor, textMuteColor;
    public final int goldColor, goldFaintColor, goldBorderColor, goldLockedColor;

    public final View panelRoot;
    public final ZyBox chipBox;
    public final ImageView chipIcon;
    public final TextView chipName;
    public final View chipArrow;
    public final View dropLayer;
    public final ZyBox dropBox;
    public final TextView dropLabel;
    public final LinearLayout dropList;
    public final ScrollView dropScroll;
    public final ZyBox bannerBox;
    public final View cardsView;

    public final TextView hzSub, cmSub, fpsSub, drvSub;
    public final TextView satText, resText;
    public final GfxSlider satSlider, resSlider;
    public final SatPreviewView satPreview;
    public final View resControl;

    public final ZyBox msaaTrack, msaaKnob, fixedTrack, fixedKnob;
    public final View msaaRow, fixedRow;
    public final TextView satTitle, resTitle, msaaTitle, animTitle;
    /**
     * Plain title texts captured before any badge is added, so each bind can restore them instead
     * of appending the premium badge again.
     */
    public final CharSequence satTitleText, resTitleText, msaaTitleText, animTitleText;

    public ChoiceRow hzSelector;
    public ChoiceRow cmSelector;
    public ChoiceRow fpsSelector;
    public ChoiceRow driverSelector;
    public ChoiceRow msaaSelector;
    public ChoiceRow fixedSelector;

    /**
     * Replaced on every bindSettings; saveSettings persists whatever this object holds at that
     * moment.
     */
    public PlaybackConfig settings = new PlaybackConfig();
    public SettingFlags overrides = new SettingFlags();
    public String selectedGameId;
    /**
     * Each override flag is recomputed in bindSettings and decides which of two fields in settings
     * the matching control reads.
     */
    public boolean satOverride, cmOverride, fpsOverride, resOverride, premium;
    public DeviceSupport deviceInfo;
    /**
     * dropdownOpen guards setDropdownOpen against repeated open or close calls with the same
     * value.
     */
    public boolean dropdownOpen, pendingSync, pendingAnim;
    public final HashMap iconCache = new HashMap<String, Drawable>();

    public GfxSettingsPanel(View root, GameLibrary library) {
        Context ctx = root.getContext();
        this.rootView = root;
        this.appContext = ctx.getApplicationContext();
        this.context = ctx;
        this.gameLibrary = library;

        this.density = context.getResources().getDisplayMetrics().density;
        this.gpuInfo = AccessManager.getInstance(appContext);
        this.inflater = LayoutInflater.from(context);

        if (root instanceof FitFrame) ((FitFrame) root).setDesignSize(807f);

        accentColor = context.getColor(R.color.zy_accent); accentDimColor = context.getColor(R.color.zy_accent_16); accentFaintColor = context.getColor(R.color.zy_accent_10);
        whiteFaintColor = context.getColor(R.color.zy_white_04); textSoftColor = context.getColor(R.color.zy_text_soft); disabledColor = context.getColor(R.color.zy_gf_dis);
        textHighColor = context.getColor(R.color.zy_text_hi); textDimColor = context.getColor(R.color.zy_text_dim); greenColor = context.getColor(R.color.zy_pf_green);
        whiteSoftColor = context.getColor(R.color.zy_white_06); whiteBorderColor = context.getColor(R.color.zy_white_14); accentBorderColor = context.getColor(R.color.zy_accent_25);
        textMuteColor = context.getColor(R.color.zy_text_mute); goldColor = context.getColor(R.color.zy_gold); goldFaintColor = context.getColor(R.color.zy_gold_12);
        goldBorderColor = context.getColor(R.color.zy_gold_35); goldLockedColor = context.getColor(R.color.zy_gold_locked);

        panelRoot = root.findViewById(R.id.gf_root);
        chipBox = root.findViewById(R.id.gf_chip); chipIcon = root.findViewById(R.id.gf_chip_icon); chipName = root.findViewById(R.id.gf_chip_name); chipArrow = root.findViewById(R.id.gf_chip_arrow);
        dropLayer = root.findViewById(R.id.gf_drop_layer); dropBox = root.findViewById(R.id.gf_drop); dropLabel = root.findViewById(R.id.gf_drop_label); dropList = root.findViewById(R.id.gf_drop_list); dropScroll = root.findViewById(R.id.gf_drop_scroll);
        bannerBox = root.findViewById(R.id.gf_banner); cardsView = root.findViewById(R.id.gf_cards);

        hzSub = root.findViewById(R.id.gf_hz_sub); cmSub = root.findViewById(R.id.gf_cm_sub); fpsSub = root.findViewById(R.id.gf_fps_sub); drvSub = root.findViewById(R.id.gf_drv_sub);
        satText = root.findViewById(R.id.gf_sat_txt); resText = root.findViewById(R.id.gf_res_txt);
        satSlider = root.findViewById(R.id.gf_sat); satPreview = root.findViewById(R.id.gf_sat_prev); resSlider = root.findViewById(R.id.gf_res); resControl = root.findViewById(R.id.gf_res_ctrl);

        msaaTrack = root.findViewById(R.id.gf_msaa_track); msaaKnob = root.findViewById(R.id.gf_msaa_knob);
        fixedTrack = root.findViewById(R.id.gf_fixed_track); fixedKnob = root.findViewById(R.id.gf_fixed_knob);
        msaaRow = root.findViewById(R.id.gf_msaa_row); fixedRow = root.findViewById(R.id.gf_fixed_row);
        satTitle = root.findViewById(R.id.gf_sat_title); resTitle = root.findViewById(R.id.gf_res_title); msaaTitle = root.findViewById(R.id.gf_msaa_title); animTitle = root.findViewById(R.id.gf_anim_title);

        // Read before bindSettings can modify the titles, so these hold the layout's original
        // text.
        satTitleText = satTitle.getText(); resTitleText = resTitle.getText(); msaaTitleText = msaaTitle.getText(); animTitleText = animTitle.getText();

        chipIcon.setOutlineProvider(new RoundedOutline(this, 0)); chipIcon.setClipToOutline(true);
        // Both sliders need their ancestors unclipped before first draw so their content is not
        // cut off at parent bounds.
        unclipParents(satSlider); unclipParents(resSlider);

        // Saturation is shown as a multiplier from 0.8 to 2.0 in steps of 0.1, while the profile
        // stores ten times that value, as in bindSettings.
        satSlider.minValue = 0.8f; satSlider.maxValue = 2.0f; satSlider.step = 0.1f; satSlider.invalidate();
        satSlider.setListener(new SliderListener(this, 0));

        // Resolution is a percentage from 50 to 100 in steps of 5.
        resSlider.minValue = 50; resSlider.maxValue = 100; resSlider.step = 5; resSlider.invalidate();
        resSlider.setListener(new SliderListener(this, 7));

        chipBox.setOnClickListener(new PanelClickListener(this, 0));
        dropLayer.setOnClickListener(new PanelClickListener(this, 1));
        root.findViewById(R.id.gf_reset).setOnClickListener(new PanelClickListener(this, 2));
        root.findViewById(R.id.gf_banner_go).setOnClickListener(new ClickHandler(library, 4));

        msaaRow.setOnClickListener(new PanelClickListener(this, 3));
        fixedRow.setOnClickListener(new PanelClickListener(this, 4));
    }

    /**
     * Children are updated before the group itself, so a whole subtree ends in the same enabled
     * state.
     */
    public static void setEnabledRecursive(View view, boolean enabled) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) setEnabledRecursive(group.getChildAt(i), enabled);
        }
        view.setEnabled(enabled);
    }

    /**
     * Null is shown as empty text, and both null and empty hide the view so it takes no space.
     */
    public static void setTextOrHide(TextView view, String text) {
        view.setText(text != null ? text : "");
        view.setVisibility(text != null && !text.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Size is in scale-independent pixels, so it follows the user's font scale setting.
     */
    public static ZyTextView createStyledText(Context ctx, String text, float size, int font) {
        ZyTextView view = new ZyTextView(ctx, null);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setSingleLine(true);
        view.setGravity(Gravity.CENTER);
        view.setTypeface(FontLoader.getFont(ctx, font));
        return view;
    }

    // Lets the slider draw outside its parents, up to the scroll container.
    public static void unclipParents(GfxSlider slider) {
        View current = (View) slider.getParent();
        // Stops at the first ancestor with id gf_scroll and leaves that container's own clipping
        // untouched. With no such ancestor it walks to the top of the hierarchy.
        while (current != null && current.getId() != R.id.gf_scroll) {
            if (current instanceof ViewGroup) ((ViewGroup) current).setClipChildren(false);
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
    }

    /**
     * Returns without touching any view when deviceInfo is null, so it must be called again once
     * device info is available.
     */
    public void bindSettings() {
        if (deviceInfo == null) return;

        // With no selected game, every control shows a fresh default config.
        settings = selectedGameId != null ? GfxOverlayManager.loadGfxProfile(appContext, selectedGameId) : new PlaybackConfig();
        premium = ZyCore.premium();

        // Premium-only options fall back to their defaults.
        if (!premium) {
            settings.flagA = false; settings.modeC = 0;
        }

        // Each override is on only when flagF is set and the matching support flag in overrides is
        // true.
        resOverride = settings.flagF && overrides.motionSupported; satOverride = settings.flagF && overrides.saturationSupported; cmOverride = settings.flagF && overrides.colorSupported; fpsOverride = settings.flagF && overrides.fpsSupported;

        // Every fps option is disabled on an unsupported device. With fpsOverride on, option 3 is
        // also disabled within these four.
        for (int i = 0; i < 4; i++) ((boolean[]) fpsSelector.disabled)[i] = !deviceInfo.supported || (fpsOverride && i >= 3);

        AppEntry activeGame = null;
        if (selectedGameId != null) {
            // Linear search by package name. If nothing matches, the chip shows a dash.
            for (AppEntry entry : gameLibrary.games()) {
                if (entry.packageName.equals(selectedGameId)) { activeGame = entry; break; }
            }
        }

        chipName.setText(activeGame != null ? activeGame.label : "—");
        loadIcon(selectedGameId, chipIcon);

        int hzIndex = -1;
        // hzIndex stays -1 when samplingMode equals none of the four rates, and that -1 is passed
        // to select.
        for (int i = 0; i < 4; i++) if (GfxOverlayManager.REFRESH_RATES[i] == settings.samplingMode) { hzIndex = i; break; }

        hzSelector.select(hzIndex);
        cmSelector.select(cmOverride ? settings.modeS : settings.bitrateIndex);
        // In override mode a countT of 3 or more selects index 4, and lower values select
        // themselves.
        fpsSelector.select(fpsOverride ? (settings.countT >= 3 ? 4 : settings.countT) : settings.qualityLevel);
        msaaSelector.select(settings.modeA); fixedSelector.select(settings.modeB); driverSelector.select(settings.modeC);

        // Passing null clears any lock state a previous bind left on the sliders.
        satSlider.setLocked(null); resSlider.setLocked(null);
        // Titles are reset from the captured originals each time. The two premium-gated titles get
        // a badge only when not premium.
        satTitle.setText(satTitleText); resTitle.setText(resTitleText); setPremiumText(msaaTitle, msaaTitleText); setPremiumText(animTitle, animTitleText);

        // Driver label 0 keeps its color, and every later label turns gold when not premium.
        if (!premium) for (int i = 1; i < ((TextView[]) driverSelector.labels).length; i++) ((TextView[]) driverSelector.labels)[i].setTextColor(goldLockedColor);

        // The stored value is divided by ten. For example, a stored 12 puts the slider at 1.2.
        satSlider.setValue((satOverride ? settings.sizeR : settings.sampleRate) / 10f);
        resSlider.setValue(resOverride ? settings.thresholdQ : settings.bufferSize);
        updateSaturationText(); updateResolutionText();

        setToggleState(msaaTrack, msaaKnob, settings.flagA, false); setToggleState(fixedTrack, fixedKnob, settings.flagB, false);
        // The resolution slider works only when the device is supported and gpuInfo reports an
        // active method.
        resSlider.setEnabled(deviceInfo.supported && gpuInfo.getActiveMethod() != null);

        // With battery saver on, the Hz subtitle shows the saver notice instead of the
        // unsupported-rate list.
        boolean limitBatt = BatterySaverToggle.isHematEnabled(appContext);
        if (limitBatt && deviceInfo != null) {
            setTextOrHide(hzSub, context.getString(R.string.gs_limited_batt_saver));
        } else {
            String[] hz = new String[4]; boolean[] unsup = new boolean[4];
            // Rates become strings paired with their unsupported flags. For example, if only the
            // second and fourth are unsupported, the subtitle lists those two joined by " & " with
            // " Hz" appended.
            for (int i = 0; i < 4; i++) { hz[i] = String.valueOf(GfxOverlayManager.REFRESH_RATES[i]); unsup[i] = !deviceInfo.hzSupported[i]; }
            setTextOrHide(hzSub, buildUnsupportedText(hz, unsup, " Hz"));
        }
    }

    /**
     * Rebuilds every row from scratch on each call and loads each game's profile to decide whether
     * it shows as custom.
     */
    public void populateGameList() {
        List<AppEntry> games = gameLibrary.games();
        dropLabel.setText(context.getString(R.string.gs_library_count, games.size()));
        dropList.removeAllViews();

        for (int i = 0; i < games.size(); i++) {
            AppEntry entry = games.get(i);
            View row = inflater.inflate(R.layout.item_gf_game, dropList, false);

            // Adds a 2dp gap above every row except the first.
            if (i > 0) ((ViewGroup.MarginLayoutParams) row.getLayoutParams()).topMargin = Math.round(2 * density);

            boolean isSelected = entry.packageName.equals(selectedGameId);
            // A game counts as custom when its stored profile is not the default config.
            boolean isCustom = !GfxOverlayManager.loadGfxProfile(appContext, entry.packageName).isDefault();

            ((ZyBox) row).setBg(isSelected ? accentFaintColor : Color.TRANSPARENT);

            ImageView iconView = row.findViewById(R.id.gf_game_icon);
            iconView.setOutlineProvider(new RoundedOutline(this, 0)); iconView.setClipToOutline(true);
            loadIcon(entry.packageName, iconView);

            TextView nameView = row.findViewById(R.id.gf_game_name);
            nameView.setText(entry.label); nameView.setTextColor(isSelected ? accentColor : textHighColor);

            TextView subView = row.findViewById(R.id.gf_game_sub);
            subView.setText(context.getString(isCustom ? R.string.gs_custom_settings : R.string.gs_drv_default));
            subView.setTextColor(isCustom ? greenColor : textDimColor);

            row.findViewById(R.id.gf_game_check).setAlpha(isSelected ? 1f : 0f);
            // The row's click handler receives the game entry it represents.
            row.setOnClickListener(new ActionClickListener(2, this, entry));
            dropList.addView(row);
        }

        ViewGroup.LayoutParams params = dropScroll.getLayoutParams();
        // Beyond three games the list is capped at three 46dp rows and scrolls. For example, at
        // density 2 five games give a 276px height, while three or fewer wrap their content.
        params.height = games.size() > 3 ? Math.round(46 * 3 * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
        dropScroll.setLayoutParams(params);
    }

    /**
     * A null package clears the image. A cache hit is shown at once. Otherwise the image is
     * cleared and a background task is queued.
     */
    public void loadIcon(String pkg, ImageView imageView) {
        if (pkg == null) { imageView.setImageDrawable(null); return; }
        Drawable cached = (Drawable) iconCache.get(pkg);
        if (cached != null) { imageView.setImageDrawable(cached); return; }

        // The tag lets the background load check that the view still shows this package.
        imageView.setImageDrawable(null); imageView.setTag(pkg);
        ioExecutor.execute(new GfxIconTask(this, pkg, imageView));
    }

    public void updateResolutionText() {
        // The unsupported message replaces the percentage only when device info is known and
        // unsupported.
        boolean isUnsupported = deviceInfo != null && !deviceInfo.supported;
        if (isUnsupported) { resText.setText(context.getString(R.string.gs_not_supported)); return; }

        int value = resOverride ? settings.thresholdQ : settings.bufferSize;
        // For example, 75 shows "75%", while 100 adds the native-resolution label after a middle
        // dot.
        resText.setText(value + "%" + (value == 100 ? " · " + context.getString(R.string.gs_res_native) : ""));
    }

    public void updateSaturationText() {
        float value = (satOverride ? settings.sizeR : settings.sampleRate) / 10f;
        // Locale.US keeps the decimal point a dot on every device locale. For example, 1.2 shows
        // "1.2x".
        String text = String.format(Locale.US, "%.1fx", value);
        satText.setText(text);
        // The preview is updated together with the label, so both always show the same multiplier.
        satPreview.setSaturation(value);
    }

    /**
     * Saves nothing until a game is selected and device info is known. An open list is rebuilt so
     * its custom or default labels reflect the save.
     */
    public void saveSettings() {
        if (selectedGameId != null && deviceInfo != null) {
            GfxOverlayManager.saveGfxProfile(appContext, selectedGameId, settings);
            if (dropdownOpen) populateGameList();
        }
    }

    public void setDropdownOpen(boolean open) {
        // Nothing happens when the state is unchanged, or when opening with an empty library.
        if (open == dropdownOpen || (open && gameLibrary.games().isEmpty())) return;
        dropdownOpen = open;

        chipBox.setBg(open ? accentFaintColor : whiteFaintColor);
        // The arrow turns 180 degrees over 250ms when opening and back to 0 when closing.
        chipArrow.animate().rotation(open ? 180f : 0f).setDuration(250L).setInterpolator(Interpolators.STANDARD).start();

        // Closing only hides the layer and does not rebuild the list.
        if (!open) { dropLayer.setVisibility(View.GONE); return; }

        // The list is rebuilt before the layer is shown, so the selection and custom markers are
        // current.
        populateGameList();
        // Position of the chip relative to the panel root.
        float x = 0f, y = 0f;
        View current = chipBox;
        // Sums layout offsets from the chip up to panelRoot. Scroll positions and translations of
        // ancestors are not included.
        while (current != null && current != panelRoot) {
            x += current.getLeft(); y += current.getTop();
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }

        // Places the dropdown so its right edge lines up with the chip's right edge when the box
        // is 240dp wide. For example, a chip at x 500 with width 100 at density 2 gives 600 - 480
        // = 120.
        dropBox.setTranslationX(x + chipBox.getWidth() - 240f * density);
        // The top sits 46dp below the chip's top edge.
        dropBox.setTranslationY(y + 46f * density);
        dropLayer.setVisibility(View.VISIBLE);
    }

    public void setPremiumText(TextView view, CharSequence text) {
        if (premium) { view.setText(text); return; }
        // A space separates the title from the badge, and the span covers only the word PREMIUM.
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append(' ');
        int start = builder.length(); builder.append("PREMIUM");
        builder.setSpan(new PremiumSpan(this, view.getContext()), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);
    }

    public void setToggleState(ZyBox track, ZyBox knob, boolean isOn, boolean animate) {
        int trackBg = isOn ? accentBorderColor : whiteSoftColor;
        int trackStroke = isOn ? accentColor : whiteBorderColor;
        int knobBg = isOn ? accentColor : textMuteColor;
        // When on, the knob slides 18dp to the right, and when off it sits at 0.
        float trans = isOn ? 18 * density : 0f;

        // The immediate path is used during binding, so a freshly loaded state does not animate.
        if (!animate) {
            track.setBg(trackBg); track.setBorderColor(trackStroke);
            knob.setBg(knobBg); knob.setTranslationX(trans);
            return;
        }

        // Current colors are read before the animation starts, so the listener blends from what is
        // on screen, even mid-animation, to the new target colors.
        int oldTrackBg = track.getBg(); int oldTrackStroke = track.getBorderColor(); int oldKnobBg = knob.getBg();
        AnimUtils.animateValue(0f, 1f, 300L, 0L, Interpolators.BLEND, new ToggleAnimListener(track, oldTrackBg, trackBg, oldTrackStroke, trackStroke, knob, oldKnobBg, knobBg, 0));
        knob.animate().translationX(trans).setDuration(300L).setInterpolator(Interpolators.SLIDE).start();
    }

    /**
     * Returns null when nothing is disabled and a device-wide message when everything is.
     * Otherwise it joins the disabled options. For example, options a, b, c, d with b alone
     * enabled give "a, c & d" plus the suffix inside the unsupported-items string.
     */
    public String buildUnsupportedText(String[] options, boolean[] disabled, String suffix) {
        ArrayList<String> unsupported = new ArrayList<>();
        for (int i = 0; i < options.length; i++) {
            if (disabled[i]) unsupported.add(options[i]);
        }

        if (unsupported.isEmpty()) return null;
        if (unsupported.size() == options.length) return context.getString(R.string.gs_unsupported_device);

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < unsupported.size(); i++) {
            // Items are joined with commas, except that " & " goes before the last one.
            if (i > 0) builder.append(i == unsupported.size() - 1 ? " & " : ", ");
            builder.append(unsupported.get(i));
        }
        return context.getString(R.string.gs_unsupported_items, builder + suffix);
    }
}
