/*
 * Edits a pending display width, height and density on one full-size view. The view paints almost
 * everything itself, with its long side mapped to 1280 design units, and hosts three numeric
 * EditText children. The full editor is painted in onDraw, under the children. The confirm card
 * and the keep/revert countdown bar are painted in dispatchDraw, over them. setMode switches
 * between these layers through modeAnim, modeOffsetAnim and modeAlphaAnim. Touch handlers change
 * deviceWidth, deviceHeight, manualDpi and recommended, then call refreshFields and
 * animateToHidden to resync the fields, status and bars. Applying, keeping, reverting and closing
 * are handed to the controller in callbacks.target and to ResolutionHelper.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.selderel.optimize.R;

import java.util.Locale;

/**
 * Full-screen editor for the display resolution and density, with a confirm card and a
 * keep/revert countdown bar drawn on top of it.
 */
public final class ResolutionEditorView extends FrameLayout {
    /**
     * Sizes in design units, multiplied by scale when drawn. FULL_* is the editor panel and MINI_*
     * is the confirm card.
     */
    private static final int FULL_W = 836;
    private static final int FULL_H = 528;
    private static final int MINI_W = 620;
    private static final int MINI_H = 420;
    /**
     * Left edge, in panel units, of the preset list and of most rows in the editor panel. The tap
     * maths in onTouchEvent subtracts it before dividing by PRESET_STEP.
     */
    private static final int GRID_LEFT = 34;

    /**
     * Only MODE_FULL lets touches reach the input fields, because onInterceptTouchEvent steals
     * every touch in the other two modes.
     */
    private static final int MODE_FULL = 0;
    private static final int MODE_CONFIRM = 1;
    private static final int MODE_COUNTDOWN = 2;
    /**
     * Value shown in the countdown ring at the start of each preview. It is reassigned on apply
     * and whenever setMode leaves or avoids the countdown.
     */
    private static final int COUNTDOWN_SECONDS = 8;

    /**
     * Cards start every PRESET_STEP units but are only PRESET_W wide, which leaves a 10-unit gap.
     * A tap in that gap selects nothing.
     */
    private static final int PRESET_W = 150;
    private static final int PRESET_H = 72;
    private static final int PRESET_STEP = 160;

    // Hit targets of the full editor.
    private static final int B_CLOSE = 1;
    /**
     * Ids returned by hitTest for the full editor. Zero means no target.
     */
    private static final int B_STEP_LIST = 2;
    private static final int B_SWAP = 3;
    private static final int B_REC = 4;
    private static final int B_SET_RESET = 6;
    private static final int B_SET_CANCEL = 7;
    private static final int B_SET_APPLY = 8;

    // Hit targets of the confirm card and the countdown bar.
    private static final int B_CHECK = 1;
    /**
     * These overlay ids reuse values from the full-editor set, so an id only has meaning together
     * with the mode it was hit-tested in. pressedButton stores ids from hitTest and
     * pressedButtonDown stores ids from hitTestButton.
     */
    private static final int B_CONFIRM_CANCEL = 2;
    private static final int B_CONFIRM_APPLY = 3;
    private static final int B_CD_REVERT = 4;
    private static final int B_CD_KEEP = 5;

    /**
     * When true, currentDpi derives the density from the edited width and height, and manualDpi is
     * ignored. When false, manualDpi is used and the dpi field is enabled.
     */
    public boolean recommended = true;
    /**
     * Index into DeviceResolution.PRESETS of the highlighted card. Tapping a card changes it, and
     * reset sets it back to 0.
     */
    public int selectedIndex = 0;
    /**
     * Accumulated swap-icon angle in degrees. Each swap adds 180 and recommendedAnim animates
     * toward the new total, so the icon keeps turning in one direction instead of flipping back.
     */
    public float rotation;
    /**
     * Set once the close animation starts. After that, onTouchEvent swallows every event and
     * onInterceptTouchEvent keeps touches away from the children.
     */
    public boolean dismissing;
    /**
     * True only while refreshFields or the B_REC handler writes into the fields from code. It
     * brackets those writes for the FieldWatcher instances, which are given this view.
     */
    public boolean suppressTextWatch;
    public int mode = MODE_FULL;
    /**
     * State of the acknowledgement checkbox on the confirm card. The try button only starts a
     * preview while it is true.
     */
    public boolean checked;
    public int countdown = COUNTDOWN_SECONDS;
    /**
     * Result of the last computeStatus call. The constructor fills it before the first draw, and
     * the drawing and apply code read its level and texts directly.
     */
    public StatusInfo status;

    /**
     * fillPaint and strokePaint are shared by every draw helper. Each helper sets the colour it
     * needs before drawing, and the callers that install a shader or alpha restore them
     * afterwards.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * DST_IN keeps the layer below only where this paint is opaque. The preset list uses it with a
     * gradient shader to fade its right edge.
     */
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared scratch path. Every build helper resets it, so a built shape is only valid until the
     * next build call.
     */
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public LinearGradient gradientShader;
    /**
     * Width used to build gradientShader. The -1 start value, and the reset in onSizeChanged,
     * force a rebuild on the next onDraw.
     */
    public int lastWidth = -1;

    public Paint titlePaint, warnPaint, labelPaint, hintPaint, presetNamePaint, presetInfoPaint,
            fieldLabelPaint, unitPaint, ratioPaint, statusTitlePaint, statusMsgPaint, ratioTextPaint,
            recLabelPaint, dpiValuePaint, sectionPaint, hintLargePaint, actionPaint, actionBoldPaint,
            resolutionPaint, subtitlePaint, valueSmallPaint, eqPaint, bigPaint,
            presetTextPaint, presetAltPaint, numberPaint, warnTextPaint, applyPaint,
            cancelPaint, nowPaint, nowSmallPaint, frameNumberPaint, undoPaint, checkPaint;

    /**
     * Drives the preset cross-fade: the selected card fades in with its value, while
     * previousPreset fades out with one minus it.
     */
    public final InterpolatedValue presetAnim = new InterpolatedValue(200, Interpolators.STANDARD, 1f);
    public int previousPreset = -1;
    /**
     * Holds the swap icon's rotation in degrees, not a fraction.
     */
    public final InterpolatedValue recommendedAnim = new InterpolatedValue(350, Interpolators.DECELERATE, 0f);
    /**
     * Width and height of the aspect-ratio box, in design units between 10 and 36, as given by
     * computeWidthBar and computeHeightBar.
     */
    public final InterpolatedValue widthBarAnim = new InterpolatedValue(300, Interpolators.DECELERATE, 0f);
    public final InterpolatedValue heightBarAnim = new InterpolatedValue(300, Interpolators.DECELERATE, 0f);
    /**
     * Blend factor from statusColorFrom to statusColor. animateToHidden restarts it whenever the
     * target status colour changes.
     */
    public final InterpolatedValue statusColorAnim = new InterpolatedValue(200, Interpolators.STANDARD, 1f);
    /**
     * Alpha of the dpi input card: 0.55 when recommended is true, 1 when the dpi is manual.
     */
    public final InterpolatedValue dpiAnim = new InterpolatedValue(250, Interpolators.STANDARD, 0.55f);
    /**
     * fieldsAnim blends the colours of the recommended-dpi switch, and fieldsTextAnim moves its
     * knob. Both run toward 1 when recommended is true.
     */
    public final InterpolatedValue fieldsAnim = new InterpolatedValue(250, Interpolators.STANDARD, 1f);
    public final InterpolatedValue fieldsTextAnim = new InterpolatedValue(300, Interpolators.EMPHASIZED, 1f);
    /**
     * Reaches 1 when the status level is 2, which fades and recolours the save button.
     */
    public final InterpolatedValue statusAnim = new InterpolatedValue(200, Interpolators.STANDARD, 0f);
    /**
     * modeAnim is the full editor's alpha: 1, 0.35 or 0 by mode. modeOffsetAnim slides it right by
     * 40 units during the countdown, and modeAlphaAnim fades the background dim.
     */
    public final InterpolatedValue modeAnim = new InterpolatedValue(250, Interpolators.STANDARD, 1f);
    public final InterpolatedValue modeOffsetAnim = new InterpolatedValue(300, Interpolators.DECELERATE, 0f);
    public final InterpolatedValue modeAlphaAnim = new InterpolatedValue(300, Interpolators.STANDARD, 1f);
    /**
     * Confirm-card checkbox fill and try-button opacity, animated together when the checkbox is
     * toggled.
     */
    public final InterpolatedValue checkAnim = new InterpolatedValue(200, Interpolators.STANDARD, 0f);
    public final InterpolatedValue applyAnim = new InterpolatedValue(200, Interpolators.STANDARD, 0f);
    /**
     * Countdown spinner and ring colour. setMode zeroes both when the mode is not the countdown,
     * so each preview starts from a full ring in the accent colour.
     */
    public final InterpolatedValue spinnerAnim = new InterpolatedValue(1000, new LinearInterpolator(), 0f);
    public final InterpolatedValue ringAnim = new InterpolatedValue(300, Interpolators.STANDARD, 0f);

    /**
     * pressedButton holds the hitTest id from ACTION_DOWN in full mode. pressedButtonDown holds
     * the hitTestButton id in overlay modes. A tap acts only when ACTION_UP lands on the same id.
     */
    public int pressedButton = 0;
    public int pressedButtonDown = 0;

    public final OverlayRenderer host;
    /**
     * Pixels per design unit. onSizeChanged sets it to the longer view side divided by 1280.
     */
    public float scale;
    /**
     * Base resolution that the editor compares against and resets to. Its width, height and dpi
     * seed the edit state, and its computeCardWidth supplies the recommended dpi.
     */
    public final DeviceResolution canvasX;
    /**
     * Bridge to the host: its target is cast to FloatingBallController for apply, keep, revert and
     * toasts, and it also supplies the current size text and window focusability.
     */
    public final MultiRoleHolder callbacks;

    public final OverScroller scroller;
    public final int touchSlop;
    public VelocityTracker velocityTracker;
    /**
     * Horizontal scroll of the preset list in pixels, kept between 0 and 502 * scale. The list
     * body is 1270 units wide and its 768-unit window leaves 502 units hidden.
     */
    public float scrollX;
    public float touchDownX;
    /**
     * touchDownX and scrollAtDown are captured on ACTION_DOWN so each move sets the scroll
     * absolutely from the start point instead of accumulating deltas.
     */
    public float scrollAtDown;
    /**
     * Becomes true once a list drag passes touchSlop. On release it decides between a fling and a
     * tap on a card.
     */
    public boolean dragging;
    /**
     * Field waiting to be focused once the window regains focus. hideKeyboard clears it so a
     * closed keyboard is not reopened.
     */
    public EditText pendingFocusField;

    /**
     * Colours are resolved once in the constructor through resolveColor. Paints and fields copy
     * them, so they are not re-read when the scale changes.
     */
    public final int accent;
    public final int ice;
    public final int ovHex;
    public final int resHexIn;
    public final int textColor;
    public final int textHi;
    public final int textSoft;
    public final int textDim;
    public final int textMute;
    public final int ovCoral;
    public final int ovCoralInk;
    public final int onAccent;
    public final int white06;
    public final int white10;
    public final int white14;
    public final int resWhite30;
    public final int accent10;
    public final int accent16;
    public final int accent25;
    public final int accent35;
    public final int ovGreen;
    public final int ovRed;
    public final int resYellow;
    public final int resWarnText;
    public final int recPanel0;
    public final int resPanel1;
    public final int resDim25;
    public final int resDim70;
    public final int resCf0;
    public final int resCf1;
    public final int resCfHexIn;
    public final int resYellow08;
    public final int resYellow35;
    public final int resYellow70;
    public final int resBar;
    public final int accent15;
    public final int white04;
    public final int white08;

    /**
     * Texts are loaded once in the constructor and drawn directly on the canvas, apart from the
     * values shown in the EditText fields.
     */
    public final String titleText;
    public final String warnText;
    public final String presetLabelText;
    public final String presetHintText;
    public final String resolutionLabelText;
    public final String widthLabelText;
    public final String heightLabelText;
    public final String dpiLabelText;
    public final String dpiAutoText;
    public final String dpiManualText;
    public final String useRecText;
    public final String staysTitleText;
    public final String staysSubText;
    public final String resetText;
    public final String cancelText;
    public final String saveText;
    public final String changeTitleText;
    public final String changeSubText;
    public final String nowText;
    public final String newText;
    public final String ackText;
    public final String tryText;
    public final String previewTitleText;
    public final String previewSubText;
    public final String keepText;
    public final String revertText;
    public final String customSubText;
    /**
     * Rows of the confirm card's numbered steps. Even segments are drawn regular and odd segments
     * bold, laid out one after another on the same line.
     */
    public final String[][] stepLines;

    /**
     * The pending resolution in pixels, not yet applied. It starts from canvasX or from the
     * deviceResolution argument.
     */
    public int deviceWidth;
    public int deviceHeight;
    public int manualDpi;

    /**
     * The only children of this view. onMeasure and onLayout place each one through fieldLayout.
     */
    public final EditText widthField;
    public final EditText heightField;
    public final EditText dpiField;

