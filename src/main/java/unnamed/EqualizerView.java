/*
 * Builds and drives the sound equalizer overlay. The constructor copies mode, output and slot data
 * from the SaveData controller. It also loads localized strings, creates paints and pre-fits
 * labels to fixed widths. It then hosts an IntroPanel and a SoundGameView, with the StatusView and
 * SlotNameEditor nested inside the latter. When the shared state snapshot changes, applyState
 * animates the SmoothValue fields toward it, rebuilds the value texts and queues a throttled save
 * through the controller. onSettingsChanged pulls mode and output flags from the controller,
 * updates visibility and may start the confirmation pill that onDraw animates. Attaching registers
 * the view with the controller and plays the intro; detaching unregisters it and cancels posted
 * tasks and the animator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import com.selderel.optimize.R;

import java.util.HashMap;
import java.util.concurrent.RejectedExecutionException;

/**
 * All layout numbers in this class are in density-independent units. Touch coordinates are divided
 * by density, and the canvas is scaled by density before drawing the pill.
 */
public final class EqualizerView extends FrameLayout {

    /**
     * Six entries, matching the six bandNames and the six bandGainTexts that rebuildValueTexts
     * fills.
     */
    public static final String[] bandFrequencyLabels = {
            "60 Hz", "150 Hz", "500 Hz", "2 kHz", "4 kHz", "8 kHz"
    };

    public static final float[] stepFractions = {0.1f, 0.3f, 0.7f, 0.9f};
    public static final PathInterpolator slideInInterpolator = Interpolators.slideIn;
    public static final PathInterpolator slideOutInterpolator = Interpolators.slideOut;
    public static final PathInterpolator flashInterpolator = Interpolators.flash;
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    /**
     * The second control point's y value of 1.4 makes the curve pass above 1 before ending at 1.
     * The pill's slide therefore overshoots its resting position slightly before settling.
     */
    public static final PathInterpolator overshootInterpolator =
            new PathInterpolator(0.34f, 1.4f, 0.64f, 1.0f);

    /**
     * Scale factor from layout units to pixels, capped by the screen-size term computed in the
     * constructor.
     */
    public final float density;
    /**
     * Stored in layout units rather than pixels, so it can be compared directly with the
     * density-divided touch coordinates.
     */
    public final float touchSlop;
    public final OverlayRenderer config;
    public final SaveData controller;
    /**
     * A private snapshot of the controller's current state that this view reads from. scheduleSave
     * hands a fresh snapshot of it back to the controller.
     */
    public final SlotData state;
    public final AppServices errors;
    public final Theme palette;

    /**
     * May contain null entries; rebuildSlotLabels counts only the non-null ones.
     */
    public SavedPreset[] slots;

    /**
     * Mode 4 is the locked mode and dims the status view. Modes 5 and 6 are the expanded modes,
     * and modes 4 to 6 together count as hidden. Modes 2 and 3 let updateToastState start the
     * pill, while mode 1 makes it wait.
     */
    public int mode;
    public boolean active;
    public boolean earphoneOutput;
    /**
     * Mirrors the hold flag passed to the controller; setHolding keeps the two in step.
     */
    public boolean holding;
    public final String titleText2;
    public final String titleCustomText;
    public final String savedAutoText;
    public final String speakerLabel;
    public final String earphoneLabel;
    public final String sectionCharacterLabel;
    public final String resetLabel;
    public final String intensityLabel;
    public final String intensitySoftLabel;
    public final String intensityStrongLabel;
    public final String eqLabel;
    public final String eqFlattenLabel;
    public final String limiterLabel;
    public final String limiterHint;
    public final String badgeEarphoneText;
    public final String statusApplyingText;
    public final String toastOffText;
    public final String statusHoldText;
    public final String statusGameUnsupportedText;
    public final String statusPhoneUnsupportedText;
    public final String toastOnText;
    public final String accessTitleText;
    public final String accessBodyText;
    public final String accessLaterText;
    public final String accessCtaText;
    public final String slotDialogTitleText;
    public final String cancelLabel;
    public final String saveLabel;

    public String titleText;
    public String outputLevelText;
    public String masterLevelText;
    public String balanceText;
    public String statusText;

    /**
     * Width of the output badge, meaning the label text plus 25 for its icon and padding plus 8
     * for its gap. rebuildTitle subtracts it from the title space.
     */
    public float labelWidth;
    /**
     * Width of one slot cell, set by rebuildSlotLabels from the number of cells.
     */
    public float slotSpacing;
    public float viewWidthDp;
    /**
     * True while rebuildSlotLabels appends a save cell after the used slots.
     */
    public boolean hasSaveSlot;
    /**
     * When true, updateVisibility hides the status view, and rebuildTitle reserves 36 instead of
     * 34 units for the trailing control.
     */
    public boolean narrow;
    public int selectedIndex = -1;

    /**
     * Nine entries each, one per row of presetRes in the constructor, filled in the same order.
     */
    public final String[] presetNames = new String[9];
    public final String[] presetShortNames = new String[9];
    public final String[] presetLongNames = new String[9];
    public final String[] bandNames = new String[6];
    /**
     * Index 0 holds the game-unsupported texts and index 1 holds the phone-unsupported texts.
     * rowPresetA/B and rowPresetC/D are sized from these same tags.
     */
    public final String[] unsupportedTitles = new String[2];
    public final String[] unsupportedSubs = new String[2];
    public final String[] unsupportedTags = new String[2];
    /**
     * Filled by rebuildValueTexts with each EQ gain rounded to a half step and signed.
     */
    public final String[] bandGainTexts = new String[6];
    /**
     * Replaced by rebuildSlotLabels with one name per used slot, plus the save label when a save
     * cell is shown.
     */
    public String[] slotNames = new String[0];
    public String slotDialogSub;

    public final DashPathEffect dashPatternA = new DashPathEffect(new float[]{3f, 4f}, 0f);
    public final DashPathEffect dashPatternB = new DashPathEffect(new float[]{4f, 3f}, 0f);
    /**
     * Carries the repeating stripe shader set up at the end of the constructor.
     */
    public final Paint scratchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF scratchRect = new RectF();