    /**
     * The status colour currently targeted, and the colour that the running blend starts from.
     */
    public int statusColor;
    public int statusColorFrom;

    /**
     * deviceResolution, when not null, must hold width, height and dpi at indices 0, 1 and 2, and
     * overrides the values copied from canvasX. isRecommended sets the starting dpi mode without
     * running any animation.
     */
    public ResolutionEditorView(OverlayRenderer host, DeviceResolution canvasX,
                                int[] deviceResolution, boolean isRecommended, MultiRoleHolder callbacks) {
        super(host.context);
        Context context = host.context;
        this.host = host;
        // Placeholder scale until onSizeChanged computes the real one from the view size.
        // host.cornerRadius is used when positive, otherwise 1.
        this.scale = host.cornerRadius > 0 ? host.cornerRadius : 1f;
        this.canvasX = canvasX;
        this.callbacks = callbacks;
        // FrameLayout skips onDraw by default; this is needed for the editor panel to paint.
        // setClipChildren(false) leaves the translated fields unclipped while they slide.
        setWillNotDraw(false);
        setClipChildren(false);
        strokePaint.setStyle(Paint.Style.STROKE);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Colours must be resolved before rebuildPaints, because each paint copies a colour value
        // when it is created.
        accent = resolveColor(R.color.zy_accent);
        ice = resolveColor(R.color.zy_ice);
        ovHex = resolveColor(R.color.zy_ov_hex);
        resHexIn = resolveColor(R.color.zy_res_hex_in);
        textColor = resolveColor(R.color.zy_text);
        textHi = resolveColor(R.color.zy_text_hi);
        textSoft = resolveColor(R.color.zy_text_soft);
        textDim = resolveColor(R.color.zy_text_dim);
        textMute = resolveColor(R.color.zy_text_mute);
        ovCoral = resolveColor(R.color.zy_ov_coral);
        ovCoralInk = resolveColor(R.color.zy_ov_coral_ink);
        onAccent = resolveColor(R.color.zy_on_accent);
        white06 = resolveColor(R.color.zy_white_06);
        white10 = resolveColor(R.color.zy_white_10);
        white14 = resolveColor(R.color.zy_white_14);
        resWhite30 = resolveColor(R.color.zy_res_white_30);
        accent10 = resolveColor(R.color.zy_accent_10);
        accent16 = resolveColor(R.color.zy_accent_16);
        accent25 = resolveColor(R.color.zy_accent_25);
        accent35 = resolveColor(R.color.zy_accent_35);
        ovGreen = resolveColor(R.color.zy_ov_green);
        ovRed = resolveColor(R.color.zy_ov_red);
        resYellow = resolveColor(R.color.zy_res_yellow);
        resWarnText = resolveColor(R.color.zy_res_warn_text);
        recPanel0 = resolveColor(R.color.zy_rec_panel_0);
        resPanel1 = resolveColor(R.color.zy_res_panel_1);
        resDim25 = resolveColor(R.color.zy_res_dim_25);
        resDim70 = resolveColor(R.color.zy_res_dim_70);
        resCf0 = resolveColor(R.color.zy_res_cf_0);
        resCf1 = resolveColor(R.color.zy_res_cf_1);
        resCfHexIn = resolveColor(R.color.zy_res_cf_hex_in);
        resYellow08 = resolveColor(R.color.zy_res_yellow_08);
        resYellow35 = resolveColor(R.color.zy_res_yellow_35);
        resYellow70 = resolveColor(R.color.zy_res_yellow_70);
        resBar = resolveColor(R.color.zy_res_bar);
        accent15 = resolveColor(R.color.zy_accent_15);
        white04 = resolveColor(R.color.zy_white_04);
        white08 = resolveColor(R.color.zy_white_08);
        // On this first call the fields do not exist yet, so rebuildPaints only creates paints and
        // skips styling the EditTexts.
        rebuildPaints();

        Context themeCtx = getContext();
        titleText = themeCtx.getString(R.string.hd_res_title);
        warnText = themeCtx.getString(R.string.hd_res_warn);
        presetLabelText = themeCtx.getString(R.string.hd_res_preset_label);
        presetHintText = themeCtx.getString(R.string.hd_res_preset_hint);
        resolutionLabelText = themeCtx.getString(R.string.hd_res_resolution);
        widthLabelText = themeCtx.getString(R.string.hd_res_width);
        heightLabelText = themeCtx.getString(R.string.hd_res_height);
        dpiLabelText = themeCtx.getString(R.string.hd_res_dpi_label);
        dpiAutoText = themeCtx.getString(R.string.hd_res_dpi_auto);
        dpiManualText = themeCtx.getString(R.string.hd_res_dpi_manual);
        useRecText = themeCtx.getString(R.string.hd_res_use_rec);
        staysTitleText = themeCtx.getString(R.string.hd_res_stays_title);
        staysSubText = themeCtx.getString(R.string.hd_res_stays_sub);
        resetText = themeCtx.getString(R.string.hd_res_reset);
        cancelText = themeCtx.getString(R.string.hd_res_cancel);
        saveText = themeCtx.getString(R.string.hd_res_save);
        changeTitleText = themeCtx.getString(R.string.hd_res_cf_title_change);
        changeSubText = themeCtx.getString(R.string.hd_res_cf_sub);
        nowText = themeCtx.getString(R.string.hd_res_now);
        newText = themeCtx.getString(R.string.hd_res_new);
        ackText = themeCtx.getString(R.string.hd_res_ack);
        tryText = themeCtx.getString(R.string.hd_res_try);
        previewTitleText = themeCtx.getString(R.string.hd_res_pv_title);
        previewSubText = themeCtx.getString(R.string.hd_res_pv_sub);
        keepText = themeCtx.getString(R.string.hd_res_keep);
        revertText = themeCtx.getString(R.string.hd_res_revert);
        customSubText = themeCtx.getString(R.string.mo_res_preset_custom_sub);
        // Each step line alternates regular and bold segments.
        stepLines = new String[][]{
                {themeCtx.getString(R.string.hd_res_step1a), themeCtx.getString(R.string.hd_res_step1b), "."},
                {themeCtx.getString(R.string.hd_res_step2a), keepText,
                        themeCtx.getString(R.string.hd_res_step2c), revertText, "."},
                {themeCtx.getString(R.string.hd_res_step3a), themeCtx.getString(R.string.hd_res_step3b),
                        themeCtx.getString(R.string.hd_res_step3c)}
        };

        // Start from the base resolution, then replace it with the supplied triple when one is
        // given.
        this.deviceWidth = canvasX.width;
        this.deviceHeight = canvasX.height;
        this.manualDpi = canvasX.dpi;
        this.recommended = isRecommended;
        if (deviceResolution != null) {
            deviceWidth = deviceResolution[0];
            deviceHeight = deviceResolution[1];
            manualDpi = deviceResolution[2];
        }

        // Current and start values are both set so the switch appears already in position, with no
        // animation on first show.
        float fieldsRole = isRecommended ? 1f : 0f;
        fieldsAnim.currentValue = fieldsRole;
        fieldsAnim.startValue = fieldsRole;
        fieldsTextAnim.currentValue = fieldsRole;
        fieldsTextAnim.startValue = fieldsRole;

        // Length limits allow at most five digits for width and height and four for dpi.
        widthField = createField(5);
        heightField = createField(5);
        dpiField = createField(4);
        addView(widthField);
        addView(heightField);
        addView(dpiField);
        // Writes the initial values before any text watcher is attached, so the watchers never see
        // these first writes.
        refreshFields();

        // Bars start at their computed size instead of growing from 0.
        float widthBar = computeWidthBar();
        widthBarAnim.currentValue = widthBar;
        widthBarAnim.startValue = widthBar;
        float heightBar = computeHeightBar();
        heightBarAnim.currentValue = heightBar;
        heightBarAnim.startValue = heightBar;
        // Maps status level to colour: 0 is green, 1 is yellow, anything else is red. For example,
        // a 100 × 100 request fails the 480-pixel minimum, gets level 2, and starts red with the
        // save button already faded.
        computeStatus();
        int level = status.level;
        int color = resYellow;
        if (level == 0) {
            color = ovGreen;
        } else if (level != 1) {
            color = ovRed;
        }
        statusColor = color;
        statusColorFrom = color;
        float statusTarget = level == 2 ? 1f : 0f;
        statusAnim.startValue = statusTarget;
        statusAnim.currentValue = statusTarget;

        // The locked dpi field shows at 55 % opacity and is disabled; the manual field is fully
        // opaque and editable.
        float dpiAlpha = isRecommended ? 0.55f : 1f;
        dpiAnim.currentValue = dpiAlpha;
        dpiAnim.startValue = dpiAlpha;
        dpiField.setAlpha(dpiAlpha);
        dpiField.setEnabled(!isRecommended);

        // The watchers are tagged 0, 1 and 2 for width, height and dpi, and all receive this view.
        widthField.addTextChangedListener(new FieldWatcher(this, 0));
        heightField.addTextChangedListener(new FieldWatcher(this, 1));
        dpiField.addTextChangedListener(new FieldWatcher(this, 2));
        // The focus listener gets the starting mode and the base resolution at construction time.
        dpiField.setOnFocusChangeListener(new FocusLossListener(this, isRecommended, canvasX));

        // The whole view fades in over 120 ms from fully transparent.
        setAlpha(0f);
        animate().alpha(1f).setDuration(120L).setInterpolator(Interpolators.STANDARD).start();
    }

    /**
     * Skips property writes that would not visibly change anything, since this runs on every
     * frame. A field with alpha at or below 0.001 becomes INVISIBLE, so it no longer receives
     * touches.
     */
    public static void applyFieldState(EditText field, float alpha, float translationX) {
        if (Math.abs(field.getAlpha() - alpha) > 0.001f) {
            field.setAlpha(alpha);
        }
        if (Math.abs(field.getTranslationX() - translationX) > 0.5f) {
            field.setTranslationX(translationX);
        }
        int visibility = alpha <= 0.001f ? View.INVISIBLE : View.VISIBLE;
        if (field.getVisibility() != visibility) {
            field.setVisibility(visibility);
        }
    }

    /**
     * Writes only when the text differs. This avoids resetting the caret and firing text watchers
     * on every refresh. A focused field gets its caret moved to the end of the new text.
     */
    public static void setFieldValue(EditText field, int value) {
        String text = String.valueOf(value);
        if (!text.contentEquals(field.getText())) {
            field.setText(text);
            if (field.hasFocus()) {
                field.setSelection(text.length());
            }
        }
    }

    /**
     * Places text so that its visual centre sits on centerY, using the row metrics of the paint.
     * boldRow selects the tighter metrics variant.
     */
    public static void drawLabel(Canvas canvas, Paint paint, boolean boldRow, String text, float left, float centerY) {
        OverlayRenderer.drawCenteredText(canvas, paint, text, left,
                OverlayRenderer.baselineOffset(paint, boldRow, TextMetrics.lineCenterY(paint, boldRow, 2.0f, centerY)));
    }

    /**
     * Text that fits is returned unchanged. Otherwise breakText counts how many characters fit in
     * maxWidth minus the ellipsis width, and the ellipsis is appended. If the ellipsis alone is
     * wider than maxWidth, the budget is clamped to 0 and only the ellipsis remains.
     */
    public static String ellipsizeText(Paint paint, String text, float maxWidth) {
        if (paint.measureText(text) <= maxWidth) {
            return text;
        }
        return text.substring(0, paint.breakText(text, true,
                Math.max(0f, maxWidth - paint.measureText("\u2026")), null)).concat("\u2026");
    }

    /**
     * Edges are inclusive, so a point exactly on a shared border matches the first rectangle
     * tested.
     */
    public static boolean pointInRect(float x, float y, float left, float top, float width, float height) {
        return x >= left && x <= left + width && y >= top && y <= top + height;
    }

    /** Baseline that centres a line of text vertically inside a row of the given height. */
    public static float textBaseline(Paint paint, boolean tight, float top, float height) {
        // For a 20 px paint in a 40 px row with tight set, the text block is 20 px tall, leaving a
        // 10 px top margin; adding 0.79 × 20 puts the baseline at top + 25.8. The loose case uses
        // 1.3 and 0.992 instead.
        float textSize = paint.getTextSize();
        return (height - (tight ? 1.0f : 1.3f) * textSize) / 2f + top + (tight ? 0.79f : 0.992f) * textSize;
    }

    /** Builds a rectangle with chamfered corners of the given cut size. */
    public static void buildRoundRectPath(Path path, float left, float top, float width, float height, float cut) {
        // Traces an octagon clockwise from the top edge, cutting each corner diagonally by cut
        // pixels. The cut must not exceed half the width or height, or the edges cross.
        path.reset();
        float leftCut = left + cut;
        path.moveTo(leftCut, top);
        float right = width + left;
        float rightCut = right - cut;
        path.lineTo(rightCut, top);
        float topCut = top + cut;
        path.lineTo(right, topCut);
        float bottom = top + height;
        float bottomCut = bottom - cut;
        path.lineTo(right, bottomCut);
        path.lineTo(rightCut, bottom);
        path.lineTo(leftCut, bottom);
        path.lineTo(left, bottomCut);
        path.lineTo(left, topCut);
        path.close();
    }

    /**
     * Converts view pixels into card units before testing, so the rectangles match the ones the
     * drawing code uses. In any mode other than confirm or countdown, it returns 0.
     */
    public final int hitTestButton(float x, float y) {
        if (mode == MODE_CONFIRM) {
            // Inverse of panelX and panelY: the card is MINI_W by MINI_H units, centred in the
            // view.
            float lx = (x - (getWidth() - MINI_W * scale) / 2f) / scale;
            float ly = (y - (getHeight() - MINI_H * scale) / 2f) / scale;
            if (pointInRect(lx, ly, 30, 348, 246, 46)) {
                return B_CHECK;
            }
            if (pointInRect(lx, ly, 288, 348, 120, 46)) {
                return B_CONFIRM_CANCEL;
            }
            if (pointInRect(lx, ly, 420, 348, 170, 46)) {
                return B_CONFIRM_APPLY;
            }
        } else if (mode == MODE_COUNTDOWN) {
            float lx = (x - (getWidth() - 560 * scale) / 2f) / scale;
            // Inverse of cardX and cardY: the bar is 560 units wide, centred horizontally, and
            // sits 20 units below the top.
            float ly = y / scale - 20;
            if (pointInRect(lx, ly, 270, 16, 124, 44)) {
                return B_CD_REVERT;
            }
            if (pointInRect(lx, ly, 408, 16, 140, 44)) {
                return B_CD_KEEP;
            }
        }
        return 0;
    }

    /**
     * Builds a parallelogram on the button row of the editor panel, from 452 to 500 units down.
     * The top-left corner shifts right by skew and the bottom-right corner shifts left by the same
     * amount. inset shrinks it for the inner fill.
     */
    public final void buildSkewPath(Path skewPath, float x, float width, float skew, float inset) {
        float left = shiftedX(x + inset);
        float top = rowY(452f + inset);
        float right = shiftedX(x + width - inset);
        float bottom = rowY(500f - inset);
        skewPath.reset();
        skewPath.moveTo(scale * skew + left, top);
        skewPath.lineTo(right, top);
        skewPath.lineTo(right - skew * scale, bottom);
        skewPath.lineTo(left, bottom);
        skewPath.close();
    }

    /**
     * Scales the height against the longer side onto 36 units, with a minimum of 10. For example,
     * 1080 × 2400 gives 36 for height and 16 for width (1080 / 2400 × 36 = 16.2). A 480 × 4320
     * request gives 4, which is raised to 10.
     */
    public final float computeHeightBar() {
        int max = Math.max(Math.max(deviceWidth, deviceHeight), 1);
        return Math.max(10, Math.round((float) deviceHeight / max * 36f));
    }

    public final float computeWidthBar() {
        // max is at least 1, so a zero width and height still divide safely; the bar then clamps
        // to 10.
        int max = Math.max(Math.max(deviceWidth, deviceHeight), 1);
        return Math.max(10, Math.round((float) deviceWidth / max * 36f));
    }

    /**
     * Checks are made in order and the first match wins. Level 2 covers incomplete input, sizes
     * outside 480–4320 per side, an aspect ratio above 2.8, and a dpi outside the allowed range;
     * each of these blocks saving. Level 1 flags a heavy or small area, an unusual aspect ratio,
     * or an odd dpi, but still allows saving. Level 0 means no issue.
     */
    public final void computeStatus() {
        Context ctx = getContext();
        int width = deviceWidth;
        int height = deviceHeight;
        int dpi = currentDpi();
        DeviceResolution base = canvasX;
        int baseDpi = base.dpi;
        int minSide = Math.min(width, height);
        int maxSide = Math.max(width, height);
        // Aspect ratio is longer side over shorter side, so it does not depend on orientation. For
        // example, 1080 × 2400 gives about 2.22, which passes the 2.8 limit.
        float ratio = (float) maxSide / Math.max(1, minSide);
        int baseW = base.width;
        int baseH = base.height;
        // Pixel count relative to the base. Doubling both sides gives 4.0, which trips the 2.4
        // heavy warning; halving both gives 0.25, which trips the 0.45 small warning.
        float areaRatio = (float) width * height / ((float) baseW * baseH);
        int recommendedDpi = base.computeCardWidth(width, height);
        if (width == 0 || height == 0) {
            status = new StatusInfo(ctx.getString(R.string.mo_res_st_incomplete_title), 2,
                    ctx.getString(R.string.mo_res_st_incomplete_msg), 4);
        } else if (minSide < 480 || maxSide > 4320) {
            status = new StatusInfo(ctx.getString(R.string.mo_res_st_unsafe_title), 2,
                    ctx.getString(R.string.mo_res_st_size_msg), 4);
        } else if (ratio > 2.8f) {
            status = new StatusInfo(ctx.getString(R.string.mo_res_st_unsafe_title), 2,
                    ctx.getString(R.string.mo_res_st_ratio_long_msg, DeviceResolution.formatScale(ratio)), 4);
        } else if (dpi < Math.min(380, baseDpi) || dpi > 800) {
            status = new StatusInfo(ctx.getString(R.string.mo_res_st_dpi_range_title), 2,
                    ctx.getString(R.string.mo_res_st_dpi_range_msg, Math.min(380, baseDpi)), 4);
        } else if (areaRatio > 2.4f) {
            status = new StatusInfo(ctx.getString(R.string.mo_res_st_heavy_title), 1,
                    ctx.getString(R.string.mo_res_st_heavy_msg,
                            String.format(Locale.US, "%.1f", areaRatio)), 4);
        } else if (areaRatio < 0.45f) {
            status = new StatusInfo(ctx.getString(R.string.mo_res_st_small_title), 1,
                    ctx.getString(R.string.mo_res_st_small_msg), 4);
        } else if (Math.abs(ratio - (float) baseH / Math.max(1, baseW)) > 0.4f) {
            status = new StatusInfo(ctx.getString(R.string.mo_res_st_ratio_diff_title), 1,
                    ctx.getString(R.string.mo_res_st_ratio_diff_msg,
                            DeviceResolution.formatScale(ratio),
                            DeviceResolution.formatScale((float) baseH / Math.max(1, baseW))), 4);
        } else if ((float) Math.abs(dpi - recommendedDpi) / recommendedDpi > 0.35f) {
            status = new StatusInfo(ctx.getString(R.string.mo_res_st_dpi_odd_title), 1,
                    ctx.getString(R.string.mo_res_st_dpi_odd_msg, recommendedDpi), 4);
        } else {
            status = new StatusInfo(ctx.getString(R.string.mo_res_st_ok_title), 0,
                    ctx.getString(R.string.mo_res_st_ok_msg), 4);
        }
    }

    /**
     * Changes mode at once, which immediately changes hit testing and drawing. Only the visual
     * transition is animated.
     */
    public final void setMode(int newMode) {
        long now = SystemClock.uptimeMillis();
        mode = newMode;
        modeAnim.animateTo(newMode == MODE_FULL ? 1f : (newMode == MODE_CONFIRM ? 0.35f : 0f), now);
        modeOffsetAnim.animateTo(newMode == MODE_COUNTDOWN ? 40f : 0f, now);
        modeAlphaAnim.animateTo(newMode == MODE_COUNTDOWN ? 0f : 1f, now);
        // Leaving or skipping the countdown resets the number and snaps the spinner and ring back
        // to zero. The next preview then starts from a full ring.
        if (newMode != MODE_COUNTDOWN) {
            countdown = COUNTDOWN_SECONDS;

            spinnerAnim.currentValue = 0f;
            spinnerAnim.startValue = 0f;
            spinnerAnim.startTime = -1;

            ringAnim.currentValue = 0f;
            ringAnim.startValue = 0f;
            ringAnim.startTime = -1;
        }
        invalidate();
    }

    /**
     * Switching to manual seeds manualDpi with the current recommended value, so the field does
     * not jump. Switching to recommended drops keyboard focus from the dpi field before disabling
     * it.
     */
    public final void setRecording(boolean isRecommended) {
        long now = SystemClock.uptimeMillis();
        if (!isRecommended) {
            manualDpi = canvasX.computeCardWidth(deviceWidth, deviceHeight);
        }
        recommended = isRecommended;
        View field = dpiField;
        if (isRecommended && field.hasFocus()) {
            hideKeyboard();
        }
        field.setEnabled(!isRecommended);
        fieldsAnim.animateTo(isRecommended ? 1f : 0f, now);
        fieldsTextAnim.animateTo(isRecommended ? 1f : 0f, now);
        dpiAnim.animateTo(isRecommended ? 0.55f : 1f, now);
    }

    /**
     * Must run before selectedIndex is updated, because it records the old value as
     * previousPreset. Selecting the same card again does nothing.
     */
    public final void animateSelection(int index) {
        int current = selectedIndex;
        if (index != current) {
            previousPreset = current;
            // Restarts the cross-fade from 0 at the current time, running toward 1.
            presetAnim.startValue = 0f;
            presetAnim.currentValue = 1f;
            presetAnim.startTime = SystemClock.uptimeMillis();
        }
    }