    public int pressedSlot = -1;
    public long pressTime;
    /**
     * Touch-down position in layout units, kept so moves can be measured against touchSlop.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Set once a drag exceeds touchSlop, so lifting the finger is not treated as a tap.
     */
    public boolean touchMoved;
    /**
     * updateToastState holds back the pill until uptimeMillis reaches this time.
     */
    public long hideDeadline;
    /**
     * Marks a pill that is still waiting for its deadline. It is cleared when the pill starts,
     * when the effect turns off, or when a hidden mode is entered.
     */
    public boolean pendingHide;
    /**
     * -1 means no pill is being drawn. Otherwise it holds the uptime at which the show phase
     * began. flashEndTime is also -1 until a hide phase starts, and onDraw resets both to -1 after
     * that phase ends.
     */
    public long flashStartTime = -1L;
    public long flashEndTime = -1L;
    /**
     * Width for which gradientCache was built; onDraw rebuilds the shader when the view width
     * differs.
     */
    public int lastWidth;
    public LinearGradient gradientCache;

    public final Paint headerPaint;
    public final Paint titlePaint;
    public final Paint labelPaint;
    public final Paint badgePaint;
    public final Paint valuePaint;
    public final Paint bandPaint;
    public final Paint balancePaint;
    public final Paint sectionPaint;
    public final Paint hintPaint;
    public final Paint presetPaint;
    public final Paint presetShortPaint;
    public final Paint slotPaint;
    public final Paint buttonPaint;
    public final Paint buttonLabelPaint;
    public final Paint hintSmallPaint;
    public final Paint statusPaint;
    public final Paint cancelPaint;
    public final Paint toastPaint;
    public final Paint accessPaint;
    public final Paint accessBodyPaint;
    public final Paint compressorPaint;
    public final Paint limiterPaint;
    public final Paint eqPaint;
    public final Paint pickerPaint;
    public final Paint saveSlotPaint;
    public final Paint saveSlotLabelPaint;
    public final Paint measurePaint;
    public final Paint titleBarPaint;
    public final Paint smallLabelPaint;
    public final Paint ctaPaint;
    public final Paint chipPaint;
    public final Paint closeButtonPaint;
    public final Paint badgeTextPaint;
    public final Paint toastLabelPaint;

    public final ViewTask tabClickListener = new ViewTask(this, 0);
    /**
     * Posted by updateToastState 2200 ms after a pill starts. Both tasks are removed in
     * onDetachedFromWindow.
     */
    public final ViewTask flashRunnable = new ViewTask(this, 1);

    public final String compressorLabelText;
    public final String balanceLabelText;
    public final String eqHintText;
    public final String holdLabelText;
    public final String holdHintText;
    public final String holdActiveText;
    public final String holdShortText;
    public final String holdShortActiveText;

    public float contentHeight;
    public float scrollY;
    public float maxScrollY;
    public float sliderLeft;
    public float sliderRight;
    public float sliderTop;
    public float sliderBottom;
    public float graphLeft;
    public float graphTop;
    public float graphRight;
    public float graphBottom;
    public float holdLeft;
    public float holdTop;
    public float holdRight;
    public float holdBottom;
    public float panelLeft;
    public float panelTop;
    public float panelRight;
    public float panelBottom;
    public float dragStartValue;
    public float contentLeft, contentRight, contentTop, contentBottom, sectionTop, expandedTop, collapsedTop, footerTop,
            bottomSectionTop, bottomSectionBottom, narrowGainTop, gainTop, gainBottom, bandLabelY, presetBarTop, bandRowsTop;

    /**
     * Set on the first tap that lifts without moving. After that, tapping again does not restart
     * the intro, and attaching does not replay it.
     */
    public boolean introShown;
    public ValueAnimator introAnimator;
    public long introStartTime;
    /**
     * True while a running intro animator is being cancelled, and reset to false before a new one
     * starts.
     */
    public boolean introCancelling;

    public final float bandWidth;
    public final LabelRow bandRowA;
    public final LabelRow bandRowB;
    public final LabelRow rowPresetA;
    public final LabelRow rowPresetB;
    public final LabelRow rowPresetC;
    public final LabelRow rowPresetD;
    public final LabelRow gainRow;
    public final LabelRow resetRow;
    public final ChipRow knobRowA;
    public final ChipRow knobRowB;
    public final ChipRow knobRowC;
    public final ChipRow knobRowD;
    /**
     * Intensity and balance animate between fixed levels (25 or 3, and 17 or 3) over 320 ms. Band,
     * compressor and limiter follow raw state values over 80 ms, linearly.
     */
    public final SmoothValue intensityValue;
    public final SmoothValue balanceValue;
    public final SmoothValue bandValue;
    public final SmoothValue compressorValue;
    public final SmoothValue limiterValue;

    public final IntroPanel introPanel;
    public final SoundGameView controlsPanel;
    public final StatusView statusView;
    public final SlotNameEditor presetPicker;