    public final void styleEditText(EditText field) {
        // Text size is set in raw pixels from design units, so it follows scale. On API 29 and
        // later, the cursor becomes a solid bar at least 1 px wide and 22 units tall in the text
        // colour.
        field.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 22f);
        if (Build.VERSION.SDK_INT >= 29) {
            GradientDrawable cursor = new GradientDrawable();
            cursor.setColor(textColor);
            cursor.setSize(Math.max(1, Math.round(scale)), Math.round(scale * 22f));
            field.setTextCursorDrawable(cursor);
        }
    }

    /**
     * Pushes the current model into all three fields. suppressTextWatch is true only for the
     * duration of these writes.
     */
    public final void refreshFields() {
        suppressTextWatch = true;
        setFieldValue(widthField, deviceWidth);
        setFieldValue(heightField, deviceHeight);
        setFieldValue(dpiField, currentDpi());
        suppressTextWatch = false;
    }

    /** Countdown bar coordinates. */
    public final float cardX(float lx) {
        // Must agree with hitTestButton, which takes (getWidth() - 560 * scale) / 2 as the bar's
        // left edge.
        return lx * scale + TextMetrics.centeredOffset(scale, 560f, getWidth(), 2f);
    }

    public final float cardY(float ly) {
        // The countdown bar is pinned 20 units below the top of the view, not centred vertically.
        return (ly + 20f) * scale;
    }

    /** Confirm card coordinates. */
    public final float panelX(float x) {
        // Horizontal and vertical centring of the MINI_W × MINI_H card. hitTestButton uses the
        // same offsets in reverse.
        return x * scale + TextMetrics.centeredOffset(scale, 620f, getWidth(), 2f);
    }

    public final float panelY(float y) {
        return y * scale + TextMetrics.centeredOffset(scale, 420f, getHeight(), 2f);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the confirm card and countdown bar cover the input fields.
        // In full mode this method paints nothing extra.
        super.dispatchDraw(canvas);
        long now = SystemClock.uptimeMillis();
        Paint fill = fillPaint;
        Paint stroke = strokePaint;
        RectF frameRect = rect;
        Path borderPath = path;
        Paint icon = iconPaint;
        if (mode == MODE_CONFIRM) {
            StatusInfo info = status;
            // Level 1 turns the card yellow and adds the warning strip. Level 2 cannot reach this
            // card, because B_SET_APPLY refuses to enter confirm mode at that level.
            boolean hasIssue = info.level == 1;
            int confirmStatusColor = hasIssue ? resYellow : accent;
            // Dims everything under the card, including the faded editor behind it.
            canvas.drawColor(resDim70);

            buildRoundRectPath(borderPath, panelX(0f), panelY(0f), scale * MINI_W, scale * MINI_H, scale * 20f);
            // A new vertical gradient is created every frame, spanning the card from top to
            // bottom, then removed so later fills stay solid.
            fill.setShader(new LinearGradient(0f, panelY(0f), 0f, panelY(MINI_H), resCf0, resCf1,
                    Shader.TileMode.CLAMP));
            canvas.drawPath(borderPath, fill);
            fill.setShader(null);

            // The border is stroked 1.5 units wide on a path inset by half that width, so the
            // stroke's outer edge meets the card edge. The corner cut shrinks slightly so the
            // outline stays parallel to the corners.
            float borderInset = scale * 0.75f;
            float borderDoubleInset = borderInset * 2f;
            buildRoundRectPath(borderPath, panelX(0f) + borderInset, panelY(0f) + borderInset,
                    MINI_W * scale - borderDoubleInset, scale * MINI_H - borderDoubleInset,
                    scale * 20f - borderInset * 0.6f);
            stroke.setColor(hasIssue ? resYellow70 : accent);
            stroke.setStrokeWidth(scale * 1.5f);
            canvas.drawPath(borderPath, stroke);

            // Badge in two layers: a status-coloured hexagon, then a 1.5-unit-smaller inner
            // hexagon, which leaves a coloured rim around the icon.
            OverlayRenderer.buildHexagonPath(borderPath, panelX(30f), panelY(26.125f), scale * 50f, scale * 44f);
            fill.setColor(confirmStatusColor);
            canvas.drawPath(borderPath, fill);
            float hexInset = scale * 1.5f;
            float hexDoubleInset = hexInset * 2f;
            OverlayRenderer.buildHexagonPath(borderPath, panelX(30f) + hexInset, panelY(26.125f) + hexInset,
                    50f * scale - hexDoubleInset, scale * 44f - hexDoubleInset);
            fill.setColor(resCfHexIn);
            canvas.drawPath(borderPath, fill);

            icon.setColor(confirmStatusColor);
            OverlayRenderer.drawIcon(canvas, hasIssue ? "warning" : "aspect_ratio", panelX(55f), panelY(48.125f),
                    scale * 22f, icon);

            OverlayRenderer.drawCenteredText(canvas, resolutionPaint, changeTitleText, panelX(94f),
                    TextMetrics.adjustedBaseline(resolutionPaint, 0.992f, panelY(26f)));
            OverlayRenderer.drawCenteredText(canvas, subtitlePaint, changeSubText, panelX(94f),
                    TextMetrics.adjustedBaseline(subtitlePaint, 0.992f, panelY(54f)));

            // Comparison box showing the current size on the left and the new size on the right,
            // with an arrow between them.
            frameRect.set(panelX(30f), panelY(88.25f), panelX(590f), panelY(149.25f));
            fill.setColor(white04);
            float compareRadius = scale * 12f;
            canvas.drawRoundRect(frameRect, compareRadius, compareRadius, fill);
            float compareInset = scale * 0.5f;
            frameRect.inset(compareInset, compareInset);
            stroke.setColor(white08);
            stroke.setStrokeWidth(scale);
            float compareInnerRadius = scale * 11.5f;
            canvas.drawRoundRect(frameRect, compareInnerRadius, compareInnerRadius, stroke);

            OverlayRenderer.drawCenteredText(canvas, valueSmallPaint, nowText, panelX(47f),
                    TextMetrics.adjustedBaseline(valueSmallPaint, 0.992f, panelY(101.25f)));
            // The current size comes from the host. The new value is summaryText, so it follows
            // the same format and includes the dpi.
            OverlayRenderer.drawCenteredText(canvas, eqPaint, callbacks.getScreenSizeDescription(), panelX(47f),
                    OverlayRenderer.baselineOffset(eqPaint, true, panelY(116.25f)));
            // Right-aligned at 573 by subtracting the measured width from the right edge.
            OverlayRenderer.drawCenteredText(canvas, valueSmallPaint, newText,
                    panelX(573f) - valueSmallPaint.measureText(newText),
                    TextMetrics.adjustedBaseline(valueSmallPaint, 0.992f, panelY(101.25f)));
            String newValue = summaryText();
            OverlayRenderer.drawCenteredText(canvas, bigPaint, newValue, panelX(573f) - bigPaint.measureText(newValue),
                    OverlayRenderer.baselineOffset(bigPaint, true, panelY(116.25f)));

            icon.setColor(accent);
            OverlayRenderer.drawIcon(canvas, "arrow_forward", panelX(310f), panelY(118.75f), scale * 22f, icon);

            // Three step rows, 27.5 units apart, starting at 163.25 units, which places them at
            // 163.25, 190.75 and 218.25.
            for (int row = 0; row < 3; row++) {
                float rowBase = row * 27.5f + 163.25f;
                String idText = String.valueOf(row + 1);
                OverlayRenderer.drawCenteredText(canvas, numberPaint, idText, panelX(30f),
                        textBaseline(numberPaint, true, panelY(rowBase), scale * 19.5f));
                // Text starts 10 units after the measured row number, so wider numbers push the
                // text right.
                float segmentLeft = scale * 10f + (numberPaint.measureText(idText) + panelX(30f));
                String[] segments = stepLines[row];
                // Each segment starts where the previous one ended, so regular and bold runs join
                // into one line.
                for (int segIdx = 0; segIdx < segments.length; segIdx++) {
                    Paint stepPaint = segIdx % 2 == 1 ? presetAltPaint : presetTextPaint;
                    OverlayRenderer.drawCenteredText(canvas, stepPaint, segments[segIdx], segmentLeft,
                            textBaseline(stepPaint, false, panelY(rowBase), scale * 19.5f));
                    segmentLeft += stepPaint.measureText(segments[segIdx]);
                }
            }

            if (hasIssue) {
                frameRect.set(panelX(30f), panelY(249.75f), panelX(590f), panelY(285.75f));
                fill.setColor(resYellow08);
                float warnRadius = scale * 10f;
                canvas.drawRoundRect(frameRect, warnRadius, warnRadius, fill);
                float warnInset = scale * 0.5f;
                frameRect.inset(warnInset, warnInset);
                stroke.setColor(resYellow35);
                stroke.setStrokeWidth(scale);
                float warnInnerRadius = scale * 9.5f;
                canvas.drawRoundRect(frameRect, warnInnerRadius, warnInnerRadius, stroke);
                float warnY = panelY(267.75f);
                icon.setColor(resYellow);
                OverlayRenderer.drawIcon(canvas, "warning", panelX(52f), warnY, scale * 18f, icon);
                float warnLeft = panelX(69f);
                // Message is ellipsized to the strip width, measured from the text start to 577
                // units.
                drawLabel(canvas, warnTextPaint, false,
                        ellipsizeText(warnTextPaint, (String) info.message, panelX(577f) - warnLeft), warnLeft, warnY);
            }

            float checkProgress = checkAnim.getValue(now);
            frameRect.set(panelX(30f), panelY(360f), panelX(52f), panelY(382f));
            // Fill blends from accent with its alpha bits cleared, which is fully transparent, to
            // opaque accent. The box is empty when unchecked and solid when checked.
            fill.setColor(AnimUtils.blendColor(checkProgress, accent & 0xFFFFFF, accent));
            float checkRadius = scale * 5f;
            canvas.drawRoundRect(frameRect, checkRadius, checkRadius, fill);
            float checkInset = scale * 0.75f;
            frameRect.inset(checkInset, checkInset);
            stroke.setColor(AnimUtils.blendColor(checkProgress, resWhite30, accent));
            stroke.setStrokeWidth(scale * 1.5f);
            float checkInnerRadius = scale * 4.25f;
            canvas.drawRoundRect(frameRect, checkInnerRadius, checkInnerRadius, stroke);
            // The check mark is drawn from the boolean and is not animated, so it appears or
            // disappears at once while the fill fades.
            if (checked) {
                icon.setColor(onAccent);
                OverlayRenderer.drawIcon(canvas, "check", panelX(41f), panelY(371f), scale * 16f, icon);
            }
            drawLabel(canvas, applyPaint, false, ackText, panelX(62f), panelY(371f));

            // Cancel button: a parallelogram rim drawn under an inset dark fill. It matches the
            // B_CONFIRM_CANCEL rectangle, from 288 to 408 units.
            buildTrackPath(288f, 120f, 12f, 0f);
            fill.setColor(white14);
            canvas.drawPath(borderPath, fill);
            buildTrackPath(288f, 120f, 11f, 1.5f);
            fill.setColor(ovHex);
            canvas.drawPath(borderPath, fill);
            drawLabel(canvas, cancelPaint, false, cancelText,
                    panelX(348f) - cancelPaint.measureText(cancelText) / 2f, panelY(371f));

            float applyAlpha = applyAnim.getValue(now);
            // Layer alpha runs from 0.4 when unchecked to 1.0 when checked. That is 102 and 255
            // out of 255, with 1-pixel padding so edges are not clipped.
            int applyLayer = canvas.saveLayerAlpha(panelX(420f) - 1f, panelY(348f) - 1f, panelX(590f) + 1f,
                    panelY(394f) + 1f, Math.round((applyAlpha * 0.6f + 0.4f) * 255f));
            buildTrackPath(420f, 170f, 12f, 0f);
            fill.setColor(accent);
            canvas.drawPath(borderPath, fill);
            float applyIconSize = scale * 18f;
            float applyGap = scale * 6f;
            float applyTextWidth = actionBoldPaint.measureText(tryText);
            // Centres the icon, gap and label as one group on 505 units, the middle of the 420–590
            // button.
            float applyIconLeft = panelX(505f) - (applyIconSize + applyGap + applyTextWidth) / 2f;
            icon.setColor(onAccent);
            OverlayRenderer.drawIcon(canvas, "timer", applyIconSize / 2f + applyIconLeft, panelY(371f),
                    applyIconSize, icon);
            drawLabel(canvas, actionBoldPaint, false, tryText, applyIconLeft + applyIconSize + applyGap, panelY(371f));
            canvas.restoreToCount(applyLayer);
            // Keeps redrawing only while the checkbox or button animations run; otherwise drawing
            // stops until the next invalidate.
            if (!checkAnim.isRunning() && !applyAnim.isRunning()) {
                return;
            }
        } else {
            if (mode != MODE_COUNTDOWN) {
                // Full mode needs nothing drawn above the children.
                return;
            }
            // Bar from 0 to 560 units wide and 76 units tall, outlined like the confirm card.
            buildRoundRectPath(borderPath, cardX(0f), cardY(0f), scale * 560f, scale * 76f, scale * 14f);
            fill.setColor(resBar);
            canvas.drawPath(borderPath, fill);
            float insetInset = scale * 0.75f;
            float insetDouble = insetInset * 2f;
            buildRoundRectPath(borderPath, cardX(0f) + insetInset, cardY(0f) + insetInset,
                    560f * scale - insetDouble, 76f * scale - insetDouble, scale * 14f - insetInset * 0.6f);
            stroke.setColor(accent);
            stroke.setStrokeWidth(scale * 1.5f);
            canvas.drawPath(borderPath, stroke);

            float frameCenterY = cardY(38f);
            float frameCenterX = cardX(39f);
            float ringProgress = ringAnim.getValue(now);
            // Ring and number move from accent toward coral as ringAnim rises.
            int frameColor = AnimUtils.blendColor(ringProgress, accent, ovCoral);
            stroke.setStrokeWidth(scale * 3f);
            stroke.setColor(accent15);
            canvas.drawCircle(frameCenterX, frameCenterY, scale * 21f, stroke);

            // The spinner value counts up while the remaining arc shrinks from a full circle.
            float spinnerSweep = (1f - spinnerAnim.getValue(now) / 131.9f) * 360f;
            // The arc is drawn clockwise from 12 o'clock. For example, a spinner value of 65.95
            // leaves 180 degrees. At 131.9 or more the sweep is not positive and the arc is
            // skipped.
            if (spinnerSweep > 0f) {
                stroke.setColor(frameColor);
                // Round caps apply to this arc only; the cap is reset to BUTT so later strokes
                // keep square ends.
                stroke.setStrokeCap(Paint.Cap.ROUND);
                float radiusOuter = scale * 21f;
                frameRect.set(frameCenterX - radiusOuter, frameCenterY - radiusOuter, radiusOuter + frameCenterX,
                        radiusOuter + frameCenterY);
                canvas.drawArc(frameRect, -90f, spinnerSweep, false, stroke);
                stroke.setStrokeCap(Paint.Cap.BUTT);
            }

            frameNumberPaint.setColor(frameColor);
            String countdownLabel = String.valueOf(countdown);
            float countdownWidth = frameNumberPaint.measureText(countdownLabel);
            // Number centred on the ring, horizontally by its measured width and vertically by the
            // tight row metrics.
            OverlayRenderer.drawCenteredText(canvas, frameNumberPaint, countdownLabel,
                    frameCenterX - countdownWidth / 2f,
                    OverlayRenderer.baselineOffset(frameNumberPaint, true,
                            TextMetrics.lineCenterY(frameNumberPaint, true, 2.0f, frameCenterY)));
            OverlayRenderer.drawCenteredText(canvas, nowPaint, previewTitleText, cardX(78f),
                    TextMetrics.adjustedBaseline(nowPaint, 0.992f, cardY(19.75f)));
            // Summary and preview subtitle are joined and ellipsized to the 78–256 unit span, so
            // long texts cannot run into the buttons.
            String infoText = summaryText() + previewSubText;
            OverlayRenderer.drawCenteredText(canvas, nowSmallPaint,
                    ellipsizeText(nowSmallPaint, infoText, cardX(256f) - cardX(78f)), cardX(78f),
                    OverlayRenderer.baselineOffset(nowSmallPaint, true, cardY(41.25f)));

            // Revert button, drawn as a coral rim and an inset ink fill, covering the B_CD_REVERT
            // rectangle from 270 to 394 units.
            buildSlantPath(270f, 124f, 11f, 0f);
            fill.setColor(ovCoral);
            canvas.drawPath(borderPath, fill);
            buildSlantPath(270f, 124f, 10f, 1.5f);
            fill.setColor(ovCoralInk);
            canvas.drawPath(borderPath, fill);
            float iconSize = scale * 18f;
            float gap = scale * 6f;
            float undoTextWidth = undoPaint.measureText(revertText);
            float iconAndGap = iconSize + gap;
            // Icon and label are centred as one group on 332 units, the middle of the button. Icon
            // size and gap are reused for the keep button.
            float undoIconLeft = cardX(332f) - (undoTextWidth + iconAndGap) / 2f;
            icon.setColor(ovCoral);
            float halfIcon = iconSize / 2f;
            OverlayRenderer.drawIcon(canvas, "undo", undoIconLeft + halfIcon, frameCenterY, iconSize, icon);
            drawLabel(canvas, undoPaint, false, revertText, undoIconLeft + iconSize + gap, frameCenterY);

            // Keep button, a solid accent parallelogram from 408 to 548 units with its group
            // centred on 478.
            buildSlantPath(408f, 140f, 11f, 0f);
            fill.setColor(accent);
            canvas.drawPath(borderPath, fill);
            float keepWidth = checkPaint.measureText(keepText);
            float keepIconLeft = cardX(478f) - (iconAndGap + keepWidth) / 2f;
            icon.setColor(onAccent);
            OverlayRenderer.drawIcon(canvas, "check", keepIconLeft + halfIcon, frameCenterY, iconSize, icon);
            drawLabel(canvas, checkPaint, false, keepText, keepIconLeft + iconSize + gap, frameCenterY);
            // Redraws continuously while the spinner or ring animates.
            if (!spinnerAnim.isRunning() && !ringAnim.isRunning()) {
                return;
            }
        }
        postInvalidateOnAnimation();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // While a field is focused in full mode, Back only closes the keyboard and is consumed.
        // Without focus, or in other modes, it goes to the normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && findFocus() != null && mode == MODE_FULL) {
            hideKeyboard();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Full editor coordinates. */
    public final float shiftedX(float x) {
        // The editor panel's left edge sits 420 units from the view's left edge, without
        // horizontal centring. hitTest and onTouchEvent subtract the same 420 * scale.
        return x * scale + 420f * scale;
    }

    public final float rowY(float y) {
        // Vertically centres the 528-unit panel in the view. fieldLayout computes the same offset
        // from the height it is given.
        return y * scale + TextMetrics.centeredOffset(scale, 528f, getHeight(), 2f);
    }

    /**
     * Same parallelogram shape as buildSkewPath, but in countdown bar coordinates, from 16 to 60
     * units down. It always writes into the shared path field.
     */
    public final void buildSlantPath(float x, float width, float skew, float inset) {
        float left = cardX(x + inset);
        float top = cardY(16f + inset);
        float right = cardX(x + width - inset);
        float bottom = cardY(60f - inset);
        Path skewPath = path;
        skewPath.reset();
        skewPath.moveTo(scale * skew + left, top);
        skewPath.lineTo(right, top);
        skewPath.lineTo(right - skew * scale, bottom);
        skewPath.lineTo(left, bottom);
        skewPath.close();
    }

    public final void hideKeyboard() {
        // Clears the deferred focus first, so onWindowFocusChanged cannot reopen the keyboard that
        // is being closed.
        pendingFocusField = null;
        View focused = findFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a window token, so nothing is hidden while the view is detached; focus is
        // still cleared afterwards.
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (focused != null) {
            focused.clearFocus();
        }
        // The window is made non-focusable last, after the input method has been told to hide and
        // focus has been dropped.
        callbacks.setWindowFocusable(false);
    }

    /**
     * Recreates every text paint at the current scale, because sizes are baked into each paint.
     * Called from the constructor and from onSizeChanged.
     */
    public final void rebuildPaints() {
        titlePaint = OverlayRenderer.createTextPaint(host.fontBold, 22f, 0f, textColor, scale);
        warnPaint = OverlayRenderer.createTextPaint(host.fontRegular, 12.5f, 0f, resWarnText, scale);
        labelPaint = OverlayRenderer.createTextPaint(host.fontRegular, 11f, 0.24f, textDim, scale);
        hintPaint = OverlayRenderer.createTextPaint(host.fontRegular, 11f, 0f, textDim, scale);
        presetNamePaint = OverlayRenderer.createTextPaint(host.fontSemibold, 13f, 0f, textHi, scale);
        presetInfoPaint = OverlayRenderer.createTextPaint(host.oxaniumMedium, 11f, 0f, textMute, scale);
        fieldLabelPaint = OverlayRenderer.createTextPaint(host.fontRegular, 11f, 0.2f, textDim, scale);
        unitPaint = OverlayRenderer.createTextPaint(host.fontRegular, 12f, 0f, textDim, scale);
        ratioPaint = OverlayRenderer.createTextPaint(host.oxaniumSemibold, 13f, 0f, textSoft, scale);
        statusTitlePaint = OverlayRenderer.createTextPaint(host.fontSemibold, 12.5f, 0f, ovGreen, scale);
        statusMsgPaint = OverlayRenderer.createTextPaint(host.fontRegular, 12f, 0f, textMute, scale);
        ratioTextPaint = OverlayRenderer.createTextPaint(host.oxaniumMedium, 11f, 0f, textDim, scale);
        recLabelPaint = OverlayRenderer.createTextPaint(host.fontSemibold, 14f, 0f, textHi, scale);
        dpiValuePaint = OverlayRenderer.createTextPaint(host.fontRegular, 11.5f, 0f, textMute, scale);
        sectionPaint = OverlayRenderer.createTextPaint(host.fontSemibold, 13f, 0f, textHi, scale);
        hintLargePaint = OverlayRenderer.createTextPaint(host.fontRegular, 11f, 0f, textMute, scale);
        actionPaint = OverlayRenderer.createTextPaint(host.fontSemibold, 14f, 0f, textSoft, scale);
        actionBoldPaint = OverlayRenderer.createTextPaint(host.fontBold, 14f, 0f, onAccent, scale);
        resolutionPaint = OverlayRenderer.createTextPaint(host.fontBold, 20f, 0f, textColor, scale);
        subtitlePaint = OverlayRenderer.createTextPaint(host.fontRegular, 12.5f, 0f, textMute, scale);
        valueSmallPaint = OverlayRenderer.createTextPaint(host.fontRegular, 10f, 0.2f, textDim, scale);
        eqPaint = OverlayRenderer.createTextPaint(host.oxaniumBold, 16f, 0f, textSoft, scale);
        bigPaint = OverlayRenderer.createTextPaint(host.oxaniumBold, 16f, 0f, accent, scale);
        presetTextPaint = OverlayRenderer.createTextPaint(host.fontRegular, 13f, 0f, textSoft, scale);
        presetAltPaint = OverlayRenderer.createTextPaint(host.fontBold, 13f, 0f, textSoft, scale);
        numberPaint = OverlayRenderer.createTextPaint(host.oxaniumBold, 13f, 0f, accent, scale);
        warnTextPaint = OverlayRenderer.createTextPaint(host.fontRegular, 12.5f, 0f, resYellow, scale);
        applyPaint = OverlayRenderer.createTextPaint(host.fontRegular, 13f, 0f, textHi, scale);
        cancelPaint = OverlayRenderer.createTextPaint(host.fontSemibold, 14f, 0f, textSoft, scale);
        nowPaint = OverlayRenderer.createTextPaint(host.fontBold, 15f, 0f, textColor, scale);
        nowSmallPaint = OverlayRenderer.createTextPaint(host.oxaniumMedium, 12f, 0f, textMute, scale);
        frameNumberPaint = OverlayRenderer.createTextPaint(host.oxaniumBold, 20f, 0f, accent, scale);
        undoPaint = OverlayRenderer.createTextPaint(host.fontBold, 13f, 0f, ovCoral, scale);
        checkPaint = OverlayRenderer.createTextPaint(host.fontBold, 13f, 0f, onAccent, scale);
        // Fields do not exist yet during the first call from the constructor.
        if (widthField != null) {
            styleEditText(widthField);
            styleEditText(heightField);
            styleEditText(dpiField);
        }
    }

    /**
     * Same parallelogram shape in confirm-card coordinates, for the button row from 348 to 394
     * units. It draws into the shared path field.
     */
    public final void buildTrackPath(float offset, float width, float skew, float inset) {
        float left = panelX(offset + inset);
        float top = panelY(348f + inset);
        float right = panelX(offset + width - inset);
        float bottom = panelY(394f - inset);
        Path skewPath = path;
        skewPath.reset();
        skewPath.moveTo(scale * skew + left, top);
        skewPath.lineTo(right, top);
        skewPath.lineTo(right - skew * scale, bottom);
        skewPath.lineTo(left, bottom);
        skewPath.close();
    }

    /**
     * Resyncs derived visuals after any change to width, height or dpi: retargets both bars,
     * reruns computeStatus, and animates the status colour and the save-button fade.
     */
    public final void animateToHidden() {
        long now = SystemClock.uptimeMillis();
        widthBarAnim.animateTo(computeWidthBar(), now);
        heightBarAnim.animateTo(computeHeightBar(), now);
        computeStatus();
        StatusInfo info = status;
        int level = info.level;
        int target;
        if (level == 0) {
            target = ovGreen;
        } else if (level == 1) {
            target = resYellow;
        } else {
            target = ovRed;
        }
        // When a new colour is targeted mid-blend, the blend restarts from the colour currently
        // shown. Two quick changes in a row therefore do not snap.
        if (target != statusColor) {
            statusColorFrom = AnimUtils.blendColor(statusColorAnim.getValue(now), statusColorFrom, statusColor);
            statusColor = target;
            statusColorAnim.startValue = 0f;
            statusColorAnim.currentValue = 1f;
            statusColorAnim.startTime = now;
        }
        // Only level 2 fades the save button; levels 0 and 1 leave it fully enabled.
        statusAnim.animateTo(info.level != 2 ? 0f : 1f, now);
        invalidate();
    }

    public final int resolveColor(int colorRes) {
        return ColorResolver.resolve(getContext(), colorRes);
    }

    /**
     * Recommended mode recomputes the dpi from the current width and height each time, so a swap
     * or a new preset changes it without touching manualDpi.
     */
    public final int currentDpi() {
        if (recommended) {
            return canvasX.computeCardWidth(deviceWidth, deviceHeight);
        }
        return manualDpi;
    }

    /**
     * Field card: an outer rounded shape in the given colour with a 1.5-unit dark inner fill,
     * which leaves a coloured rim. The card is always 58 units tall.
     */
    public final void drawStepCard(Canvas canvas, float x, float y, float width, int color) {
        Path borderPath = path;
        buildRoundRectPath(borderPath, shiftedX(x), rowY(y), width * scale, 58f * scale, 10f * scale);
        Paint fill = fillPaint;
        fill.setColor(color);
        canvas.drawPath(borderPath, fill);
        float inset = scale * 1.5f;
        float doubleInset = inset * 2f;
        buildRoundRectPath(borderPath, shiftedX(x) + inset, rowY(y) + inset, width * scale - doubleInset,
                58f * scale - doubleInset, scale * 9f);
        fill.setColor(ovHex);
        canvas.drawPath(borderPath, fill);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        OverScroller flingScroller = scroller;
        // Moves the preset list while a fling runs; the end of onDraw keeps frames coming until
        // the scroller finishes.
        if (flingScroller.computeScrollOffset()) {
            scrollX = flingScroller.getCurrX();
        }
        // The background gradient spans 40 % of the view width, so it is rebuilt only when the
        // width changes.
        if (lastWidth != getWidth()) {
            lastWidth = getWidth();
            gradientShader = new LinearGradient(0f, 0f, getWidth() * 0.4f, 0f,
                    resDim25, resDim70, Shader.TileMode.CLAMP);
        }

        // Background dim fades out in countdown mode, leaving the app underneath visible behind
        // the bar.
        float modeAlpha = modeAlphaAnim.getValue(now);
        Paint fill = fillPaint;
        if (modeAlpha > 0f) {
            fill.setShader(gradientShader);
            fill.setAlpha(Math.round(modeAlpha * 255f));
            canvas.drawRect(0f, 0f, getWidth(), getHeight(), fill);
            fill.setAlpha(255);
            fill.setShader(null);
        }

        // The fields are native views, so their alpha and slide must be set to match the painted
        // layer, or they would float over a faded panel.
        float modeProgress = modeAnim.getValue(now);
        float offsetPx = modeOffsetAnim.getValue(now) * scale;
        long frameTime = SystemClock.uptimeMillis();
        float dpiAlpha = dpiAnim.getValue(frameTime);
        applyFieldState(widthField, modeProgress, offsetPx);
        applyFieldState(heightField, modeProgress, offsetPx);
        // The dpi field's own locked or manual alpha is multiplied by the mode alpha. For example,
        // a locked field in confirm mode gets 0.55 × 0.35 ≈ 0.19.
        applyFieldState(dpiField, dpiAlpha * modeProgress, offsetPx);

        // The whole panel is skipped once the mode alpha reaches 0, in countdown mode, apart from
        // keeping animation frames coming.
        if (!(modeProgress <= 0f)) {
            // One alpha layer fades the entire panel uniformly, instead of fading each shape and
            // producing overlapping translucency. It also carries the countdown slide.
            int layer = canvas.saveLayerAlpha(0f, 0f, getWidth(), getHeight(), Math.round(modeProgress * 255f));
            canvas.translate(offsetPx, 0f);

            Path borderPath = path;
            buildRoundRectPath(borderPath, shiftedX(0f), rowY(0f), scale * FULL_W, scale * FULL_H, scale * 24f);
            fill.setShader(new LinearGradient(0f, rowY(0f), 0f, rowY(FULL_H), recPanel0, resPanel1,
                    Shader.TileMode.CLAMP));
            canvas.drawPath(borderPath, fill);
            fill.setShader(null);

            float windowStrokeInset = scale * 0.75f;
            float windowDoubleInset = windowStrokeInset * 2f;
            buildRoundRectPath(borderPath, shiftedX(0f) + windowStrokeInset, rowY(0f) + windowStrokeInset,
                    FULL_W * scale - windowDoubleInset, FULL_H * scale - windowDoubleInset,
                    scale * 24f - windowStrokeInset * 0.6f);
            Paint stroke = strokePaint;
            stroke.setColor(accent);
            stroke.setStrokeWidth(scale * 1.5f);
            canvas.drawPath(borderPath, stroke);

            // Light beam along the top edge.
            float beamLeft = shiftedX(300f);
            float beamRight = shiftedX(536f);
            // Ice with its alpha cleared gives transparent ends, so the beam fades in toward 418
            // units and out again.
            int beamColor = ice & 0xFFFFFF;
            fill.setShader(new LinearGradient(beamLeft, 0f, beamRight, 0f, new int[]{beamColor, ice, beamColor},
                    null, Shader.TileMode.CLAMP));
            canvas.drawRect(shiftedX(300f), rowY(0f), shiftedX(536f), rowY(1f), fill);
            fill.setShader(null);

            // Header badge, then the close button at 756, 29.925 with size 46 × 40, which is the
            // same rectangle hitTest returns as B_CLOSE.
            drawButton(canvas, 34f, 26.425f, 54f, 47f, accent, resHexIn, "aspect_ratio", 24f);
            OverlayRenderer.drawCenteredText(canvas, titlePaint, titleText, shiftedX(102f),
                    TextMetrics.adjustedBaseline(titlePaint, 0.992f, rowY(26f)));
            Paint icon = iconPaint;
            icon.setColor(resWarnText);
            OverlayRenderer.drawIcon(canvas, "warning", shiftedX(110f), rowY(65.725f), scale * 16f, icon);
            drawLabel(canvas, warnPaint, false, warnText, shiftedX(124f), rowY(65.725f));
            drawButton(canvas, 756f, 29.925f, 46f, 40f, ovCoral, ovCoralInk, "close", 20f);

            OverlayRenderer.drawCenteredText(canvas, labelPaint, presetLabelText, shiftedX(34f),
                    OverlayRenderer.baselineOffset(labelPaint, false, rowY(89.85f)));
            // Hint is right-aligned to 802 units, the panel's inner right edge.
            OverlayRenderer.drawCenteredText(canvas, hintPaint, presetHintText,
                    shiftedX(802f) - hintPaint.measureText(presetHintText),
                    OverlayRenderer.baselineOffset(hintPaint, false, rowY(89.85f)));

            // List window from 34 to 802 units, matching the B_STEP_LIST hit rectangle. One extra
            // pixel at the bottom covers rounding.
            float listClipLeft = shiftedX(GRID_LEFT);
            float listClipTop = rowY(114.149994f);
            float listClipRight = shiftedX(802f);
            float listClipBottom = rowY(186.15f) + 1f;
            // An offscreen layer is needed so the DST_IN mask affects only the cards, not the
            // panel drawn underneath.
            int layerId = canvas.saveLayer(listClipLeft, listClipTop, listClipRight, listClipBottom, null);
            float presetProgress = presetAnim.getValue(now);
            for (int i = 0; i < 8; i++) {
                // Card position in panel units. For example, with a scroll of 320 px at scale 2,
                // card 3 starts at 3 × 160 + 34 − 160 = 354. Cards entirely outside 33–803 are
                // skipped.
                float presetLeft = i * (float) PRESET_STEP + GRID_LEFT - scrollX / scale;
                // Skip cards scrolled fully outside the list.
                if (presetLeft + PRESET_W < 33f || presetLeft > 803f) {
                    continue;
                }
                // Only the selected card and the card being deselected are highlighted; all others
                // use 0.
                float activeAlpha;
                if (i == selectedIndex) {
                    activeAlpha = presetProgress;
                } else if (i == previousPreset) {
                    activeAlpha = 1f - presetProgress;
                } else {
                    activeAlpha = 0f;
                }
                DevicePreset preset = DeviceResolution.PRESETS[i];
                buildRoundRectPath(borderPath, shiftedX(presetLeft), rowY(114.149994f), scale * PRESET_W,
                        scale * PRESET_H, scale * 10f);
                fill.setColor(AnimUtils.blendColor(activeAlpha, white10, accent));
                canvas.drawPath(borderPath, fill);
                float presetInset = scale * 1.5f;
                float presetDoubleInset = presetInset * 2f;
                buildRoundRectPath(borderPath, shiftedX(presetLeft) + presetInset, rowY(114.149994f) + presetInset,
                        PRESET_W * scale - presetDoubleInset, PRESET_H * scale - presetDoubleInset, scale * 9f);
                fill.setColor(ovHex);
                canvas.drawPath(borderPath, fill);
                // Highlighted cards get an accent16 wash over the dark fill, with its alpha scaled
                // by activeAlpha.
                if (activeAlpha > 0f) {
                    fill.setColor(accent16);
                    fill.setAlpha(Math.round(Color.alpha(accent16) * activeAlpha));
                    canvas.drawPath(borderPath, fill);
                    fill.setAlpha(255);
                }

                icon.setColor(AnimUtils.blendColor(activeAlpha, textMute, accent));
                int presetWidth = preset.width;
                float iconLeft = presetLeft + 12f;
                OverlayRenderer.drawIcon(canvas, preset.label, shiftedX(iconLeft + 12f), rowY(150.15f),
                        scale * 24f, icon);
                float textLeft = iconLeft + 24f + 10f;
                presetNamePaint.setColor(AnimUtils.blendColor(activeAlpha, textHi, accent));
                // Name width budget is 138 minus the 46-unit icon offset, which gives 92 units.
                String truncatedName = ellipsizeText(presetNamePaint, preset.name,
                        (138f - (textLeft - presetLeft)) * scale);
                OverlayRenderer.drawCenteredText(canvas, presetNamePaint, truncatedName, shiftedX(textLeft),
                        TextMetrics.adjustedBaseline(presetNamePaint, 0.992f, rowY(133.325f)));
                // Presets with width 0 show customSubText. The others show width × height · dpi.
                OverlayRenderer.drawCenteredText(canvas, presetInfoPaint,
                        presetWidth == 0 ? customSubText
                                : presetWidth == 0 ? "" : presetWidth + "\u00d7" + preset.height + " \u00b7 " + preset.dpi,
                        shiftedX(textLeft), OverlayRenderer.baselineOffset(presetInfoPaint, true, rowY(153.22499f)));
            }
            // Fade the right edge of the preset list.
            LinearGradient fade = new LinearGradient(listClipLeft, 0f, listClipRight, 0f,
                    new int[]{Color.BLACK, Color.BLACK, Color.TRANSPARENT},
                    new float[]{0f, 0.88f, 1f}, Shader.TileMode.CLAMP);
            // Opaque mask up to 88 % of the window, then a fade to transparent. Cards near the
            // right edge fade out instead of ending sharply.
            maskPaint.setShader(fade);
            canvas.drawRect(listClipLeft, listClipTop, listClipRight, listClipBottom, maskPaint);
            maskPaint.setShader(null);
            canvas.restoreToCount(layerId);
            boolean presetAnimRunning = presetAnim.isRunning();

            OverlayRenderer.drawCenteredText(canvas, labelPaint, resolutionLabelText, shiftedX(34f),
                    OverlayRenderer.baselineOffset(labelPaint, false, rowY(202.15f)));
            // Width and height cards, at 34 and 398 units, with the swap button between them at
            // 364 units.
            drawPxField(canvas, 34f, widthLabelText);
            drawPxField(canvas, 398f, heightLabelText);

            // The swap button is a circle of radius 22 units at 364, 255.45. hitTest tests the
            // same circle.
            float centerX = shiftedX(364f);
            float centerY = rowY(255.45f);
            fill.setColor(accent10);
            canvas.drawCircle(centerX, centerY, scale * 22f, fill);
            stroke.setColor(accent35);
            stroke.setStrokeWidth(scale);
            canvas.drawCircle(centerX, centerY, scale * 21.5f, stroke);
            canvas.save();
            canvas.rotate(recommendedAnim.getValue(now), centerX, centerY);
            icon.setColor(accent);
            OverlayRenderer.drawIcon(canvas, "swap_horiz", centerX, centerY, scale * 22f, icon);
            canvas.restore();

            float widthBarVal = widthBarAnim.getValue(now);
            float heightBarVal = heightBarAnim.getValue(now);
            int width = deviceWidth;
            int height = deviceHeight;
            // Reduces the resolution to its smallest ratio. If either part is above 40, it shows
            // longer side over shorter side as ":1" instead. For example, 1080 × 2400 has a gcd of
            // 120 and shows 9:20. A 0 divisor, for an empty size, is replaced by 1.
            int divisor = DeviceResolution.gcd(width, height);
            if (divisor == 0) {
                divisor = 1;
            }
            int wPart = width / divisor;
            int hPart = height / divisor;
            String diffText = wPart <= 40 && hPart <= 40
                    ? wPart + ":" + hPart
                    : DeviceResolution.formatScale((float) Math.max(width, height)
                    / Math.max(1, Math.min(width, height))).concat(":1");
            // Centres the box, a 10-unit gap and the ratio text as one group inside the 96-unit
            // slot that starts at 706.
            float matrixLeft = (96f - (widthBarVal + 10f + ratioPaint.measureText(diffText) / scale)) / 2f + 706f;
            float halfBar = heightBarVal / 2f;
            float matrixRight = matrixLeft + widthBarVal;
            // The rectangle is inset by half the 1.5-unit stroke, so the outline's outer edge
            // matches the bar size.
            rect.set(shiftedX(matrixLeft + 0.75f), rowY(255.45f - halfBar + 0.75f), shiftedX(matrixRight - 0.75f),
                    rowY(halfBar + 255.45f - 0.75f));
            stroke.setColor(accent);
            stroke.setStrokeWidth(scale * 1.5f);
            float matrixRadius = scale * 3.25f;
            canvas.drawRoundRect(rect, matrixRadius, matrixRadius, stroke);
            drawLabel(canvas, ratioPaint, true, diffText, shiftedX(matrixRight + 10f), rowY(255.45f));
            // Collects every running animation so the end of onDraw can decide whether another
            // frame is needed.
            boolean animating = presetAnimRunning
                    | (recommendedAnim.isRunning() || widthBarAnim.isRunning() || heightBarAnim.isRunning());

            StatusInfo info = status;
            int statusAnimColor = AnimUtils.blendColor(statusColorAnim.getValue(now), statusColorFrom, statusColor);
            float statusY = rowY(305.45f);
            icon.setColor(statusAnimColor);
            int level = info.level;
            // The icon follows the level immediately while the colour blends. Level 0 is verified,
            // 1 is warning, and anything else is block.
            String iconName = level == 0 ? "verified" : level == 1 ? "warning" : "block";
            OverlayRenderer.drawIcon(canvas, iconName, shiftedX(43f), statusY, scale * 18f, icon);
            statusTitlePaint.setColor(statusAnimColor);
            float statusTitleX = shiftedX(60f);
            drawLabel(canvas, statusTitlePaint, false, (String) info.title, statusTitleX, statusY);
            // Message starts 8 units after the measured title and is ellipsized to the 802-unit
            // edge, so long titles leave less room for it.
            float statusMsgX = scale * 8f + (statusTitlePaint.measureText((String) info.title) + statusTitleX);
            drawLabel(canvas, statusMsgPaint, false,
                    ellipsizeText(statusMsgPaint, (String) info.message, shiftedX(802f) - statusMsgX),
                    statusMsgX, statusY);
            animating |= statusColorAnim.isRunning();

            OverlayRenderer.drawCenteredText(canvas, labelPaint, dpiLabelText, shiftedX(34f),
                    OverlayRenderer.baselineOffset(labelPaint, false, rowY(330.45f)));
            // Shows the same allowed dpi range that computeStatus enforces.
            String dpiRange = Math.min(380, canvasX.dpi) + " \u2013 800";
            OverlayRenderer.drawCenteredText(canvas, ratioTextPaint, dpiRange,
                    shiftedX(368.22223f) - ratioTextPaint.measureText(dpiRange),
                    OverlayRenderer.baselineOffset(ratioTextPaint, true, rowY(330.725f)));

            float fieldAlpha = dpiAnim.getValue(now);
            // Draws the dpi card in a layer at dpiAnim alpha, so the locked card and its icon dim
            // together. The EditText gets the matching alpha in applyFieldState.
            int fieldLayer = canvas.saveLayerAlpha(shiftedX(34f) - 1f, rowY(354.75f) - 1f,
                    shiftedX(368.22223f) + 1f, rowY(412.75f) + 1f, Math.round(fieldAlpha * 255f));
            drawStepCard(canvas, 34f, 354.75f, 334.22223f, recommended ? white10 : accent35);
            float dpiRowY = rowY(383.75f);
            icon.setColor(textDim);
            OverlayRenderer.drawIcon(canvas, recommended ? "lock" : "edit", shiftedX(62f), dpiRowY,
                    20f * scale, icon);
            drawLabel(canvas, unitPaint, false, "dpi", shiftedX(350.22223f) - unitPaint.measureText("dpi"), dpiRowY);
            canvas.restoreToCount(fieldLayer);

            // The recommended-dpi card is the B_REC hit area. Tapping anywhere on it toggles the
            // mode, not only the switch.
            drawStepCard(canvas, 384.22223f, 354.75f, 417.77777f, white10);
            int dpi = currentDpi();
            String dpiModeText;
            if (recommended) {
                // Formats with Locale.US so digits stay ASCII whatever the device locale.
                dpiModeText = String.format(Locale.US, dpiAutoText, dpi);
            } else {
                dpiModeText = dpiManualText;
            }
            OverlayRenderer.drawCenteredText(canvas, recLabelPaint, useRecText, shiftedX(402.22223f),
                    TextMetrics.adjustedBaseline(recLabelPaint, 0.992f, rowY(366.175f)));
            OverlayRenderer.drawCenteredText(canvas, dpiValuePaint, dpiModeText, shiftedX(402.22223f),
                    TextMetrics.adjustedBaseline(dpiValuePaint, 0.992f, rowY(386.375f)));

            // Recommended-dpi switch.
            float recommendedElementsAlpha = fieldsAnim.getValue(now);
            // The knob centre moves from 751 units at 0 to 773 units at 1. With radius 11, it
            // stays inside the 736–788 track.
            float knobProgress = fieldsTextAnim.getValue(now);
            rect.set(shiftedX(736f), rowY(368.75f), shiftedX(788f), rowY(398.75f));
            fill.setColor(AnimUtils.blendColor(recommendedElementsAlpha, white06, accent25));
            float trackRadius = scale * 15f;
            canvas.drawRoundRect(rect, trackRadius, trackRadius, fill);
            float trackInset = scale * 0.5f;
            rect.inset(trackInset, trackInset);
            stroke.setColor(AnimUtils.blendColor(recommendedElementsAlpha, white14, accent));
            stroke.setStrokeWidth(scale);
            float trackInnerRadius = scale * 14.5f;
            canvas.drawRoundRect(rect, trackInnerRadius, trackInnerRadius, stroke);
            fill.setColor(AnimUtils.blendColor(recommendedElementsAlpha, textMute, accent));
            canvas.drawCircle(shiftedX(737f + (knobProgress * 22f + 3f) + 11f), rowY(383.75f), scale * 11f, fill);
            animating |= (dpiAnim.isRunning() || fieldsAnim.isRunning() || fieldsTextAnim.isRunning());

            OverlayRenderer.drawCenteredText(canvas, sectionPaint, staysTitleText, shiftedX(34f),
                    TextMetrics.adjustedBaseline(sectionPaint, 0.992f, rowY(459.4f)));
            // Subtitle is capped at 300 units, so it ends before the reset button at 346.
            String subtitleText = ellipsizeText(hintLargePaint, staysSubText, scale * 300f);
            OverlayRenderer.drawCenteredText(canvas, hintLargePaint, subtitleText, shiftedX(34f),
                    TextMetrics.adjustedBaseline(hintLargePaint, 0.992f, rowY(478.3f)));

            // Reset and cancel buttons at 346 and 490 units, each 132 units wide, matching
            // B_SET_RESET and B_SET_CANCEL in hitTest.
            drawToggle(canvas, 346f);
            float iconSize = scale * 18f;
            float gap = scale * 6f;
            float resetTextWidth = actionPaint.measureText(resetText);
            float iconAndGap = iconSize + gap;
            // Icon and label centred as one group on 412 units, the middle of the reset button.
            float resetIconLeft = shiftedX(412f) - (resetTextWidth + iconAndGap) / 2f;
            icon.setColor(textSoft);
            float halfIcon = iconSize / 2f;
            OverlayRenderer.drawIcon(canvas, "restart_alt", resetIconLeft + halfIcon, rowY(476f), iconSize, icon);
            drawLabel(canvas, actionPaint, false, resetText, resetIconLeft + iconSize + gap, rowY(476f));

            drawToggle(canvas, 490f);
            drawLabel(canvas, actionPaint, false, cancelText,
                    shiftedX(556f) - actionPaint.measureText(cancelText) / 2f, rowY(476f));

            // The save button fades when the status blocks applying.
            float statusAnimVal = statusAnim.getValue(now);
            // Layer alpha drops to half when blocked, 1 − 0.5 = 0.5 or 128 out of 255, while the
            // fill blends toward accent35.
            int saveLayer = canvas.saveLayerAlpha(shiftedX(634f) - 1f, rowY(452f) - 1f, shiftedX(802f) + 1f,
                    rowY(500f) + 1f, Math.round((1f - statusAnimVal * 0.5f) * 255f));
            buildSkewPath(borderPath, 634f, 168f, 12f, 0f);
            fill.setColor(AnimUtils.blendColor(statusAnimVal, accent, accent35));
            canvas.drawPath(borderPath, fill);
            float saveTextWidth = actionBoldPaint.measureText(saveText);
            float saveIconLeft = shiftedX(718f) - (iconAndGap + saveTextWidth) / 2f;
            icon.setColor(onAccent);
            OverlayRenderer.drawIcon(canvas, "check", saveIconLeft + halfIcon, rowY(476f), iconSize, icon);
            drawLabel(canvas, actionBoldPaint, false, saveText, saveIconLeft + iconSize + gap, rowY(476f));
            canvas.restoreToCount(saveLayer);
            boolean showAnim = statusAnim.isRunning() | animating;
            canvas.restoreToCount(layer);
            // Redraws stop only when no animation runs and the fling has finished. Otherwise one
            // more frame is requested.
            if (!(showAnim | (modeAlphaAnim.isRunning() || modeAnim.isRunning() || modeOffsetAnim.isRunning()))
                    && flingScroller.isFinished()) {
                return;
            }
            postInvalidateOnAnimation();
            return;
        }
        // With the panel fully faded, frames continue only for mode fades or a fling still in
        // progress.
        if (modeAlphaAnim.isRunning() || modeAnim.isRunning() || !flingScroller.isFinished()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // In confirm and countdown modes, and while dismissing, all touches come here so the
        // hidden fields cannot take focus.
        return mode != MODE_FULL || dismissing;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Places each field at its fieldLayout origin with the size measured in onMeasure.
        // Position comes from the same formula as the painted cards.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float[] bounds = fieldLayout(child, bottom - top);
            child.layout(Math.round(bounds[0]), Math.round(bounds[1]),
                    Math.round(bounds[0]) + child.getMeasuredWidth(),
                    Math.round(bounds[1]) + child.getMeasuredHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view takes the full size it is offered. Each field is measured to an exact size from
        // fieldLayout, clamped at 0 for very small views.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float[] bounds = fieldLayout(child, height);
            child.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, Math.round(bounds[2] - bounds[0])), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, Math.round(bounds[3] - bounds[1])), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The long side maps to 1280 units, so a 2400 × 1080 view gives a scale of 1.875. Tiny
        // changes below 0.0001 are ignored to avoid needless rebuilds.
        float nextScale = Math.max(w, h) / 1280f;
        if (nextScale > 0f && Math.abs(nextScale - scale) > 0.0001f) {
            scale = nextScale;
            rebuildPaints();
            lastWidth = -1;
            // Clamps the list scroll to the new maximum, then re-lays out the fields at the new
            // scale.
            scrollX = Math.min(scrollX, Math.max(0f, 502f * scale));
            requestLayout();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // After close starts, every touch is eaten until the end action runs.
        if (dismissing) {
            return true;
        }
        if (mode != MODE_FULL) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Overlay buttons act on release, and only if ACTION_UP hits the same button
                    // as ACTION_DOWN; sliding off cancels the tap.
                    pressedButtonDown = hitTestButton(event.getX(), event.getY());
                    return true;
                case MotionEvent.ACTION_UP: {
                    int upButton = hitTestButton(event.getX(), event.getY());
                    if (upButton == pressedButtonDown) {
                        long now = SystemClock.uptimeMillis();
                        switch (upButton) {
                            case B_CHECK: {
                                // The checkbox state flips at once, and both the box fill and the
                                // try button's opacity animate to match.
                                boolean wasChecked = checked;
                                checked = !wasChecked;
                                checkAnim.animateTo(!wasChecked ? 1f : 0f, now);
                                applyAnim.animateTo(checked ? 1f : 0f, now);
                                invalidate();
                                break;
                            }
                            case B_CONFIRM_CANCEL:
                                setMode(MODE_FULL);
                                break;
                            // The try button ignores taps until the checkbox is set.
                            case B_CONFIRM_APPLY:
                                if (checked) {
                                    countdown = COUNTDOWN_SECONDS;
                                    setMode(MODE_COUNTDOWN);
                                    // The values to apply are read before anything else, so the
                                    // preview uses exactly what the card showed.
                                    int applyWidth = deviceWidth;
                                    int applyHeight = deviceHeight;
                                    int applyDpi = currentDpi();
                                    FloatingBallController apply = (FloatingBallController) callbacks.target;
                                    // The controller is marked pending with the countdown length,
                                    // and it stores the resolution in force before the change so a
                                    // revert can restore it.
                                    apply.resolutionPending = true;
                                    apply.pendingLevel = COUNTDOWN_SECONDS;
                                    apply.savedResolution = ResolutionHelper.getAppliedResolution(apply.context);
                                    Context applyContext = apply.context;
                                    ResolutionHelper.applyResolution(applyWidth, applyHeight, applyDpi,
                                            new HostActionListener(callbacks, 0), applyContext, false);
                                }
                                break;
                            case B_CD_REVERT: {
                                // Revert passes a message and false to finishResolution. Keep
                                // passes true.
                                FloatingBallController revert = (FloatingBallController) callbacks.target;
                                revert.finishResolution(revert.context.getString(R.string.hd_res_reverted), false);
                                break;
                            }
                            case B_CD_KEEP: {
                                int keepWidth = deviceWidth;
                                int keepHeight = deviceHeight;
                                int keepDpi = currentDpi();
                                String saveDesc = summaryText();
                                FloatingBallController save = (FloatingBallController) callbacks.target;
                                // Keep only acts while a preview is pending; otherwise the tap
                                // does nothing.
                                boolean active = save.resolutionPending;
                                Context saveContext = save.context;
                                if (active) {
                                    DeviceResolution original = DeviceResolution.load(saveContext);
                                    // Compares without regard to orientation: the shorter kept
                                    // side against the original width and the longer against the
                                    // original height, plus the dpi. A match shows the
                                    // back-to-original message; anything else shows the saved
                                    // summary.
                                    save.finishResolution(Math.min(keepWidth, keepHeight) == original.width
                                                    && Math.max(keepWidth, keepHeight) == original.height
                                                    && keepDpi == original.dpi
                                                    ? saveContext.getString(R.string.hd_res_back_original)
                                                    : saveContext.getString(R.string.hd_res_saved, saveDesc),
                                            true);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    // The pressed id is cleared on every release, whether or not a button fired.
                    pressedButtonDown = 0;
                    return true;
                }
                case MotionEvent.ACTION_CANCEL:
                    pressedButtonDown = 0;
                    return true;
                default:
                    return true;
            }
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Any touch in the editor first drops keyboard focus, so typing ends when the user
                // taps elsewhere.
                if (findFocus() != null) {
                    hideKeyboard();
                }
                pressedButton = hitTest(event.getX(), event.getY());
                touchDownX = event.getX();
                event.getY();
                dragging = false;
                // A press on the list stops any running fling and starts tracking velocity. Other
                // targets wait for release.
                if (pressedButton == B_STEP_LIST) {
                    scroller.forceFinished(true);
                    scrollAtDown = scrollX;
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (pressedButton == B_STEP_LIST) {
                    velocityTracker.addMovement(event);
                    float deltaX = event.getX() - touchDownX;
                    // Moves shorter than touchSlop are treated as a tap, so the list only starts
                    // scrolling once the finger has clearly moved.
                    if (!dragging && Math.abs(deltaX) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        // Scroll follows the finger and is clamped to 0 through 502 * scale.
                        scrollX = Math.max(0f, Math.min(Math.max(0f, 502f * scale), scrollAtDown - deltaX));
                        invalidate();
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (pressedButton == B_STEP_LIST) {
                    velocityTracker.addMovement(event);
                    if (dragging) {
                        // Velocity is negated because dragging left increases scrollX. The fling
                        // is bounded to the same 0 to 502 * scale range.
                        velocityTracker.computeCurrentVelocity(1000);
                        scroller.fling(Math.round(scrollX), 0, -Math.round(velocityTracker.getXVelocity()), 0, 0,
                                Math.round(Math.max(0f, scale * 502f)), 0, 0);
                        invalidate();
                    } else {
                        // Turns the touch into a card index. For example, localX 330 gives index 2
                        // with 10 units into the card, a hit; localX 475 gives index 2 but 155
                        // units in, which is in the gap, so nothing happens. Negative localX is
                        // rejected before indexing.
                        float localX = (event.getX() - 420f * scale + scrollX) / scale - GRID_LEFT;
                        int index = (int) Math.floor(localX / PRESET_STEP);
                        if (localX >= 0f && index < 8 && localX - index * (float) PRESET_STEP <= PRESET_W) {
                            DevicePreset selectedPreset = DeviceResolution.PRESETS[index];
                            // A width-0 preset is the custom entry: selecting it only moves the
                            // highlight and keeps the current values.
                            if (selectedPreset.width == 0) {
                                animateSelection(index);
                                selectedIndex = index;
                                invalidate();
                            } else {
                                animateSelection(index);
                                selectedIndex = index;
                                deviceWidth = selectedPreset.width;
                                deviceHeight = selectedPreset.height;
                                // Switching to manual first seeds manualDpi from the recommended
                                // value, which the clamped preset dpi then overwrites.
                                if (recommended) {
                                    setRecording(false);
                                }
                                // Clamps the preset dpi to the range computeStatus accepts. For
                                // example, a preset at 320 with a base of 420 gets min(380, 420) =
                                // 380.
                                manualDpi = Math.min(800,
                                        Math.max(Math.min(380, canvasX.dpi), selectedPreset.dpi));
                                refreshFields();
                                animateToHidden();
                            }
                        }
                    }
                    // The tracker is recycled on release only for list presses, since only list
                    // presses obtain one.
                    velocityTracker.recycle();
                    velocityTracker = null;
                } else {
                    int button = hitTest(event.getX(), event.getY());
                    // Full-editor buttons also require the release to land on the button that was
                    // pressed.
                    if (button == pressedButton) {
                        switch (button) {
                            case B_SWAP: {
                                // Swaps width and height, turns the swap icon, then resyncs the
                                // fields and status. In recommended mode the dpi is recomputed
                                // from the swapped sides.
                                int width = deviceWidth;
                                deviceWidth = deviceHeight;
                                deviceHeight = width;
                                rotation += 180f;
                                recommendedAnim.animateTo(rotation, SystemClock.uptimeMillis());
                                refreshFields();
                                animateToHidden();
                                break;
                            }
                            case B_REC: {
                                // After toggling, the dpi field is rewritten under the suppress
                                // flag to show the new mode's value, and the choice is saved to
                                // the "set_rec" preference.
                                setRecording(!recommended);
                                suppressTextWatch = true;
                                setFieldValue(dpiField, currentDpi());
                                suppressTextWatch = false;
                                animateToHidden();
                                FloatingBallController toggle = (FloatingBallController) callbacks.target;
                                ResolutionHelper.getPrefs(toggle.context).edit()
                                        .putBoolean("set_rec", recommended).apply();
                                break;
                            }
                            case B_SET_RESET: {
                                // Restores the editor to the base resolution first, even if the
                                // system reset that follows cannot run.
                                animateSelection(0);
                                selectedIndex = 0;
                                deviceWidth = canvasX.width;
                                deviceHeight = canvasX.height;
                                manualDpi = canvasX.dpi;
                                refreshFields();
                                animateToHidden();
                                FloatingBallController reset = (FloatingBallController) callbacks.target;
                                // Without shell access a toast is shown and no reset is attempted.
                                // A reset is also skipped while a preview is pending.
                                if (!ResolutionHelper.isShellReady(reset.context)) {
                                    reset.showToast(3, getContext().getString(R.string.hd_need_access));
                                    break;
                                }
                                if (reset.resolutionPending) {
                                    break;
                                }
                                ResolutionHelper.resetResolution(reset.context, new HostActionListener(callbacks, 1));
                                break;
                            }
                            case B_SET_APPLY: {
                                // Blocking statuses make the save button inert.
                                if (status.level == 2) {
                                    break;
                                }
                                String summaryDesc = summaryText();
                                String current = callbacks.getScreenSizeDescription();
                                FloatingBallController ball = (FloatingBallController) callbacks.target;
                                // If the pending summary equals the size already in use, a toast
                                // is shown instead of the confirm card.
                                if (summaryDesc.equals(current)) {
                                    ball.showToast(1, getContext().getString(R.string.hd_res_in_use));
                                    break;
                                }
                                if (!ResolutionHelper.isShellReady(ball.context)) {
                                    ball.showToast(3, getContext().getString(R.string.hd_need_access));
                                    break;
                                }
                                hideKeyboard();
                                // Each confirm starts with the checkbox unticked and the try
                                // button dim, with no leftover animation.
                                checked = false;
                                checkAnim.currentValue = 0f;
                                checkAnim.startValue = 0f;
                                checkAnim.startTime = -1;
                                applyAnim.currentValue = 0f;
                                applyAnim.startValue = 0f;
                                applyAnim.startTime = -1;
                                setMode(MODE_CONFIRM);
                                break;
                            }
                            case B_CLOSE:
                            case B_SET_CANCEL:
                                // The first close tap fades and shrinks the view to 97 % over 160
                                // ms, then runs the host's close action. Later taps are ignored.
                                if (!dismissing) {
                                    dismissing = true;
                                    hideKeyboard();
                                    setPivotX(getWidth() / 2f);
                                    setPivotY(getHeight() / 2f);
                                    animate().alpha(0f).scaleX(0.97f).scaleY(0.97f)
                                            .setDuration(160L)
                                            .setInterpolator(Interpolators.DECELERATE)
                                            .withEndAction(new ActionRunnable(callbacks, 5)).start();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                pressedButton = 0;
                dragging = false;
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture may have started list tracking, so the tracker is released
                // here too.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                pressedButton = 0;
                dragging = false;
                return true;
            }
            default:
                return true;
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The deferred field is cleared before posting, so each request is handled at most once.
        if (hasWindowFocus && pendingFocusField != null) {
            EditText field = pendingFocusField;
            pendingFocusField = null;
            post(new ActionRunnable3(11, this, field));
        }
    }

    public final void drawPxField(Canvas canvas, float x, String label) {
        // Draws the card, label and unit for one pixel field. The EditText itself is laid out by
        // fieldLayout between the label and the unit.
        drawStepCard(canvas, x, 226.45f, 296f, accent35);
        float labelY = rowY(255.45f);
        drawLabel(canvas, fieldLabelPaint, false, label, shiftedX(x + 18f), labelY);
        drawLabel(canvas, unitPaint, false, "px", shiftedX(x + 296f - 18f) - unitPaint.measureText("px"), labelY);
    }

    /** Bounds of an input field between its label and its unit, as left, top, right, bottom. */
    public final float[] fieldLayout(View field, int viewHeight) {
        // Same vertical centring as rowY, but from the height passed in, so it also works during
        // onMeasure before the view has a size.
        float panelOffsetY = TextMetrics.centeredOffset(scale, 528f, viewHeight, 2f);
        float panelOffsetX = scale * 420f;
        float left = 34f;
        float top;
        float cardWidth;
        float labelWidth;
        String unit;
        // The dpi field leaves a fixed 48 units on the left for the lock or edit icon instead of a
        // measured label.
        if (field == dpiField) {
            top = 354.75f;
            cardWidth = 334.22223f;
            labelWidth = 48f;
            unit = "dpi";
        } else {
            if (field != widthField) {
                left = 398f;
            }
            // Label width is the measured label plus an 18-unit card padding and a 10-unit gap.
            labelWidth = fieldLabelPaint.measureText(field == widthField ? widthLabelText : heightLabelText) / scale
                    + 18f + 10f;
            top = 226.45f;
            cardWidth = 296f;
            unit = "px";
        }
        // The field ends 10 units before the unit text, which is right-aligned 18 units inside the
        // card. For example, the width field with a 20-unit "px" ends at 34 + 278 − 20 − 10 = 282
        // units.
        float unitRight = cardWidth - 18f;
        float unitWidth = unitPaint.measureText(unit);
        return new float[]{
                (labelWidth + left) * scale + panelOffsetX,
                top * scale + panelOffsetY,
                (left + (unitRight - unitWidth / scale - 10f)) * scale + panelOffsetX,
                (top + 58f) * scale + panelOffsetY,
        };
    }

    public final EditText createField(int maxLength) {
        // Strips background, padding and font padding so the text sits exactly inside the painted
        // card; digits are right-aligned toward the unit.
        EditText field = new EditText(getContext());
        field.setBackground(null);
        field.setPadding(0, 0, 0, 0);
        field.setIncludeFontPadding(false);
        field.setSingleLine(true);
        field.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        field.setTypeface(host.oxaniumBold);
        field.setTextColor(textColor);
        field.setHighlightColor(accent35);

        // Selection handles are tinted with the accent colour only on API 29 and later, and only
        // when the context is a ColorResolver.
        if (getContext() instanceof ColorResolver && Build.VERSION.SDK_INT >= 29) {
            Drawable cursor = field.getTextSelectHandle();
            Drawable handleLeft = field.getTextSelectHandleLeft();
            Drawable handleRight = field.getTextSelectHandleRight();
            if (cursor != null) {
                // mutate gives the field its own drawable, so the tint does not change the shared
                // handle drawables of other fields.
                cursor = cursor.mutate();
                cursor.setTint(accent);
                field.setTextSelectHandle(cursor);
            }
            if (handleLeft != null) {
                handleLeft = handleLeft.mutate();
                handleLeft.setTint(accent);
                field.setTextSelectHandleLeft(handleLeft);
            }
            if (handleRight != null) {
                handleRight = handleRight.mutate();
                handleRight.setTint(accent);
                field.setTextSelectHandleRight(handleRight);
            }
        }

        styleEditText(field);
        // Numeric keyboard with a Done action, no fullscreen extract view, and the length limit
        // from the caller.
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI
                | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Each field gets an editor-action callback and a touch listener, both given this view.
        field.setOnEditorActionListener(new EditorActionCallback(this, 2));
        field.setOnTouchListener(new TouchListener(this, 4));
        return field;
    }

    /**
     * Reset and cancel buttons share one shape: a light parallelogram with a dark fill inset by
     * 1.5 units and a one-unit smaller skew.
     */
    public final void drawToggle(Canvas canvas, float x) {
        Path borderPath = path;
        buildSkewPath(borderPath, x, 132f, 12f, 0f);
        Paint fill = fillPaint;
        fill.setColor(white14);
        canvas.drawPath(borderPath, fill);
        buildSkewPath(borderPath, x, 132f, 11f, 1.5f);
        fill.setColor(ovHex);
        canvas.drawPath(borderPath, fill);
    }

    /**
     * Hexagon button: fillColor forms the outer shape and the icon, and strokeColor fills the
     * inner hexagon inset by 1.5 units, which leaves a rim. The icon is centred on the button.
     */
    public final void drawButton(Canvas canvas, float x, float y, float width, float height, int fillColor,
                                 int strokeColor, String iconName, float iconSize) {
        Path borderPath = path;
        OverlayRenderer.buildHexagonPath(borderPath, shiftedX(x), rowY(y), width * scale, scale * height);
        Paint fill = fillPaint;
        fill.setColor(fillColor);
        canvas.drawPath(borderPath, fill);

        float inset = scale * 1.5f;
        float doubleInset = inset * 2f;
        OverlayRenderer.buildHexagonPath(borderPath, shiftedX(x) + inset, rowY(y) + inset,
                width * scale - doubleInset, scale * height - doubleInset);
        fill.setColor(strokeColor);
        canvas.drawPath(borderPath, fill);

        Paint icon = iconPaint;
        icon.setColor(fillColor);
        OverlayRenderer.drawIcon(canvas, iconName, shiftedX(width / 2f + x), rowY(height / 2f + y),
                scale * iconSize, icon);
    }

    public final int hitTest(float x, float y) {
        // Turns the x position into panel units using the 420-unit left offset, then centres y on
        // the 528-unit panel the same way rowY does.
        float lx = TextMetrics.centeredOffset(scale, 420f, x, scale);
        float ly = (y - (getHeight() - FULL_H * scale) / 2f) / scale;
        if (pointInRect(lx, ly, 756f, 29.925f, 46f, 40f)) {
            return B_CLOSE;
        }
        if (pointInRect(lx, ly, 34f, 114.149994f, 768f, 72f)) {
            return B_STEP_LIST;
        }
        float diffX = lx - 364f;
        float diffY = ly - 255.45f;
        // Circle test with no square root: 22 units of radius squared is 484, matching the painted
        // swap circle.
        if (diffY * diffY + diffX * diffX <= 484f) {
            return B_SWAP;
        }
        // The whole recommended-dpi card is one target, not only the switch on it.
        if (pointInRect(lx, ly, 384.22223f, 354.75f, 417.77777f, 58f)) {
            return B_REC;
        }
        if (pointInRect(lx, ly, 346f, 452f, 132f, 48f)) {
            return B_SET_RESET;
        }
        if (pointInRect(lx, ly, 490f, 452f, 132f, 48f)) {
            return B_SET_CANCEL;
        }
        // The save button area is tested regardless of status; onTouchEvent checks the blocking
        // level.
        if (pointInRect(lx, ly, 634f, 452f, 168f, 48f)) {
            return B_SET_APPLY;
        }
        return 0;
    }

    public final String summaryText() {
        // Builds the text shown as the new value and compared with the current size. For example,
        // 1080 × 2400 in recommended mode at 420 gives "1080 × 2400 · 420 dpi".
        return deviceWidth + " \u00d7 " + deviceHeight + " \u00b7 " + currentDpi() + " dpi";
    }
}