    /**
     * Construction has to run in a fixed order. Strings and paints come first, because the
     * pre-fitted labels and rows measure them. The SmoothValues need state, and the rebuild
     * methods need the paints, state and slots. Children are added only after those texts exist.
     */
    public EqualizerView(OverlayRenderer config, SaveData controller, AppServices Errors) {
        super(config.context);
        Context context = config.context;
        Typeface oxaniumMedium = config.oxaniumMedium;
        Typeface oxaniumBold = config.oxaniumBold;
        Typeface semiBold = config.fontSemibold;
        Typeface bold = config.fontBold;
        Typeface regular = config.fontRegular;
        this.config = config;
        this.controller = controller;
        this.errors = Errors;
        this.palette = new Theme(config.context);
        // Caps the scale so that the smaller of config.layoutMode and config.gravity spans 350
        // layout units. For example, with config.density 3 and a smaller value of 700, density
        // becomes min(3, 2) = 2.
        this.density = Math.min(config.density, Math.min(config.layoutMode, config.gravity) / 350f);
        // For example, a scaled slop of 16 px at density 2 gives a slop of 8 layout units.
        this.touchSlop = ViewConfiguration.get(config.context).getScaledTouchSlop() / density;
        setWillNotDraw(false);
        this.state = controller.currentState().snapshot();
        this.slots = controller.slotStore.loadSlots();
        this.mode = controller.currentMode();
        this.active = controller.enabled;
        this.earphoneOutput = controller.connected;

        // Each row lists the full, short and long name of one preset. Row order fixes the index
        // used in presetNames, presetShortNames and presetLongNames.
        int[][] presetRes = {
                {R.string.sg_preset_asli,       R.string.sg_preset_asli_short,       R.string.sg_preset_asli_long},
                {R.string.sg_preset_langkah,    R.string.sg_preset_langkah_short,    R.string.sg_preset_langkah_long},
                {R.string.sg_preset_berat,      R.string.sg_preset_berat_short,      R.string.sg_preset_berat_long},
                {R.string.sg_preset_tajam,      R.string.sg_preset_tajam_short,      R.string.sg_preset_tajam_long},
                {R.string.sg_preset_sinematik,  R.string.sg_preset_sinematik_short,  R.string.sg_preset_sinematik_long},
                {R.string.sg_preset_malam,      R.string.sg_preset_malam_short,      R.string.sg_preset_malam_long},
                {R.string.sg_preset_bass,       R.string.sg_preset_bass_short,       R.string.sg_preset_bass_long},
                {R.string.sg_preset_jernih,     R.string.sg_preset_jernih_short,     R.string.sg_preset_jernih_long},
                {R.string.sg_preset_kustom,     R.string.sg_preset_kustom_short,     R.string.sg_preset_kustom_long}
        };
        for (int i = 0; i < presetRes.length; i++) {
            presetNames[i] = getString(presetRes[i][0]);
            presetShortNames[i] = getString(presetRes[i][1]);
            presetLongNames[i] = getString(presetRes[i][2]);
        }

        int[] bandRes = {R.string.sg_band_1, R.string.sg_band_2, R.string.sg_band_3,
                R.string.sg_band_4, R.string.sg_band_5, R.string.sg_band_6};
        for (int i = 0; i < bandRes.length; i++) bandNames[i] = getString(bandRes[i]);

        titleText2 = getString(R.string.sg_title);
        titleCustomText = getString(R.string.sg_title_custom);
        String appName = controller.appLabel;
        // The app label is resolved once and cached on the controller. On any lookup failure, an
        // empty string is cached, so the lookup is not retried and savedAutoText is formatted with
        // an empty name.
        if (appName == null) {
            try {
                PackageManager pm = controller.context.getPackageManager();
                appName = pm.getApplicationLabel(pm.getApplicationInfo(controller.packageName, 0)).toString();
                controller.appLabel = appName;
            } catch (Exception ex) {
                appName = "";
                controller.appLabel = "";
            }
        }
        savedAutoText = context.getString(R.string.sg_game_saved_auto, appName);
        speakerLabel = getString(R.string.sg_output_speaker);
        earphoneLabel = getString(R.string.sg_output_earphone);
        sectionCharacterLabel = getString(R.string.sg_section_character);
        resetLabel = getString(R.string.sg_reset);
        intensityLabel = getString(R.string.sg_intensity);
        intensitySoftLabel = getString(R.string.sg_intensity_soft);
        intensityStrongLabel = getString(R.string.sg_intensity_strong);

        String holdOriginal = getString(R.string.sg_hold_original);
        String holdOriginalHint = getString(R.string.sg_hold_original_hint);
        String holdOriginalActive = getString(R.string.sg_hold_original_active);
        String holdOriginalShortActive = getString(R.string.sg_hold_original_short_active);
        eqLabel = getString(R.string.sg_eq);
        String eqHint = getString(R.string.sg_eq_hint);
        eqFlattenLabel = getString(R.string.sg_eq_flatten);
        String compressorRaw = getString(R.string.sg_compressor);
        String balanceRaw = getString(R.string.sg_balance);
        limiterLabel = getString(R.string.sg_limiter);
        limiterHint = getString(R.string.sg_limiter_hint);
        badgeEarphoneText = getString(R.string.sg_badge_earphone);
        statusApplyingText = getString(R.string.sg_status_applying);
        toastOffText = getString(R.string.sg_toast_off);
        statusHoldText = getString(R.string.sg_status_hold);
        statusGameUnsupportedText = getString(R.string.sg_status_game_unsupported);
        statusPhoneUnsupportedText = getString(R.string.sg_status_phone_unsupported);
        toastOnText = getString(R.string.sg_toast_on);
        accessTitleText = getString(R.string.sg_access_title);
        accessBodyText = getString(R.string.sg_access_body);
        accessLaterText = getString(R.string.sg_access_later);
        accessCtaText = getString(R.string.sg_access_cta);
        slotDialogTitleText = getString(R.string.sg_slot_dialog_title);
        cancelLabel = getString(R.string.sg_cancel);
        saveLabel = getString(R.string.sg_save);

        unsupportedTitles[0] = getString(R.string.sg_game_unsupported_title);
        unsupportedSubs[0] = getString(R.string.sg_game_unsupported_sub);
        unsupportedTags[0] = getString(R.string.sg_game_unsupported_tag);
        unsupportedTitles[1] = getString(R.string.sg_phone_unsupported_title);
        unsupportedSubs[1] = getString(R.string.sg_phone_unsupported_sub);
        unsupportedTags[1] = getString(R.string.sg_phone_unsupported_tag);

        // Text sizes and spacing here are in layout units, matching the measured widths below,
        // which are compared against layout-unit limits.
        headerPaint = Theme.createPaint(14f, 0f, palette.textPrimary, bold);
        titlePaint = Theme.createPaint(9.5f, 0f, palette.textTertiary, regular);
        labelPaint = Theme.createPaint(10f, 0f, palette.textSecondary, semiBold);
        badgePaint = Theme.createPaint(9f, 0.24f, palette.textTertiary, regular);
        valuePaint = Theme.createPaint(10.5f, 0f, palette.textSecondary, semiBold);
        bandPaint = Theme.createPaint(10.5f, 0f, palette.textPrimary, bold);
        balancePaint = Theme.createPaint(10f, 0f, palette.textTertiary, regular);
        sectionPaint = Theme.createPaint(11f, 0f, palette.textPrimary, semiBold);
        hintPaint = Theme.createPaint(9.5f, 0f, palette.textTertiary, regular);
        presetPaint = Theme.createPaint(12f, 0f, palette.iconColor, oxaniumBold);
        presetShortPaint = Theme.createPaint(11.5f, 0f, palette.textPrimary, bold);
        slotPaint = Theme.createPaint(8.5f, 0f, palette.iconColor, semiBold);
        buttonPaint = Theme.createPaint(10f, 0f, palette.textSecondary, regular);
        buttonLabelPaint = Theme.createPaint(11.5f, 0f, palette.textPrimary, bold);
        hintSmallPaint = Theme.createPaint(9f, 0f, palette.textTertiary, regular);
        statusPaint = Theme.createPaint(11f, 0f, palette.textPrimary, bold);
        cancelPaint = Theme.createPaint(8.5f, 0f, palette.textTertiary, oxaniumMedium);
        toastPaint = Theme.createPaint(9.5f, 0f, palette.textPrimary, semiBold);
        accessPaint = Theme.createPaint(8.5f, 0f, palette.textTertiary, regular);
        accessBodyPaint = Theme.createPaint(8.5f, 0f, palette.iconColor, oxaniumMedium);
        compressorPaint = Theme.createPaint(10.5f, 0f, palette.textPrimary, semiBold);
        limiterPaint = Theme.createPaint(10.5f, 0f, palette.iconColor, oxaniumBold);
        eqPaint = Theme.createPaint(9f, 0f, palette.textTertiary, regular);
        pickerPaint = Theme.createPaint(10.5f, 0f, palette.textPrimary, semiBold);
        saveSlotPaint = Theme.createPaint(12f, 0f, palette.textPrimary, bold);
        saveSlotLabelPaint = Theme.createPaint(10f, 0f, palette.textTertiary, regular);
        smallLabelPaint = Theme.createPaint(9f, 0.14f, palette.textTertiary, oxaniumBold);
        measurePaint = Theme.createPaint(14f, 0f, palette.textPrimary, bold);
        titleBarPaint = Theme.createPaint(10.5f, 0f, palette.textSecondary, regular);
        ctaPaint = Theme.createPaint(13f, 0f, palette.textPrimary, semiBold);
        chipPaint = Theme.createPaint(13f, 0f, palette.accentDim, bold);
        closeButtonPaint = Theme.createPaint(14f, 0f, palette.textPrimary, bold);
        badgeTextPaint = Theme.createPaint(10f, 0f, palette.textTertiary, regular);
        toastLabelPaint = Theme.createPaint(12f, 0f, palette.textPrimary, semiBold);

        // The label rows below each take a paint and a width limit in layout units.
        bandWidth = 133.33333333333331f;
        bandRowA = new LabelRow(bandPaint, 98.33333333333331f);
        bandRowB = new LabelRow(balancePaint, 119.33333333333331f);

        // Each cache map is new and local, so the lookup only reuses a result when the same string
        // is fitted twice against the same map. For example, if the compressor and balance strings
        // are equal, the balance label reuses the compressor result. Otherwise each string is
        // measured and ellipsized at the end if it is wider than 112.
        HashMap compressorCache = new HashMap();
        String compressorEllipsized = (String) compressorCache.get(compressorRaw);
        if (compressorEllipsized == null) {
            if (compressorPaint.measureText(compressorRaw) <= 112f) {
                compressorEllipsized = compressorRaw;
            } else {
                compressorEllipsized = TextUtils.ellipsize(compressorRaw,
                        new TextPaint(compressorPaint), 112f, TextUtils.TruncateAt.END).toString();
            }
            compressorCache.put(compressorRaw, compressorEllipsized);
        }
        compressorLabelText = compressorEllipsized;

        // The balance label is fitted with compressorPaint and the same 112 limit, because it
        // shares the compressor row's style and cache.
        String balanceEllipsized = (String) compressorCache.get(balanceRaw);
        if (balanceEllipsized == null) {
            if (compressorPaint.measureText(balanceRaw) <= 112f) {
                balanceEllipsized = balanceRaw;
            } else {
                balanceEllipsized = TextUtils.ellipsize(balanceRaw,
                        new TextPaint(compressorPaint), 112f, TextUtils.TruncateAt.END).toString();
            }
            compressorCache.put(balanceRaw, balanceEllipsized);
        }
        balanceLabelText = balanceEllipsized;

        // The hint gets whatever remains of 412 after the EQ label, the flatten button and three
        // gaps of 8, with a floor of 10. For example, a label 20 wide and flatten text 40 wide (74
        // with its 26 + 8 padding) leave 412 - 20 - 8 - 74 - 8 = 302.
        float eqLabelW = badgePaint.measureText(eqLabel);
        float eqValueW = valuePaint.measureText(eqFlattenLabel) + 26f + 8f;
        float eqAvail = Math.max(10f, 412f - eqLabelW - 8f - eqValueW - 8f);
        HashMap eqHintCache = new HashMap();
        String eqHintEllipsized = (String) eqHintCache.get(eqHint);
        if (eqHintEllipsized == null) {
            if (hintPaint.measureText(eqHint) <= eqAvail) {
                eqHintEllipsized = eqHint;
            } else {
                eqHintEllipsized = TextUtils.ellipsize(eqHint,
                        new TextPaint(hintPaint), eqAvail, TextUtils.TruncateAt.END).toString();
            }
            eqHintCache.put(eqHint, eqHintEllipsized);
        }
        eqHintText = eqHintEllipsized;

        // The preset rows leave room at the right for the unsupported tag chip. For example, a tag
        // 50 wide gives 326 - (50 + 18) = 258.
        rowPresetA = new LabelRow(saveSlotPaint, 326f - measureChip(unsupportedTags[0]));
        rowPresetB = new LabelRow(saveSlotLabelPaint, 326f - measureChip(unsupportedTags[0]));
        rowPresetC = new LabelRow(saveSlotPaint, 326f - measureChip(unsupportedTags[1]));
        rowPresetD = new LabelRow(saveSlotLabelPaint, 326f - measureChip(unsupportedTags[1]));

        // hintCache is shared by the two hint texts fitted to 100, and shortCache by the two
        // status-paint texts fitted to 79. holdCache fits the full hold label to 78 with
        // buttonLabelPaint.
        HashMap hintCache = new HashMap();
        HashMap shortCache = new HashMap();

        HashMap holdCache = new HashMap();
        String holdEllipsized = (String) holdCache.get(holdOriginal);
        if (holdEllipsized == null) {
            if (buttonLabelPaint.measureText(holdOriginal) <= 78f) {
                holdEllipsized = holdOriginal;
            } else {
                holdEllipsized = TextUtils.ellipsize(holdOriginal,
                        new TextPaint(buttonLabelPaint), 78f, TextUtils.TruncateAt.END).toString();
            }
            holdCache.put(holdOriginal, holdEllipsized);
        }
        holdLabelText = holdEllipsized;

        String holdHintEllipsized = (String) hintCache.get(holdOriginalHint);
        if (holdHintEllipsized == null) {
            if (hintSmallPaint.measureText(holdOriginalHint) <= 100f) {
                holdHintEllipsized = holdOriginalHint;
            } else {
                holdHintEllipsized = TextUtils.ellipsize(holdOriginalHint,
                        new TextPaint(hintSmallPaint), 100f, TextUtils.TruncateAt.END).toString();
            }
            hintCache.put(holdOriginalHint, holdHintEllipsized);
        }
        holdHintText = holdHintEllipsized;

        String holdActiveEllipsized = (String) hintCache.get(holdOriginalActive);
        if (holdActiveEllipsized == null) {
            if (hintSmallPaint.measureText(holdOriginalActive) <= 100f) {
                holdActiveEllipsized = holdOriginalActive;
            } else {
                holdActiveEllipsized = TextUtils.ellipsize(holdOriginalActive,
                        new TextPaint(hintSmallPaint), 100f, TextUtils.TruncateAt.END).toString();
            }
            hintCache.put(holdOriginalActive, holdActiveEllipsized);
        }
        holdActiveText = holdActiveEllipsized;

        // The same hold string is fitted a second time, with statusPaint and a 79 limit, to give
        // the short variant. It goes into a separate map so it does not collide with the 78-wide
        // button-paint result.
        String holdShortEllipsized = (String) shortCache.get(holdOriginal);
        if (holdShortEllipsized == null) {
            if (statusPaint.measureText(holdOriginal) <= 79f) {
                holdShortEllipsized = holdOriginal;
            } else {
                holdShortEllipsized = TextUtils.ellipsize(holdOriginal,
                        new TextPaint(statusPaint), 79f, TextUtils.TruncateAt.END).toString();
            }
            shortCache.put(holdOriginal, holdShortEllipsized);
        }
        holdShortText = holdShortEllipsized;

        String holdShortActiveEllipsized = (String) shortCache.get(holdOriginalShortActive);
        if (holdShortActiveEllipsized == null) {
            if (statusPaint.measureText(holdOriginalShortActive) <= 79f) {
                holdShortActiveEllipsized = holdOriginalShortActive;
            } else {
                holdShortActiveEllipsized = TextUtils.ellipsize(holdOriginalShortActive,
                        new TextPaint(statusPaint), 79f, TextUtils.TruncateAt.END).toString();
            }
            shortCache.put(holdOriginalShortActive, holdShortActiveEllipsized);
        }
        holdShortActiveText = holdShortActiveEllipsized;

        // Text rows and chip rows are sized in layout units. The third ChipRow argument differs
        // per row (1, 2, 3 or 2).
        gainRow = new LabelRow(presetShortPaint, 270f);
        knobRowA = new ChipRow(buttonPaint, 270f, 1);
        knobRowB = new ChipRow(buttonPaint, 270f, 2);
        knobRowC = new ChipRow(titleBarPaint, 264f, 3);
        knobRowD = new ChipRow(compressorPaint, 62f, 2);
        resetRow = new LabelRow(badgeTextPaint, 258f);

        // Repeating diagonal stripe pattern
        float cellSize = 7f * 2f;
        // The gradient runs along the diagonal from (0,0) to (p,p), with p = 14 / √2 ≈ 9.9. That
        // vector is 14 long, and the hard stop at 0.5 makes a 7-wide glow band followed by a
        // 7-wide clear band, repeated.
        float patternSize = cellSize / (float) Math.sqrt(2);
        scratchPaint.setShader(new LinearGradient(0f, 0f, patternSize, patternSize,
                new int[]{palette.glowColor, palette.glowColor, 0, 0},
                new float[]{0f, 0.5f, 0.5f, 1f}, Shader.TileMode.REPEAT));

        SystemClock.uptimeMillis();
        // The intensity and balance levels depend only on on/off flags, so they animate between
        // two fixed targets.
        intensityValue = new SmoothValue(isEffectActive() ? 25f : 3f, 320L, slideInInterpolator);
        balanceValue = new SmoothValue(state.loudnessOn ? 17f : 3f, 320L, slideInInterpolator);
        // state.selectedBand must be a valid index into bandLevels (0 to 8, one per preset); the same
        // lookup runs in applyState and rebuildValueTexts.
        bandValue = new SmoothValue(state.bandLevels[state.selectedBand], 80L, linearInterpolator);
        compressorValue = new SmoothValue(state.bassLevel, 80L, linearInterpolator);
        limiterValue = new SmoothValue(state.trebleLevel, 80L, linearInterpolator);

        // The intensity value starts already at its target, with start time -1 as in the force
        // path of applyState, so it does not animate when the view opens.
        float initialIntensity = isEffectActive() ? 25f : 3f;
        intensityValue.target = initialIntensity;
        intensityValue.value = initialIntensity;
        intensityValue.startTime = -1L;

        // These must run after the paints and SmoothValues exist: rebuildTitle measures with
        // labelPaint and titlePaint, rebuildValueTexts reads state, and rebuildSlotLabels reads
        // slots.
        rebuildTitle();
        rebuildValueTexts();
        rebuildSlotLabels();

        // The status view and preset picker live inside the controls panel. The picker starts
        // hidden, and dispatchKeyEvent dismisses it when Back is pressed while its keyboard is
        // shown.
        introPanel = new IntroPanel(this, context);
        controlsPanel = new SoundGameView(this, context);
        statusView = new StatusView(this, context);
        presetPicker = new SlotNameEditor(this, context);
        controlsPanel.addView(statusView);
        controlsPanel.addView(presetPicker);
        presetPicker.setVisibility(View.GONE);
        addView(introPanel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(controlsPanel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts fully transparent and shifted 28 units to the right. startIntroAnimation animates
        // from these starting values.
        updateVisibility(false);
        setAlpha(0f);
        introPanel.setTranslationX(28f * density);
        controlsPanel.setTranslationX(28f * density);
    }

    /**
     * Call this after changing state. The three level values animate from their current values
     * toward the state, starting at now. With force, only the band value snaps to its target;
     * compressor and limiter still animate.
     */
    public final void applyState(long now, boolean force) {
        float bandTarget0 = state.bandLevels[state.selectedBand];
        bandValue.animateTo(bandTarget0, now);
        float masterTarget = state.bassLevel;
        compressorValue.animateTo(masterTarget, now);
        float balTarget = state.trebleLevel;
        limiterValue.animateTo(balTarget, now);

        if (force) {
            bandValue.value = bandTarget0;
            bandValue.target = bandTarget0;
            bandValue.startTime = -1L;
        }

        // Balance follows the loudness flag, using the same 17 and 3 levels set in the
        // constructor.
        float onTarget = state.loudnessOn ? 17f : 3f;
        balanceValue.animateTo(onTarget, now);

        // Texts are rebuilt and the panel path marked dirty before invalidating, so the next draw
        // uses the new values. The save goes through the controller's throttle.
        rebuildValueTexts();
        controlsPanel.pathDirty = true;
        scheduleSave();
        controlsPanel.invalidate();
        statusView.invalidate();
    }

    /**
     * Hands the controller a new snapshot and marks it dirty on every call. Only one delayed save
     * is posted while saveQueued is set.
     */
    public final void scheduleSave() {
        controller.pendingData = state.snapshot();
        controller.dirty = true;
        controller.pendingSave = true;
        controller.flush();
        if (!controller.saveQueued) {
            controller.saveQueued = true;
            // The delay brings the save to 80 ms after the last save, with a floor of 0. For
            // example, last save at 1000 and now 1030 gives 50 ms; now at 1100 gives 0.
            controller.handler.postDelayed(controller.saveRunnable,
                    Math.max(0L, controller.lastSaveTime + 80L - SystemClock.uptimeMillis()));
        }
    }

    public final boolean isLocked() {
        return mode == 4;
    }

    /**
     * The effect counts as active only when enabled and not in modes 4, 5 or 6.
     */
    public final boolean isEffectActive() {
        return active && !isHiddenMode();
    }

    public final boolean isHiddenMode() {
        return mode == 4 || mode == 5 || mode == 6;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of Back is handled here, and only while the picker's keyboard is shown.
        // Other keys, and Back otherwise, go to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP
                && presetPicker.keyboardShown) {
            presetPicker.dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Repeating the current value does nothing, so the controller and redraws are touched only on
     * a real change.
     */
    public final void setHolding(boolean holding) {
        if (this.holding == holding) return;
        this.holding = holding;
        controller.setHolding(holding);
        controlsPanel.invalidate();
        statusView.invalidate();
    }

    /**
     * Earlier values are captured before refreshing from the controller, so that each change can
     * be detected and only its own follow-up is run.
     */
    public final void onSettingsChanged() {
        boolean wasPeek = isExpanded();
        boolean wasEarphone = earphoneOutput;
        boolean wasActive = isEffectActive();

        mode = controller.currentMode();
        active = controller.enabled;
        earphoneOutput = controller.connected;

        // Hidden modes release any hold and drop a pending pill.
        if (isHiddenMode()) {
            setHolding(false);
            pendingHide = false;
        }

        if (wasActive != isEffectActive()) {
            boolean nowActive = isEffectActive();
            // The shortcut indicator on the floating ball's panel is updated only when the active
            // state flips, and is skipped while that panel is null.
            FeatureWheelView overlay = ((FloatingBallController) errors.host).panel;
            if (overlay != null) {
                overlay.soundActive = nowActive;
                overlay.shortcutView.invalidate();
            }
        }

        // The badge label changes with the output, which changes labelWidth and the space left for
        // the title.
        if (wasEarphone != earphoneOutput) rebuildTitle();

        float targetIntensity = isEffectActive() ? 25f : 3f;
        long now = SystemClock.uptimeMillis();
        intensityValue.animateTo(targetIntensity, now);

        updateToastState();
        // A layout pass is forced only when the expanded state changed.
        updateVisibility(wasPeek != isExpanded());
    }

    /**
     * Decides whether a pending pill should start. It is called from onSettingsChanged, so it
     * re-checks the deadline whenever settings change.
     */
    public final void updateToastState() {
        if (!pendingHide) return;
        long now = SystemClock.uptimeMillis();
        // If the effect turned off while the pill was pending, it is dropped rather than shown.
        if (!isEffectActive()) {
            pendingHide = false;
            return;
        }
        // Keeps the pill pending until the deadline passes and the mode is not 1.
        if (now < hideDeadline || mode == 1) return;

        pendingHide = false;
        controlsPanel.invalidate();
        statusView.invalidate();

        // Only modes 2 and 3 show the pill. Other modes just clear the pending flag. flashEndTime
        // is set to -1 so onDraw runs the show phase.
        if (mode == 2 || mode == 3) {
            flashStartTime = SystemClock.uptimeMillis();
            flashEndTime = -1L;
            ViewTask task = flashRunnable;
            // Removing the task first leaves only one pending flashRunnable, even if a previous
            // pill's task was still queued.
            removeCallbacks(task);
            postDelayed(task, 2200L);
            invalidate();
        }
    }

    /**
     * Slot cells share 300 units, with 6 per cell taken out before dividing. For example, two used
     * slots plus a save cell give (300 - 18) / 3 = 94 each, and names may use 94 - 36 = 58. With
     * no slots, the single save cell gets 294. Because a save cell is added whenever fewer than
     * three slots are used, there is always at least one cell.
     */
    public final void rebuildSlotLabels() {
        int slotCount = 0;
        for (SavedPreset slot : slots) {
            if (slot != null) slotCount++;
        }
        // A "save" cell is appended while fewer than three slots are used
        int saveCell = slotCount < 3 ? 1 : 0;
        hasSaveSlot = saveCell != 0;
        int cellCount = saveCell + slotCount;
        slotSpacing = (300f - cellCount * 6f) / Math.max(1, cellCount);
        // The 16, 15 and 5 leave room for cell padding and decoration, with a floor of 10 when
        // cells are very narrow.
        float maxWidth = Math.max(10f, slotSpacing - 16f - 15f - 5f);
        // Within one rebuild, duplicate slot names are measured once and share the fitted result.
        HashMap slotCache = new HashMap();
        slotNames = new String[cellCount];
        int index = 0;
        Paint paint = pickerPaint;
        for (SavedPreset slot : slots) {
            if (slot != null) {
                String name = (String) slot.name;
                String nameEllipsized = (String) slotCache.get(name);
                if (nameEllipsized == null) {
                    if (paint.measureText(name) <= maxWidth) {
                        nameEllipsized = name;
                    } else {
                        nameEllipsized = TextUtils.ellipsize(name,
                                new TextPaint(paint), maxWidth, TextUtils.TruncateAt.END).toString();
                    }
                    slotCache.put(name, nameEllipsized);
                }
                slotNames[index] = nameEllipsized;
                index++;
            }
        }
        // The save cell always comes last, after the used slots in slot order, and its label is
        // formatted with the number of used slots.
        if (hasSaveSlot) {
            String saveText = config.context.getString(R.string.sg_slot_save, Integer.valueOf(slotCount));
            String saveEllipsized = (String) slotCache.get(saveText);
            if (saveEllipsized == null) {
                if (paint.measureText(saveText) <= maxWidth) {
                    saveEllipsized = saveText;
                } else {
                    saveEllipsized = TextUtils.ellipsize(saveText,
                            new TextPaint(paint), maxWidth, TextUtils.TruncateAt.END).toString();
                }
                slotCache.put(saveText, saveEllipsized);
            }
            slotNames[index] = saveEllipsized;
        }
    }

    /**
     * Dims the status view to 0.5 in locked mode. It is 1 when expanded or enabled, and 0.42
     * otherwise. Mode 4 is checked first, so enabling does not undim it.
     */
    public final void updateVisibility(boolean forceLayout) {
        float targetAlpha;
        if (mode == 4) {
            targetAlpha = 0.5f;
        } else if (isExpanded() || active) {
            targetAlpha = 1f;
        } else {
            targetAlpha = 0.42f;
        }
        StatusView sv = statusView;
        // The 0.001 tolerance avoids calling setAlpha when the alpha is already at its target.
        if (Math.abs(sv.getAlpha() - targetAlpha) > 0.001f) sv.setAlpha(targetAlpha);

        // A narrow layout hides the status view. A visibility change forces a layout, because the
        // panel's children change size.
        int visibility = narrow ? View.GONE : View.VISIBLE;
        if (sv.getVisibility() != visibility) {
            sv.setVisibility(visibility);
            forceLayout = true;
        }
        if (forceLayout) controlsPanel.requestLayout();
        controlsPanel.invalidate();
        statusView.invalidate();
    }

    public final boolean isExpanded() {
        return mode == 5 || mode == 6;
    }

    /**
     * Fits savedAutoText between the output badge and the trailing control. For example, a badge
     * label 40 wide gives labelWidth 73, and in the wide layout the title may use 294 - 73 - 7 -
     * 41 = 173.
     */
    public final void rebuildTitle() {
        float badgeTextWidth = labelPaint.measureText(earphoneOutput ? earphoneLabel : speakerLabel);
        labelWidth = badgeTextWidth + 25f + 8f;
        float availForTitle = Math.max(10f, 294f - labelWidth - 7f - ((narrow ? 36f : 34f) + 7f));
        // Here the local mode holds the title string and hides the int field of the same name for
        // the rest of the method.
        String mode = savedAutoText;
        if (!(titlePaint.measureText(mode) <= availForTitle)) {
            HashMap titleCache = new HashMap();
            String titleEllipsized = (String) titleCache.get(mode);
            if (titleEllipsized == null) {
                if (titlePaint.measureText(mode) <= availForTitle) {
                    titleEllipsized = mode;
                } else {
                    titleEllipsized = TextUtils.ellipsize(mode,
                            new TextPaint(titlePaint), availForTitle, TextUtils.TruncateAt.END).toString();
                }
                titleCache.put(mode, titleEllipsized);
            }
            mode = titleEllipsized;
        }
        titleText = mode;
    }

    /**
     * Produces display strings from state. Level texts are built with a "%" suffix through
     * NumberFormatter.appendPair. Balance uses a left or right string with the magnitude, or the
     * center string at 0.
     */
    public final void rebuildValueTexts() {
        float outputLevel = state.bandLevels[state.selectedBand];
        StringBuilder sb = new StringBuilder();
        outputLevelText = NumberFormatter.appendPair(outputLevel, "%", sb);

        sb = new StringBuilder();
        masterLevelText = NumberFormatter.appendPair(state.bassLevel, "%", sb);

        int bal = state.trebleLevel;
        balanceText = bal == 0 ? getString(R.string.sg_balance_center)
                : bal < 0 ? config.context.getString(R.string.sg_balance_left, Integer.valueOf(-bal))
                : config.context.getString(R.string.sg_balance_right, Integer.valueOf(bal));

        for (int i = 0; i < 6; i++) {
            // Rounds to the nearest half step. For example, 2.26 becomes round(4.52) / 2 = 2.5 and
            // is shown as "+2.5". Math.round rounds halves upward, so -1.25 becomes round(-2.5) /
            // 2 = -1 and is shown with the minus sign as "−1".
            float value = Math.round(state.eqGains[i] * 2f) / 2f;
            String sign = value > 0f ? "+" : value < 0f ? "\u2212" : "";
            float absVal = Math.abs(value);
            int intAbs = (int) absVal;
            // Whole values drop the ".0", so 3.0 shows as "3". Zero gets no sign and shows as "0".
            String numStr = absVal == (float) intAbs ? String.valueOf(intAbs) : String.valueOf(absVal);
            bandGainTexts[i] = TextMetrics.concat(sign, numStr, new StringBuilder());
        }
    }

    /**
     * A running intro is cancelled, with its update listeners removed, before the new one starts.
     * The new animation starts from the current alpha and translation, so an interrupted intro
     * continues smoothly instead of jumping.
     */
    public final void startIntroAnimation(boolean backgroundMode) {
        if (introAnimator != null) {
            introCancelling = true;
            introAnimator.removeAllUpdateListeners();
            introAnimator.cancel();
            introAnimator = null;
        }
        float startAlpha = getAlpha();
        float startTranslationX = controlsPanel.getTranslationX();
        // This local density is the 28-unit slide offset in pixels, not the scale factor.
        float density = 28f * this.density;

        introCancelling = false;
        // Runs from 0 to 360 over 360 ms with a linear interpolator, so the animated value equals
        // the elapsed milliseconds.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
        introAnimator = animator;
        animator.setDuration(360L);
        animator.setInterpolator(linearInterpolator);
        animator.addUpdateListener(new LayerUpdateListener(
                this, backgroundMode, startAlpha, startTranslationX, density));
        animator.addListener(new IntroEndListener(this, backgroundMode));
        // A hardware layer is used while the alpha and translation animate.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        animator.start();
    }

    public final String getString(int resId) {
        return config.context.getString(resId);
    }

    /**
     * Chip width is the label text plus 9 units of padding on each side.
     */
    public final float measureChip(String text) {
        return smallLabelPaint.measureText(text) + 9f + 9f;
    }

    @Override
    public final void onAttachedToWindow() {
        // Registers this view with the controller. If the controller is not yet initialized, a
        // SoundTask is started on its executor and a load is scheduled; a rejected task is
        // ignored, and the load is still scheduled.
        super.onAttachedToWindow();
        controller.attachedView = this;
        if (!controller.initialized) {
            SoundTask task = new SoundTask(controller, 6);
            try {
                controller.executor.execute(task);
            } catch (RejectedExecutionException e) {
                // executor no longer accepts work; skip
            }
            controller.scheduleLoad();
        }
        // Syncs mode, output and active flags that may have changed while the view was detached,
        // before the intro plays.
        onSettingsChanged();
        if (!introShown) startIntroAnimation(true);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Unregisters the view and releases any hold directly on the controller, without the
        // redraws setHolding would trigger. Posted tasks and the intro animator are also
        // cancelled, so nothing runs against the detached view.
        controller.attachedView = null;
        if (holding) {
            holding = false;
            controller.setHolding(false);
        }
        removeCallbacks(tabClickListener);
        removeCallbacks(flashRunnable);
        if (introAnimator != null) {
            introCancelling = true;
            introAnimator.removeAllUpdateListeners();
            introAnimator.cancel();
            introAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int w = getWidth();
        // The background shader is rebuilt only on width changes. It ramps from the background
        // colour with its alpha bits cleared (fully transparent) at 30% of the width to the opaque
        // background at 70%. For example, at width 1000 the ramp runs from x 300 to x 700.
        if (gradientCache == null || lastWidth != w) {
            lastWidth = w;
            gradientCache = new LinearGradient((float) w * 0.3f, 0f, (float) w * 0.7f, 0f,
                    palette.background & 0xFFFFFF, palette.background, Shader.TileMode.CLAMP);
        }
        Paint bgPaint = palette.backgroundPaint;
        bgPaint.setColor(palette.background);
        bgPaint.setShader(gradientCache);
        canvas.drawRect(0f, 0f, (float) w, (float) getHeight(), bgPaint);
        bgPaint.setShader(null);

        // Draws the confirmation pill. The show phase fades in over 250 ms and slides from -10 to
        // 0 with overshoot over 320 ms. After 320 ms with no hide phase, redraws stop and the pill
        // stays in place.
        if (flashStartTime >= 0L) {
            long now = SystemClock.uptimeMillis();
            float elapsed = now - flashStartTime;
            float fadeProgress = AbstractDecoder.clampUnit(elapsed / 250f);
            float alpha = flashInterpolator.getInterpolation(fadeProgress);
            float slideProgress = AbstractDecoder.clampUnit(elapsed / 320f);
            float slideOffset = -10f + overshootInterpolator.getInterpolation(slideProgress) * 10f;
            boolean animating = elapsed < 320f;

            // A hide phase fades the pill out over 250 ms and slides it from its current offset
            // back to -10. Once 320 ms of hiding have passed, both times reset and nothing is
            // drawn.
            if (flashEndTime >= 0L) {
                float hideElapsed = now - flashEndTime;
                float hideFade = AbstractDecoder.clampUnit(hideElapsed / 250f);
                alpha *= 1f - flashInterpolator.getInterpolation(hideFade);
                float hideSlide = AbstractDecoder.clampUnit(hideElapsed / 320f);
                float hideOffset = -10f;
                slideOffset = slideOffset + overshootInterpolator.getInterpolation(hideSlide) * (hideOffset - slideOffset);
                animating = true;
                if (hideElapsed >= 320f) {
                    flashStartTime = -1L;
                    flashEndTime = -1L;
                    return;
                }
            }

            String label = toastOnText;
            float textWidth = toastLabelPaint.measureText(label);
            // The pill is the label width plus 34 for the icon and 14 for padding. For example, a
            // label 60 wide gives a pill 108 wide.
            float pillWidth = textWidth + 34f + 14f;
            // The pill is centred at half of the width left over after 464 units, but never closer
            // than 8 units to the left edge. For example, viewWidthDp 800 gives x 168, and a
            // narrow width falls back to 8 + half the pill width.
            float cx = Math.max(8f + pillWidth / 2f, (viewWidthDp - 464f) / 2f);
            float top = 14f + slideOffset;
            float left = cx - pillWidth / 2f;
            float right = cx + pillWidth / 2f;
            float bottom = top + 34f;

            canvas.save();
            canvas.scale(density, density);
            // The layer extends 30 units around the pill, and 40 below it, so the shadows drawn by
            // drawShadow fade with the pill instead of being clipped.
            int layer = canvas.saveLayerAlpha(left - 30f, top - 30f, right + 30f, bottom + 40f,
                    Math.round(alpha * 255f));
            palette.drawShadow(left, top, right, bottom, 17f, 8f, 24f, palette.panelFill, canvas);
            palette.drawShadow(left, top, right, bottom, 17f, 0f, 16f, palette.panelStroke, canvas);
            palette.drawFrame(canvas, left, top, right, bottom, 17f, palette.accent, palette.borderColor);
            float iconX = left + 10f;
            float iconY = top + 17f;
            palette.drawIcon(canvas, "check_circle", iconX + 8.5f, iconY, 17f, palette.iconColor);
            Theme.drawText(canvas, toastLabelPaint, false, label, iconX + 17f + 7f, iconY);
            canvas.restoreToCount(layer);
            canvas.restore();
            // Only schedules another frame while a slide is in progress, which keeps frames going
            // through the whole hide phase.
            if (animating) postInvalidateOnAnimation();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Coordinates are converted to layout units, to match touchSlop.
        float x = event.getX() / density;
        float y = event.getY() / density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                touchMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - touchDownX) > touchSlop || Math.abs(y - touchDownY) > touchSlop) {
                    touchMoved = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A tap that lifts without moving, before the intro has been shown, marks the
                // intro as shown. It also closes the picker, releases any hold and plays the intro
                // in foreground mode.
                if (!touchMoved && !introShown && !introShown) {
                    introShown = true;
                    presetPicker.dismiss();
                    setHolding(false);
                    startIntroAnimation(false);
                }
                return true;
        }
        // Every touch is consumed, so no touch on this view reaches views behind it.
        return true;
    }
}
