/*
 * Builds and drives a full-screen sheet for one game with two tabs: a texture tab (on/off switch,
 * four-way level segment, five-tier bar and cards, two extra toggles) and a motion tab (resolution
 * and saturation sliders plus colour and FPS segments). The constructor loads the saved
 * GameProfile into mutable fields, wires every control to small listener objects that call back
 * into this panel, and calls refresh(false). refresh maps those fields and currentState() onto
 * every view. Controls change fields and call refresh(true), which animates. save() writes the
 * fields back through GamePrefs and then detaches the sheet. showPremiumDialog and
 * closePremiumDialog open and close an in-sheet dialog, and while it is open selectTier and
 * setMode do nothing.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.ui.FitFrame;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

import java.util.Locale;
import java.util.WeakHashMap;
import java.util.function.IntConsumer;

public final class TexturePanel {

    /**
     * String resources for the five tiers, indexed by tierIndex. refresh uses them both for the
     * level name and for the labels of the tier cards built in the constructor.
     */
    public static final int[] TIER_LABELS = {
            R.string.gs_tex_l0, R.string.gs_tex_l1, R.string.gs_tex_l2, R.string.gs_tex_l3,
            R.string.gs_tex_l4
    };

    /**
     * Two drawables per tier. refresh shows column 0 when the tier is selected and column 1
     * otherwise, through the index sel ^ 1.
     */
    public static final int[][] TIER_ICONS = {
            {R.drawable.ic_level_asli_aktif, R.drawable.ic_level_asli_mati},
            {R.drawable.ic_level_ringan_aktif, R.drawable.ic_level_ringan_mati},
            {R.drawable.ic_level_retro_aktif, R.drawable.ic_level_retro_mati},
            {R.drawable.ic_level_kotak_aktif, R.drawable.ic_level_kotak_mati},
            {R.drawable.ic_level_ekstrem_aktif, R.drawable.ic_level_ekstrem_mati}
    };

    public static final int[][] SEGMENT_FLAGS = {{1, 0, 0}, {2, 1, 0}, {3, 1, 1}};

    /**
     * Its second control point has y = 1.3, above 1, so the curve overshoots its target before
     * settling. refresh uses it for the 420 ms slide of the level segment indicator.
     */
    public static final PathInterpolator SNAP_INTERPOLATOR =
            new PathInterpolator(0.34f, 1.3f, 0.64f, 1f);

    /**
     * Same shape as SNAP_INTERPOLATOR but with y = 1.4, so the overshoot is larger. It is used
     * only for the scale-up of the dialog card in showPremiumDialog.
     */
    public static final PathInterpolator BOUNCE_INTERPOLATOR =
            new PathInterpolator(0.34f, 1.4f, 0.64f, 1f);

    public final Activity activity;
    public final ViewGroup container;
    public final FailureListener failureListener;
    public final String packageName;
    public final String gameName;
    public final float density;
    public final int colorOnAccent;
    public final int colorSoft;
    public final int colorHi;
    public final int colorDim;
    public final int colorMute;
    public final int colorHoldBorder;
    public final int colorHoldBorderOn;

    public final View root;
    public final View scrim;
    public final View controls;
    public final View info;
    public final View line;
    public final View handle;
    public final TextView tagBefore;
    public final View tagAfter;
    public final ZyBox holdBox;
    public final View overlay;
    public final View mainLock;
    public final TextView levelName;
    public final View costRow;
    public final TextView costText;
    public final ZyBox banner;
    public final ZyBox resetBox;
    public final ZyBox saveBox;
    public final View segInd;
    public final View dlg;
    public final View dlgScrim;
    public final View dlgCard;
    public final View colBox;
    public final View sampleRow;
    public final TextView gameSub;
    public final ZyBox cardBox;
    public final ImageView cardIcon;
    public final TextView cardTitle;
    public final TextView cardText;
    public final View cardOk;
    public final View tryRow;
    public final View mrControls;
    public final View mrRes;
    public final View mrSat;
    public final View mrColor;
    public final View mrFps;
    public final View mrInfo;
    public final TextView mrResValue;
    public final TextView mrSatValue;
    public final ImageView resetIcon;
    public final TextView resetText;
    public final TextView saveText;
    /**
     * Result of ZyCore.vxState() at construction. When it is false, the texture tab is reported as
     * unsupported (state 1).
     */
    public final boolean vxState;
    /**
     * Zero whenever vxState is true. Otherwise it holds ZyCore.vxReason(), and refresh uses values
     * 2 and 3 to choose the icon and body text of the unsupported card.
     */
    public final int vxReason;
    public final boolean gameBlocked;
    /**
     * Whether GamePrefs lists this package as excluded. When true, the texture tab counts as
     * unavailable even if vxState is true.
     */
    public final boolean vxApplied;
    /**
     * First element of ZyCore.featureInfo(2), or -1 when that array is null or empty. The cost row
     * is shown only while this is above zero.
     */
    public final int featureCost;
    /**
     * False until a SettingFlags object has been supplied, either to the constructor or later
     * through updateSettings. While false, save() leaves the motion fields of the profile
     * untouched.
     */
    public boolean hasSettings;
    public SettingFlags settings;
    public boolean premium;
    /**
     * Last drawable set on resetIcon, so refresh reloads the image only when the help/restart
     * choice actually changes.
     */
    public int lastIconRes;
    /**
     * Set by detach and save. Once it is set, updateSettings, save, setMode and showPremiumDialog
     * do nothing.
     */
    public boolean dismissed;

    public boolean texEnabled;
    /**
     * Index 0 to 3 of the highlighted level segment. A value outside 0..3 hides the segment
     * indicator. selectTier forces this to 3.
     */
    public int level;
    /**
     * Selected tier, 0 to 4. Tier 4 can be chosen only when premium is true.
     */
    public int tierIndex;
    public boolean sharpOn;
    public boolean hardOn;
    /**
     * On/off state of the motion feature. On the motion tab, needsAttention, isAnyEnabled and the
     * main toggle read it.
     */
    public boolean extraFlag;
    /**
     * Resolution percentage shown on the motion tab. The slider position is (sharpness - 50) / 5,
     * so 75 becomes position 5 and 50 becomes position 0.
     */
    public int sharpness;
    /**
     * Saturation in tenths: 10 means 1.0x and counts as "no change". The slider position is satRaw
     * - 8, so the 13 positions span 0.8x to 2.0x.
     */
    public int satRaw;
    public int colorMode;
    public int fpsMode;
    /**
     * 0 shows the texture tab and 1 the motion tab. The constructor starts on the texture tab only
     * when it can be used (vxState and not excluded).
     */
    public int mode;
    public boolean dialogShowing;
    /**
     * 1 for the premium offer, any other value for the consent prompt. closePremiumDialog reads it
     * to decide what a confirm does.
     */
    public int dialogKind;

    public final TabSwitch tabSwitch;
    public final TexturePreview preview;
    public final MotionPreview hudOverlay;
    public final ToggleSwitch mainToggle;
    public final FrameLayout mainSlot;
    public final View seg2Token;
    public final SegmentSliderView barSlider;
    public final View tokenIcon;
    public final View premiumTag;
    public final ToggleSwitch sharpToggle;
    public final ToggleSwitch hardToggle;
    public final SliderView resSlider;
    public final SliderView satSlider;
    public final TabSwitch colorSeg;
    public final TabSwitch fpsSeg;

    /**
     * Level the segment indicator was last placed at. The starting value -2 lies outside 0..3. The
     * animated path in refresh compares against this field to skip the slide when the level is
     * unchanged.
     */
    public int lastSegment = -2;
    public ValueAnimator slideAnimator;
    public ValueAnimator fadeAnimator;
    public ValueAnimator bounceAnimator;
    /**
     * Text views of the four level segments, filled in the constructor from each segment's first
     * child, or from the first child of that child when the first child is not a TextView.
     */
    public final TextView[] tabLabels = new TextView[4];
    public final ZyBox[] cardBoxes = new ZyBox[5];
    public final ImageView[] cardIcons = new ImageView[5];
    public final TextView[] cardLabels = new TextView[5];
    public final ValueAnimator[] tabColorAnimators = new ValueAnimator[4];
    public final ValueAnimator[] cardAnimators = new ValueAnimator[5];

    /**
     * Colour each segment label is heading to, so an animated refresh starts a new colour
     * animation only when the target changes.
     */
    public final int[] tabColorCache = new int[4];
    /**
     * Last selected flag applied per tier card. The -1 entries differ from both 0 and 1, so the
     * first refresh always sets every card's icon and label colour.
     */
    public final int[] iconStates = {-1, -1, -1, -1, -1};

    /**
     * Captures the activity resources and all view references, snapshots ZyCore and saved-profile
     * state into fields, builds the custom child views and listeners, runs refresh(false),
     * attaches the root to the container with a fade-in, and finally starts a background
     * capability thread. Field assignments must come before refresh(false), because refresh reads
     * nearly all of them.
     */
    public TexturePanel(
            Activity activity,
            ViewGroup container,
            AppEntry entry,
            Bitmap bitmap,
            boolean gameBlocked,
            SettingFlags initialSettings,
            FailureListener listener) {
        this.activity = activity;
        this.container = container;
        this.failureListener = listener;
        this.packageName = entry.packageName;
        this.gameName = entry.label;
        // Scale factor behind px(). For example, at density 2.75 a 44 dp toggle width rounds to
        // 121 px.
        this.density = activity.getResources().getDisplayMetrics().density;
        colorOnAccent = activity.getColor(R.color.zy_on_accent);
        colorSoft = activity.getColor(R.color.zy_text_soft);
        colorHi = activity.getColor(R.color.zy_text_hi);
        colorDim = activity.getColor(R.color.zy_text_dim);
        colorMute = activity.getColor(R.color.zy_text_mute);
        colorHoldBorder = activity.getColor(R.color.zy_tx_hold_bd);
        colorHoldBorderOn = activity.getColor(R.color.zy_tx_hold_bd_on);

        // Inflated without attaching (attachToRoot false). The root is added to the container
        // later, after the first refresh has set the initial view states.
        root = LayoutInflater.from(activity).inflate(R.layout.gs_tex_panel, container, false);
        scrim = root.findViewById(R.id.tx_scrim);
        controls = root.findViewById(R.id.tx_controls);
        info = root.findViewById(R.id.tx_info);
        line = root.findViewById(R.id.tx_line);
        handle = root.findViewById(R.id.tx_handle);
        tagBefore = root.findViewById(R.id.tx_tag_before);
        tagAfter = root.findViewById(R.id.tx_tag_after);
        holdBox = root.findViewById(R.id.tx_hold);
        overlay = root.findViewById(R.id.tx_overlay);
        mainLock = root.findViewById(R.id.tx_main_lock);
        levelName = root.findViewById(R.id.tx_level_name);
        costRow = root.findViewById(R.id.tx_cost_row);
        costText = root.findViewById(R.id.tx_cost);
        banner = root.findViewById(R.id.tx_banner);
        resetBox = root.findViewById(R.id.tx_reset);
        saveBox = root.findViewById(R.id.tx_save);
        segInd = root.findViewById(R.id.tx_seg_ind);
        dlg = root.findViewById(R.id.tx_dlg);
        dlgScrim = root.findViewById(R.id.tx_dlg_scrim);
        dlgCard = root.findViewById(R.id.tx_dlg_card);
        ((FitFrame) root.findViewById(R.id.tx_fit)).setDesignWidth(880f);
        colBox = root.findViewById(R.id.tx_col);
        sampleRow = root.findViewById(R.id.tx_sample);
        gameSub = root.findViewById(R.id.tx_game_sub);
        cardBox = root.findViewById(R.id.tx_card);
        cardIcon = root.findViewById(R.id.tx_card_icon);
        cardTitle = root.findViewById(R.id.tx_card_title);
        cardText = root.findViewById(R.id.tx_card_text);
        cardOk = root.findViewById(R.id.tx_card_ok);
        tryRow = root.findViewById(R.id.tx_try);
        mrControls = root.findViewById(R.id.mr_controls);
        mrRes = root.findViewById(R.id.mr_res);
        mrSat = root.findViewById(R.id.mr_sat);
        mrColor = root.findViewById(R.id.mr_color);
        mrFps = root.findViewById(R.id.mr_fps);
        mrInfo = root.findViewById(R.id.mr_info);
        mrResValue = root.findViewById(R.id.mr_res_value);
        mrSatValue = root.findViewById(R.id.mr_sat_value);
        resetIcon = root.findViewById(R.id.tx_reset_icon);
        resetText = root.findViewById(R.id.tx_reset_text);
        saveText = root.findViewById(R.id.tx_save_text);

        // ensureCore is called before each ZyCore query, so the native state is prepared for both
        // reads.
        GamePrefs.ensureCore(activity);
        boolean _state = ZyCore.vxState();
        this.vxState = _state;
        GamePrefs.ensureCore(activity);
        int _reason = ZyCore.vxReason();
        // The reason is kept only when the state is false, so a supported device always stores 0
        // and refresh never shows a reason-specific card for it.
        this.vxReason = _state ? 0 : _reason;
        // The raw reason is checked here, not the masked field, so the extra info line is appended
        // even when vxState is true.
        if (_reason == 5) {
            ((TextView) root.findViewById(R.id.tx_info_text))
                    .setText(activity.getString(R.string.gs_tex_info)
                            + "\n" + activity.getString(R.string.gs_tex_info_all));
        }
        this.gameBlocked = gameBlocked;
        this.vxApplied = GamePrefs.isExcluded(activity, packageName);
        hasSettings = initialSettings != null;
        // Without initial flags, a default SettingFlags is used, and hasSettings stays false until
        // updateSettings supplies real ones.
        settings = initialSettings != null ? initialSettings : new SettingFlags();
        premium = ZyCore.premiumVerified();
        int[] _info = ZyCore.featureInfo(2);
        // Only element 0 of the feature info is read. A missing or empty array becomes -1, which
        // keeps the cost row hidden.
        featureCost = (_info != null && _info.length > 0) ? _info[0] : -1;
        GameProfile cfg = GamePrefs.load(activity, packageName);
        texEnabled = cfg.textureEnabled;
        level = cfg.preset;
        tierIndex = cfg.tier;
        sharpOn = cfg.sharpen;
        hardOn = cfg.hardEdges;
        extraFlag = cfg.motionEnabled;
        sharpness = cfg.resolution;
        satRaw = cfg.saturation;
        colorMode = cfg.colorMode;
        fpsMode = cfg.fpsMode;
        // Example: with vxState true and the package not excluded, mode is 0 (texture tab).
        // Otherwise the sheet opens on the motion tab.
        mode = _state && !vxApplied ? 0 : 1;

        String gn = gameName;
        View _tm0 = root.findViewById(R.id.tx_tab0);
        View _tm1 = root.findViewById(R.id.tx_tab1);
        ImageView[] tabIcons = new ImageView[2];
        TextView[] tabTexts = new TextView[2];
        View tabBox = root.findViewById(R.id.tx_tab_box);
        View tabInd = root.findViewById(R.id.tx_tab_ind);
        View[] tabViews = {_tm0, _tm1};
        // Each tab view is expected to hold the icon at child 0 and the label at child 1. The
        // casts fail if the layout orders them differently.
        tabTexts[0] = (TextView) ((ViewGroup) _tm0).getChildAt(1);
        tabTexts[1] = (TextView) ((ViewGroup) _tm1).getChildAt(1);
        tabIcons[0] = (ImageView) ((ViewGroup) _tm0).getChildAt(0);
        tabIcons[1] = (ImageView) ((ViewGroup) _tm1).getChildAt(0);
        // Tab selections from the top tab switch arrive through this action, code 0.
        PanelIntAction _l0 = new PanelIntAction(this, 0);
        View rootView = root;
        View holdView = holdBox;
        TabSwitch tabSwitch = new TabSwitch(this, tabBox, tabInd, tabViews, tabTexts, tabIcons, 2f, _l0);
        this.tabSwitch = tabSwitch;
        ((TextView) rootView.findViewById(R.id.tx_game_name)).setText(gn);
        if (bitmap != null) {
            ((ImageView) rootView.findViewById(R.id.tx_game_art)).setImageBitmap(bitmap);
        }
        TexturePreview preview = new TexturePreview(activity);
        this.preview = preview;
        ((FrameLayout) rootView.findViewById(R.id.tx_preview_slot))
                .addView(preview, new FrameLayout.LayoutParams(-1, -1));
        MotionPreview hudOverlay = new MotionPreview(activity, activity.getString(R.string.gs_mr_hud_zone));
        this.hudOverlay = hudOverlay;
        ((FrameLayout) rootView.findViewById(R.id.tx_preview_slot))
                .addView(hudOverlay, new FrameLayout.LayoutParams(-1, -1));
        View previewBox = rootView.findViewById(R.id.tx_preview_box);
        // Runs whenever the preview box is laid out, so the split line and handle can be
        // repositioned for the new width.
        previewBox.addOnLayoutChangeListener(new PanelLayoutAction(this, 0));
        // Both touch listeners share the SwipeTouchListener class and are told apart by the code:
        // 0 for the preview box, 1 for the hold box.
        previewBox.setOnTouchListener(new SwipeTouchListener(this, 0));
        holdView.setOnTouchListener(new SwipeTouchListener(this, 1));

        mainToggle = new ToggleSwitch(activity, 20f);
        FrameLayout mainLayout = rootView.findViewById(R.id.tx_main_slot);
        // Fixed 44×26 dp size, centred in the slot. Clicks are taken by the whole slot through
        // ControlClickListener code 4, not by the switch itself.
        int _tw = px(44f);
        int _th = px(26f);
        mainLayout.addView(mainToggle, new FrameLayout.LayoutParams(_tw, _th, Gravity.CENTER));
        mainLayout.setOnClickListener(new ControlClickListener(this, 4));
        mainSlot = mainLayout;

        // The four level segments report their index through PanelIndexClickAction kind 0. The
        // tier cards further down reuse the same class with kind 1.
        int[] segIds = {R.id.tx_seg0, R.id.tx_seg1, R.id.tx_seg2, R.id.tx_seg3};
        for (int i = 0; i < segIds.length; i++) {
            View _st = root.findViewById(segIds[i]);
            View _c0 = ((ViewGroup) _st).getChildAt(0);
            tabLabels[i] = (TextView) (_c0 instanceof TextView ? _c0 : ((ViewGroup) _c0).getChildAt(0));
            _st.setOnClickListener(new PanelIndexClickAction(this, i, 0));
        }
        seg2Token = root.findViewById(R.id.tx_seg2_token);
        // Layout changes of the segment row go to PanelLayoutAction code 1, so the indicator can
        // follow the segment width.
        root.findViewById(R.id.tx_seg).addOnLayoutChangeListener(new PanelLayoutAction(this, 1));

        barSlider = new SegmentSliderView(activity);
        ((FrameLayout) root.findViewById(R.id.tx_bar_slot))
                .addView(barSlider, new FrameLayout.LayoutParams(-1, -1));
        // Drags on the tier bar report through SliderListener2 code 0. The resolution and
        // saturation sliders use codes 2 and 3.
        barSlider.controller = new SliderListener2(this, 0);

        LinearLayout levelsGroup = root.findViewById(R.id.tx_levels);
        float _d = density;
        Context _ctx = this.activity;
        LayoutInflater _inf = LayoutInflater.from(_ctx);
        View[] _extra = new View[2];
        // Builds the five tier cards in code. Each card is a weighted FrameLayout holding a row
        // with an icon box and a label. The icon box gets an idle shadow set A and a selected
        // shadow set B, and refresh blends between them with setShadowMix.
        for (int i = 0; i < 5; i++) {
            FrameLayout _item = new FrameLayout(_ctx);
            _item.setClipChildren(false);
            _item.setOnClickListener(new PanelIndexClickAction(this, i, 1));
            LinearLayout _row = new LinearLayout(_ctx);
            _row.setOrientation(LinearLayout.HORIZONTAL);
            _row.setGravity(Gravity.CENTER_VERTICAL);
            _row.setClipChildren(false);
            // Shadow set B adds an accent outline and an 8 dp downward glow. refresh fades to it,
            // through a shadow mix of 1, when the card is selected.
            ZyBox _ibox = ZyBox.create(_ctx, 3f, false, 0f);
            _ibox.setShadowsA(new ShadowSpec[] {
                    new ShadowSpec(0f, 0f, _d, _ctx.getColor(R.color.zy_white_08))});
            _ibox.setShadowsB(new ShadowSpec[] {
                    new ShadowSpec(0f, 0f, _d, _ctx.getColor(R.color.zy_accent_60)),
                    new ShadowSpec(0f, 8f * _d, 0f, _ctx.getColor(R.color.zy_glow_45))});
            ImageView _img = new ImageView(_ctx);
            _img.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            _ibox.addView(_img, new FrameLayout.LayoutParams(px(16f), px(16f)));
            _row.addView(_ibox, new LinearLayout.LayoutParams(px(16f), px(16f)));
            TextView _lbl = new TextView(_ctx);
            _lbl.setIncludeFontPadding(false);
            _lbl.setSingleLine(true);
            _lbl.setTextSize(10f);
            _lbl.setTypeface(FontLoader.load(_ctx, R.font.chakra_petch_semibold));
            _lbl.setText(TIER_LABELS[i]);
            LinearLayout.LayoutParams _ll =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            _ll.setMarginStart(px(5f));
            _row.addView(_lbl, _ll);
            // Only the fourth card (index 3) gets the small token icon. Only the fifth (index 4)
            // gets the premium badge. Both are kept in _extra so refresh can hide them for premium
            // users.
            if (i == 3) {
                ImageView _hand = new ImageView(_ctx);
                _hand.setImageResource(R.drawable.ic_token_flat);
                _hand.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                LinearLayout.LayoutParams _hp =
                        new LinearLayout.LayoutParams(px(12f), px(12f));
                _hp.setMarginStart(px(4f));
                _row.addView(_hand, _hp);
                _extra[0] = _hand;
            }
            FrameLayout.LayoutParams _rp =
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER);
            _item.addView(_row, _rp);
            if (i == 4) {
                View _badge = _inf.inflate(R.layout.gs_tex_premium_tag, _item, false);
                FrameLayout.LayoutParams _fp =
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                Gravity.TOP | Gravity.END);
                // A negative top margin lifts the badge 13 dp above the card. Clipping is disabled
                // on the item and row so it stays visible.
                _fp.topMargin = -px(13f);
                _item.addView(_badge, _fp);
                _extra[1] = _badge;
            }
            // Width 0 with weight 1 makes the five cards share the row width equally.
            levelsGroup.addView(_item, new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            cardBoxes[i] = _ibox;
            cardIcons[i] = _img;
            cardLabels[i] = _lbl;
        }
        // Both entries are always filled, because the loop runs through indices 3 and 4.
        tokenIcon = _extra[0];
        premiumTag = _extra[1];

        // Both toggle rows dispatch through OverlayTask, code 1 for sharpen and code 2 for hard
        // edges. The task is wrapped in a ClickAction by toggle().
        this.sharpToggle = toggle(R.id.tx_sharp, R.string.gs_tex_sharp, R.string.gs_tex_sharp_sub,
                new OverlayTask(this, 1));
        this.hardToggle = toggle(R.id.tx_hard, R.string.gs_tex_hard, R.string.gs_tex_hard_sub,
                new OverlayTask(this, 2));

        // The reset and save buttons use ControlClickListener codes 5 and 6. The back, scrim,
        // dialog scrim, cancel and OK buttons below use 7, 0, 1, 2 and 3.
        resetBox.setOnClickListener(new ControlClickListener(this, 5));
        saveBox.setOnClickListener(new ControlClickListener(this, 6));

        // Nine positions, matching (sharpness - 50) / 5 for sharpness values 50 to 90 in steps of
        // 5.
        resSlider = new SliderView(activity, 9, 6f);
        ((FrameLayout) root.findViewById(R.id.mr_res_slot))
                .addView(resSlider, new FrameLayout.LayoutParams(-1, -1));
        resSlider.listener = new SliderListener2(this, 2);
        // Keeps the resolution scale view updated after layout through LayoutAction code 4.
        View _scale = root.findViewById(R.id.mr_res_scale);
        _scale.addOnLayoutChangeListener(new LayoutAction(_scale, 4));
        // Thirteen positions. With baseValue 0.8 and stepSize 0.1, position 0 is 0.8x and position
        // 12 is 2.0x, matching the end labels.
        satSlider = new SliderView(activity, 13, 0f);
        int[] _satColors = {
                this.activity.getColor(R.color.zy_tx_sat_0),
                this.activity.getColor(R.color.zy_tx_sat_1),
                this.activity.getColor(R.color.zy_tx_sat_2),
                this.activity.getColor(R.color.zy_tx_sat_3),
                this.activity.getColor(R.color.zy_tx_sat_4)
        };
        Typeface _monoF = FontLoader.load(activity, R.font.oxanium_semibold);
        satSlider.gradientColors = _satColors;
        satSlider.baseValue = 0.8f;
        satSlider.stepSize = 0.1f;
        // Recomputes the displayed factor from the current index with the new base and step,
        // before the gradient and labels are drawn.
        satSlider.saturation = satSlider.selectedIndex * 0.1f + 0.8f;
        satSlider.leftLabel = "0.8x";
        satSlider.rightLabel = "2.0x";
        Paint _lp = satSlider.labelPaint;
        _lp.setTypeface(_monoF);
        _lp.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 10f,
                satSlider.getResources().getDisplayMetrics()));
        _lp.setColor(colorDim);
        // Reapplies saturation and rebuilds the gradient straight after the colour and label
        // fields are set. The slider is still detached at this point, so getWidth() returns 0
        // here.
        satSlider.applySaturation();
        satSlider.updateGradient(satSlider.getWidth());
        satSlider.invalidate();
        ((FrameLayout) root.findViewById(R.id.mr_sat_slot))
                .addView(satSlider, new FrameLayout.LayoutParams(-1, -1));
        satSlider.listener = new SliderListener2(this, 3);
        // Colour has three choices and FPS four. They report through PanelIntAction codes 1 and 2,
        // and the tab switch uses code 0.
        colorSeg = segment(R.id.mr_color_seg, R.id.mr_color_ind,
                new int[] {R.id.mr_color0, R.id.mr_color1, R.id.mr_color2},
                new PanelIntAction(this, 1));
        fpsSeg = segment(R.id.mr_fps_seg, R.id.mr_fps_ind,
                new int[] {R.id.mr_fps0, R.id.mr_fps1, R.id.mr_fps2, R.id.mr_fps3},
                new PanelIntAction(this, 2));

        root.findViewById(R.id.tx_back).setOnClickListener(new ControlClickListener(this, 7));
        scrim.setOnClickListener(new ControlClickListener(this, 0));
        dlgScrim.setOnClickListener(new ControlClickListener(this, 1));
        root.findViewById(R.id.tx_dlg_cancel).setOnClickListener(new ControlClickListener(this, 2));
        root.findViewById(R.id.tx_dlg_ok).setOnClickListener(new ControlClickListener(this, 3));

        // First pass is unanimated, so every view starts in its final state before the sheet fades
        // in.
        refresh(false);
        View _fit = root.findViewById(R.id.tx_fit);
        // Window insets on the root are handled by ViewUpdater code 5 for the fit frame.
        // requestApplyInsets after attaching makes them arrive.
        ViewUpdater _vl = new ViewUpdater(_fit, 5);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root, _vl);
        container.addView(root, new ViewGroup.LayoutParams(-1, -1));
        root.requestApplyInsets();
        View _root = root;
        // Fade-in from alpha 0 over 150 ms on a hardware layer. The end action, OverlayTask code
        // 4, runs once the fade completes.
        _root.setAlpha(0f);
        _root.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        _root.animate()
                .alpha(1f).setDuration(150L)
                .setInterpolator(Interpolators.STANDARD)
                .withEndAction(new OverlayTask(this, 4))
                .start();

        // The background capability probe is passed true only when no SettingFlags were supplied
        // up front. It runs off the main thread under the thread name shown.
        boolean requestVulkan = !hasSettings;
        Context _app = this.activity.getApplicationContext();
        ActionRunnable4 _caps = new ActionRunnable4(7, this, _app, requestVulkan);
        new Thread(_caps, "acme-mr-caps").start();
    }

    /**
     * Hiding is immediate: GONE with no fade-out. Showing animates alpha only when the view was
     * already visible and a non-zero duration is given. Otherwise alpha is set directly, so a
     * newly shown view never fades in from a stale value.
     */
    public static void setVisibleAnimated(View view, boolean visible, float alpha, long duration) {
        boolean wasVisible = view.getVisibility() == View.VISIBLE;
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        view.animate().cancel();
        // Any running alpha animation was cancelled above, so a hidden view keeps whatever alpha
        // it had reached.
        if (!visible) {
            return;
        }
        if (wasVisible && duration != 0L) {
            view.animate().alpha(alpha).setDuration(duration).setInterpolator(Interpolators.STANDARD).start();
            return;
        }
        view.setAlpha(alpha);
    }

    /**
     * Does nothing unless the dialog is showing. Clearing dialogShowing first means a second call
     * during the 220 ms fade-out is ignored.
     */
    public final void closePremiumDialog(boolean confirmed) {
        if (!dialogShowing) {
            return;
        }
        dialogShowing = false;
        Activity _act = activity;
        // Confirming the premium offer (kind 1) opens the premium screens with OverlayTask code 3
        // as the callback. Confirming the consent prompt stores the consent flag in private
        // preferences, switches the texture on and refreshes with animation. Cancelling does
        // neither.
        if (confirmed && dialogKind == 1) {
            PremiumScreens.open(_act, new OverlayTask(this, 3));
        } else if (confirmed) {
            _act.getSharedPreferences("selderel_tex_ui", Context.MODE_PRIVATE).edit()
                    .putBoolean("tekstur_consent_seen", true).apply();
            texEnabled = true;
            refresh(true);
        }
        // Scrim and card fade out together over 220 ms. The card also shrinks back to 0.94, the
        // scale showPremiumDialog starts from, and the card's end action, OverlayTask code 0, runs
        // after the fade.
        ViewPropertyAnimator _fade = dlgScrim.animate().alpha(0f).setDuration(220L);
        PathInterpolator _intpl = Interpolators.STANDARD;
        _fade.setInterpolator(_intpl).start();
        dlgCard.animate().alpha(0f).scaleX(0.94f).scaleY(0.94f).setDuration(220L).setInterpolator(_intpl)
                .withEndAction(new OverlayTask(this, 0)).start();
    }

    /**
     * Marks the panel dismissed and stops the root's animation. The root is removed, and the
     * owner's activeSheet cleared, only when the container is still its parent, so a second call
     * changes nothing else.
     */
    public final void detach() {
        dismissed = true;
        View _rootV = root;
        _rootV.animate().cancel();
        if (_rootV.getParent() == container) {
            container.removeView(_rootV);
            ((GameSpaceActivity) failureListener.owner).activeSheet = null;
        }
    }

    /**
     * Converts dp to whole pixels with rounding. For example, 16 dp at density 1.5 gives 24 and at
     * 2.625 gives 42.
     */
    public final int px(float dp) {
        return Math.round(dp * density);
    }

    /**
     * The texture is active only when the user switched it on and none of the unavailability
     * conditions hold.
     */
    public final boolean isTextureActive() {
        return texEnabled && !isUnavailable();
    }

    /** Sets the top margin of every visible child except the first one. */
    public final void applyTopMargins(ViewGroup group, int spacingDp) {
        // GONE children are skipped and do not count as first, so the first visible child always
        // gets a zero margin. Layout params are reassigned only when the value changes, so refresh
        // does not trigger a relayout on every call. At density 2, a spacing of 12 dp gives 24 px.
        boolean first = true;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                int margin = first ? 0 : px(spacingDp);
                if (params.topMargin != margin) {
                    params.topMargin = margin;
                    child.setLayoutParams(params);
                }
                first = false;
            }
        }
    }

    /**
     * True when the device state is false, the game is blocked or the package is excluded. Any one
     * of these locks the texture controls.
     */
    public final boolean isUnavailable() {
        return !vxState || gameBlocked || vxApplied;
    }

    /**
     * True on the motion tab when the motion feature is on (state 3), or always in state 4.
     * refresh uses this to choose full or dimmed alpha and enabled state for the motion controls.
     */
    public final boolean needsAttention() {
        int state = currentState();
        return state == 3 && extraFlag || state == 4;
    }

    /**
     * Ignored after dismissal. The new flags always replace the old ones.
     */
    public final void updateSettings(SettingFlags newFlags) {
        if (dismissed) return;
        boolean _same = false;
        // Only the four support flags are compared, and only when earlier flags exist. The first
        // real flags therefore always count as a change.
        if (hasSettings) {
            SettingFlags old = settings;
            _same = newFlags.motionSupported == old.motionSupported
                    && newFlags.saturationSupported == old.saturationSupported
                    && newFlags.colorSupported == old.colorSupported
                    && newFlags.fpsSupported == old.fpsSupported;
        }
        settings = newFlags;
        hasSettings = true;
        // No refresh happens in state 0, the texture tab when available.
        if (!_same && currentState() != 0) {
            refresh(false);
        }
    }

    /** Shows the dialog; kind 1 is the premium offer, any other kind the consent prompt. */
    public final void showPremiumDialog(int kind) {
        // Refuses to open a second dialog or to open after dismissal. The kind is stored here for
        // closePremiumDialog.
        if (dialogShowing || dismissed) {
            return;
        }
        dialogShowing = true;
        dialogKind = kind;
        boolean premiumKind = kind == 1;
        View rootView = root;
        ZyBox iconBox = rootView.findViewById(R.id.tx_dlg_icon_box);
        int bgRes = premiumKind ? R.color.zy_gold_12 : R.color.zy_accent_14;
        Context ctx = activity;
        iconBox.setBg(ctx.getColor(bgRes));
        ImageView icon = rootView.findViewById(R.id.tx_dlg_icon);
        icon.setImageResource(premiumKind ? R.drawable.ic_workspace_premium : R.drawable.ic_tekstur_ringan);
        icon.setColorFilter(ctx.getColor(premiumKind ? R.color.zy_gold : R.color.zy_accent));
        ((TextView) rootView.findViewById(R.id.tx_dlg_title))
                .setText(premiumKind ? R.string.gs_tex_pm_title : R.string.gs_tex_title);
        ((TextView) rootView.findViewById(R.id.tx_dlg_body))
                .setText(premiumKind ? R.string.gs_tex_pm_body : R.string.gs_tex_consent);
        ((TextView) rootView.findViewById(R.id.tx_dlg_ok_text))
                .setText(premiumKind ? R.string.gs_tex_pm_view : R.string.gs_tex_enable);
        // The container is made visible at full alpha, while the scrim and card start transparent
        // and the card at 0.94 scale. The animations below then bring them in.
        View dialog = dlg;
        dialog.animate().cancel();
        dialog.setAlpha(1f);
        dialog.setVisibility(View.VISIBLE);
        View scrimView = dlgScrim;
        scrimView.setAlpha(0f);
        View card = dlgCard;
        card.setAlpha(0f);
        card.setScaleX(0.94f);
        card.setScaleY(0.94f);
        // Scrim fades in over 250 ms and card alpha over 200 ms. Card scale is a separate 340 ms
        // animation with the bounce curve, so it overshoots past 1 before settling.
        ViewPropertyAnimator fadeIn = scrimView.animate().alpha(1f).setDuration(250L);
        PathInterpolator interpolator = Interpolators.STANDARD;
        fadeIn.setInterpolator(interpolator).start();
        card.animate().alpha(1f).setDuration(200L).setInterpolator(interpolator).start();
        card.animate().scaleX(1f).scaleY(1f).setDuration(340L).setInterpolator(BOUNCE_INTERPOLATOR).start();
    }

    /**
     * Ignored while the texture is not active or a dialog is open. Picking tier 4 without premium
     * shows the premium offer instead of selecting it.
     */
    public final void selectTier(int value) {
        if (!isTextureActive() || dialogShowing) return;
        if (value == 4 && !premium) {
            showPremiumDialog(1);
            return;
        }
        // Re-selecting the current tier does nothing. Any other tier also moves level to 3, the
        // fourth segment, before refreshing with animation.
        if (value != tierIndex) {
            tierIndex = value;
            level = 3;
            refresh(true);
        }
    }

    /**
     * Places the split line and handle at the preview's split fraction of the box width.
     */
    public final void updateHandles() {
        View preview = root.findViewById(R.id.tx_preview_box);
        // Example: splitFraction 0.5, box width 400 px and density 2 give x = 200, so the line
        // moves to 198 px (1 dp left) and the handle to 168 px (16 dp left).
        float _xPos = this.preview.splitFraction * preview.getWidth();
        float _d = density;
        line.setTranslationX(_xPos - _d);
        handle.setTranslationX(_xPos - _d * 16f);
    }

    /**
     * Decides whether a before/after comparison makes sense in the current state. State 1 always
     * counts as enabled. State 2 never does.
     */
    public final boolean isAnyEnabled() {
        switch (currentState()) {
            case 0:
                return isTextureActive();
            case 1:
                return true;
            case 3:
                return extraFlag;
            case 4:
                SettingFlags f = settings;
                // In state 4 only the colour and saturation effects count. For example, colour
                // mode 0 with satRaw 13 is enabled, while colour mode 0 with satRaw 10 is not.
                return (f.colorSupported && colorMode > 0) || (f.saturationSupported && satRaw != 10);
            default:
                return false;
        }
    }

    /**
     * Recomputes every view from the fields and currentState(). With animate false, all values are
     * applied instantly and running animations are cancelled. With animate true, changes run as
     * 200–420 ms animations. It is safe to call repeatedly: caches such as tabColorCache,
     * iconStates, lastSegment and lastIconRes prevent restarting animations whose target has not
     * changed.
     */
    public final void refresh(boolean animate) {
        final int state = currentState();
        final int currentMode = mode;
        // The texture and motion previews share one slot. The inactive one is made INVISIBLE, not
        // GONE, so both keep their size.
        final boolean textureMode = currentMode == 0;
        final long _dur = animate ? 250L : 0L;
        tabSwitch.setSelected(currentMode, animate);
        preview.setVisibility(textureMode ? View.VISIBLE : View.INVISIBLE);
        hudOverlay.setVisibility(textureMode ? View.INVISIBLE : View.VISIBLE);
        MotionPreview hud = hudOverlay;
        SliderView sat = satSlider;
        SliderView res = resSlider;
        SegmentSliderView bar = barSlider;
        View ctr = controls;
        ToggleSwitch togMain = mainToggle;
        View mrCtr = mrControls;
        // Texture branch: the main switch shows the on state only when the texture is enabled and
        // available, and shows a locked look when unavailable. The controls block is hidden in
        // state 1 and dimmed to 0.38 alpha while the texture is inactive.
        if (textureMode) {
            final boolean _na = isUnavailable();
            final boolean _on = isTextureActive();
            final long _dAnim = animate ? 250L : 0L;
            togMain.setState(texEnabled && !_na, _na, animate);
            // In the unsupported state the preview still renders a demonstration with tier 2 and
            // sharpen on, independent of the saved fields.
            if (state == 1) {
                preview.setState(true, 2, true, false);
            } else {
                preview.setState(_on, tierIndex, sharpOn, hardOn);
            }
            setVisibleAnimated(ctr, state != 1, _on ? 1f : 0.38f, _dAnim);
            bar.setEnabled(_on);
            mrCtr.setVisibility(View.GONE);
        } else {
            // Motion branch: works out the parameters the motion preview should draw, then updates
            // its paint filter, resolution animation or redraw only for what changed.
            final boolean _active = needsAttention();
            final long _dAnim = animate ? 250L : 0L;
            togMain.setState(extraFlag && state != 2, state == 2, animate);
            boolean _prevActive = isAnyEnabled();
            // State 4 always previews at 100% resolution. Unsupported colour or saturation falls
            // back to the neutral values 0 and 10.
            int _prevSharp = state == 4 ? 100 : sharpness;
            SettingFlags f = settings;
            int _prevColor = f.colorSupported ? colorMode : 0;
            int _prevSat = f.saturationSupported ? satRaw : 10;
            // Compares against the values stored on the preview from the previous refresh, then
            // overwrites them, so the colour filter below is rebuilt only on a change or on first
            // use.
            boolean paramsChanged = _prevActive != hud.active || _prevColor != hud.colorMode
                    || _prevSat != hud.saturation;
            hud.active = _prevActive;
            hud.colorMode = _prevColor;
            hud.saturation = _prevSat;
            if (paramsChanged || !hud.initialized) {
                Paint hb = hud.paint;
                // Neutral colour mode and saturation remove the filter entirely instead of
                // applying an identity matrix.
                if (_prevColor == 0 && _prevSat == 10) {
                    hb.setColorFilter(null);
                } else {
                    // Colour modes 1 and 2 each apply a fixed brightness scale and saturation
                    // boost, and mode 2 also includes a fixed gain-and-offset matrix. The user
                    // saturation is multiplied in last: satRaw 15 calls setSaturation(1.5).
                    ColorMatrix cm = new ColorMatrix();
                    int hudColor = hud.colorMode;
                    if (hudColor == 1) {
                        ColorMatrix sc = new ColorMatrix(); sc.setScale(1.14f, 1.14f, 1.14f, 1f); cm.postConcat(sc);
                        ColorMatrix sa = new ColorMatrix(); sa.setSaturation(1.2f); cm.postConcat(sa);
                    } else if (hudColor == 2) {
                        ColorMatrix sc = new ColorMatrix(); sc.setScale(1.1f, 1.1f, 1.1f, 1f); cm.postConcat(sc);
                        float[] wm = {1.22f, 0, 0, 0, -28.050003f, 0, 1.22f, 0, 0, -28.050003f, 0, 0, 1.22f, 0, -28.050003f, 0, 0, 0, 1, 0}; cm.postConcat(new ColorMatrix(wm));
                        ColorMatrix sa = new ColorMatrix(); sa.setSaturation(1.30f); cm.postConcat(sa);
                    }
                    int hudSat = hud.saturation;
                    if (hudSat != 10) {
                        ColorMatrix ca = new ColorMatrix(); ca.setSaturation(hudSat / 10f); cm.postConcat(ca);
                    }
                    hb.setColorFilter(new ColorMatrixColorFilter(cm));
                }
            }
            // Clamped to 1..100. For example, sharpness 120 gives 100 and sharpness 0 gives 1.
            final float _targetSharp = Math.max(1, Math.min(100, _prevSharp));
            // The first time through, the resolution jumps straight to the target and the preview
            // frame is requested. Later target changes animate from the current resolution over
            // 340 ms, and if only the filter changed, the preview simply redraws.
            if (!hud.initialized) {
                hud.initialized = true;
                if (hud.animator != null) hud.animator.cancel();
                hud.targetResolution = _targetSharp;
                hud.resolution = _targetSharp;
                String t = hud.label; Typeface rf = hud.regularTypeface; Typeface bf = hud.boldTypeface; ActionRunner listener = new ActionRunner(hud, 21);
                // The preview frame is cached in static fields and keyed by label. With a matching
                // frame the callback runs now. Otherwise it is queued, and a loader thread starts
                // only if no load for this label is already under way, so repeated refreshes share
                // one load.
                if (MotionPreview.frame != null && t.equals(MotionPreview.frameLabel)) { listener.run(); } else { MotionPreview.pendingCallbacks.add(listener); if (!t.equals(MotionPreview.loadingLabel)) { MotionPreview.loadingLabel = t; Handler bh = new Handler(Looper.getMainLooper()); new Thread(new BackgroundTask(t, rf, bf, bh, 6), "acme-mr-preview").start(); } }
            } else if (_targetSharp != hud.targetResolution) {
                // A running resolution animation is cancelled so the new one starts from the value
                // actually shown.
                if (hud.animator != null) hud.animator.cancel();
                hud.targetResolution = _targetSharp;
                float start = hud.resolution;
                hud.animator = ValueAnimator.ofFloat(0f, 1f);
                hud.animator.setDuration(340L);
                hud.animator.setInterpolator(new PathInterpolator(0.33f, 1f, 0.68f, 1f));
                hud.animator.addUpdateListener(new FloatUpdateListener(hud, start, _targetSharp, 0));
                hud.animator.start();
            } else if (paramsChanged) {
                hud.redraw();
            }
            // Motion controls replace the texture controls. Rows appear only for features the
            // flags support, and resolution and FPS rows are also hidden in state 4.
            ctr.setVisibility(View.GONE);
            mrRes.setVisibility(state != 4 ? View.VISIBLE : View.GONE);
            mrSat.setVisibility(settings.saturationSupported ? View.VISIBLE : View.GONE);
            mrColor.setVisibility(settings.colorSupported ? View.VISIBLE : View.GONE);
            mrFps.setVisibility(settings.fpsSupported && state != 4 ? View.VISIBLE : View.GONE);
            // The whole motion block is hidden only in state 4 when neither saturation nor colour
            // is supported, which leaves nothing to adjust.
            boolean _mrVis =
                    !(state == 4 && !settings.saturationSupported && !settings.colorSupported);
            setVisibleAnimated(mrCtr, _mrVis, _active ? 1f : 0.38f, _dAnim);
            res.setEnabled(_active);
            sat.setEnabled(_active);
        }
        // Without a visible effect, the label reads "original" instead of "before", any
        // hold-to-compare is cancelled, and the split line, handle, after tag and hold box fade to
        // 0.
        final boolean _hasPreview = isAnyEnabled();
        tagBefore.setText(_hasPreview ? R.string.gs_tex_before : R.string.gs_tex_orig);
        if (!_hasPreview) setPreviewMode(false);
        holdBox.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
        sampleRow.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        overlay.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        View[] _extA = {line, handle, tagAfter, holdBox};
        for (int _fi = 0; _fi < 4; _fi++) {
            View _v = _extA[_fi];
            _v.animate().cancel();
            _v.animate()
                    .alpha(_hasPreview ? 1f : 0f)
                    .setDuration(_dur)
                    .setInterpolator(Interpolators.STANDARD)
                    .start();
        }
        // Only used for the unsupported case: a true device state means the game itself is the
        // reason, so game-specific strings are shown instead of phone ones.
        final boolean _houseTag = vxState;
        Context _ctx2 = activity;
        String _subText;
        // The subtitle includes the game name only when the texture tab is available (state 0).
        // Every other state uses a fixed string.
        if (state == 0) {
            _subText = _ctx2.getString(R.string.gs_tex_enable_for, gameName);
        } else {
            int _subRes;
            if (state == 3) _subRes = R.string.gs_mr_enable;
            else if (state == 2) _subRes = R.string.gs_tex_ov_access;
            else if (state == 4) _subRes = R.string.gs_mr_na_row;
            else if (_houseTag) _subRes = R.string.gs_tx_na_game;
            else _subRes = R.string.gs_tx_na_phone;
            _subText = _ctx2.getString(_subRes);
        }
        gameSub.setText(_subText);
        gameSub.setTextColor(
                (state == 0 || state == 3) ? colorSoft : colorMute);
        mainSlot.setVisibility(
                (state == 0 || state == 3 || state == 2) ? View.VISIBLE : View.GONE);
        mainSlot.setContentDescription(_ctx2.getString(
                textureMode ? R.string.gs_tex_title : R.string.gs_mr_title));
        mainLock.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        ZyBox _card = cardBox;
        _card.setVisibility((state == 1 || state == 4) ? View.VISIBLE : View.GONE);
        // One card explains the unsupported states 1 and 4. In state 1, a game-specific reason
        // gets the amber warning style. Otherwise vxReason picks the icon and text: 2 and 3 each
        // have their own, and any other value falls to the last pair.
        if (state == 1 || state == 4) {
            int _colorRes = R.color.zy_text_mute;
            int _iconRes;
            int _titleRes;
            int _bodyRes;
            boolean _warn;
            if (state == 4) {
                _iconRes = R.drawable.ic_bolt;
                _titleRes = R.string.gs_mr_na_title;
                _bodyRes = R.string.gs_mr_na_text;
                _warn = false;
            } else if (_houseTag) {
                _colorRes = R.color.zy_tx_amber;
                _iconRes = R.drawable.ic_block;
                _titleRes = R.string.gs_tx_rc_title_game;
                _bodyRes = R.string.gs_tx_rc_game;
                _warn = true;
            } else {
                _titleRes = R.string.gs_tx_rc_title;
                if (vxReason == 2) {
                    _iconRes = R.drawable.ic_memory;
                    _bodyRes = R.string.gs_tx_rc_part;
                } else if (vxReason == 3) {
                    _iconRes = R.drawable.ic_hourglass_top;
                    _colorRes = R.color.zy_accent;
                    _bodyRes = R.string.gs_tx_rc_soon;
                } else {
                    _iconRes = R.drawable.ic_smartphone;
                    _bodyRes = R.string.gs_tx_rc_old;
                }
                _warn = false;
            }
            _card.setBg(_ctx2.getColor(_warn ? R.color.zy_tx_amber_06 : R.color.zy_white_04));
            _card.setBorderColor(_ctx2.getColor(_warn ? R.color.zy_tx_amber_30 : R.color.zy_white_08));
            cardIcon.setImageResource(_iconRes);
            cardIcon.setColorFilter(_ctx2.getColor(_colorRes));
            cardTitle.setText(_titleRes);
            cardText.setText(_bodyRes);
            // The card's OK control is hidden when the game is blocked.
            cardOk.setVisibility(gameBlocked ? View.GONE : View.VISIBLE);
        }
        // The "try" row is offered only when the texture tab is unsupported but motion is
        // supported.
        tryRow.setVisibility(state == 1 && settings.motionSupported ? View.VISIBLE : View.GONE);
        info.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        mrInfo.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        banner.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        // Spacing is recalculated after the visibility changes above, so the first visible row in
        // each column never gets a top gap.
        applyTopMargins((ViewGroup) mrCtr, 12);
        applyTopMargins((ViewGroup) colBox, 10);
        // In the unsupported states the reset button turns into a help button with a different
        // icon and text. Otherwise its text follows the active tab.
        final boolean _help = state == 1 || state == 4;
        int _iconNew = _help ? R.drawable.ic_help : R.drawable.ic_restart_alt;
        if (_iconNew != lastIconRes) {
            lastIconRes = _iconNew;
            resetIcon.setImageResource(_iconNew);
        }
        int _resetRes;
        if (_help) {
            _resetRes = R.string.gs_rc_why;
        } else if (textureMode) {
            _resetRes = R.string.gs_tex_reset;
        } else {
            _resetRes = R.string.gs_mr_reset;
        }
        resetText.setText(_resetRes);
        // The reset button stays clickable in every state, but it is dimmed to 0.38 alpha unless
        // it is a help button or there is an enabled effect to reset on the current tab.
        final boolean _showReset =
                _help
                || state == 0 && isTextureActive()
                || state == 3 && extraFlag;
        ZyBox _rb = resetBox;
        _rb.animate().cancel();
        _rb.animate()
                .alpha(_showReset ? 1f : 0.38f)
                .setDuration(_dur)
                .setInterpolator(Interpolators.STANDARD)
                .start();
        // The save button's text becomes an "open pairing" action in state 2 and a "use" action in
        // state 1. It is hidden in state 1 without motion support and in state 4 without colour or
        // saturation support.
        saveText.setText(
                state == 2 ? R.string.gs_rc_open_pair
                : state == 1 ? R.string.gs_mr_use : R.string.gs_tex_save);
        int _saveVis;
        if (state == 1) {
            _saveVis = settings.motionSupported ? View.VISIBLE : View.GONE;
        } else if (state == 4) {
            SettingFlags f = settings;
            _saveVis = f.saturationSupported || f.colorSupported ? View.VISIBLE : View.GONE;
        } else {
            _saveVis = View.VISIBLE;
        }
        saveBox.setVisibility(_saveVis);
        // Texture-only widgets animate only on an animated refresh of the texture tab. On the
        // motion tab they are set instantly, since they are hidden.
        final boolean _segAnim = animate && textureMode;
        boolean _locked = isUnavailable();
        int _level = level;
        // The indicator is visible only for levels 0 to 3. Any other level fades it out and leaves
        // it where it was.
        boolean _segOn = _level >= 0 && _level <= 3;
        // Selected segment label gets colorOnAccent and the others colorSoft. An animated change
        // starts from the label's current colour.
        for (int i = 0; i < 4; i++) {
            int _target = (i == level) ? colorOnAccent : colorSoft;
            int[] _ca = tabColorCache;
            TextView[] _aa = tabLabels;
            ValueAnimator[] _vla = tabColorAnimators;
            if (!_segAnim) {
                AnimUtils.cancel(_vla[i]);
                _aa[i].setTextColor(_target);
            } else if (_target != _ca[i]) {
                AnimUtils.cancel(_vla[i]);
                int _fromC = _aa[i].getCurrentTextColor();
                PathInterpolator _cIntpl = Interpolators.STANDARD;
                TextView _labelView = _aa[i];
                _vla[i] = AnimUtils.animateColor(_fromC, _target, _cIntpl, new TextAnimationTarget(_labelView, 3));
            }
            _ca[i] = _target;
        }
        // The indicator moves by whole segment widths. For example, with a 120 px indicator and
        // level 2, translationX becomes 240.
        View _ind = segInd;
        float _segW = _ind.getWidth();
        if (!_segAnim) {
            AnimUtils.cancel(slideAnimator);
            AnimUtils.cancel(fadeAnimator);
            AnimUtils.cancel(bounceAnimator);
            _ind.setAlpha(_segOn ? 1f : 0f);
            _ind.setScaleX(1f);
            _ind.setScaleY(1f);
            if (_segOn) {
                _ind.setTranslationX(level * _segW);
            }
            lastSegment = level;
        } else {
            // Animated path: nothing happens unless the level differs from lastSegment. A visible
            // indicator slides with overshoot over 420 ms, fades to full alpha and plays a 0.9→1
            // bounce.
            int _curLevel = level;
            if (_curLevel != lastSegment) {
                lastSegment = _curLevel;
                AnimUtils.cancel(fadeAnimator);
                if (!_segOn) {
                    fadeAnimator = AnimUtils.animateFloat(_ind.getAlpha(), 0f, 200L, 0L, Interpolators.STANDARD,
                            new ViewUpdater(_ind, 0));
                } else {
                    AnimUtils.cancel(slideAnimator);
                    // A fully faded indicator jumps to its target first, so it appears in place
                    // instead of sliding from an old position.
                    if (_ind.getAlpha() < 0.01f) {
                        _ind.setTranslationX(level * _segW);
                    }
                    float _fromX = _ind.getTranslationX();
                    float _toX = level * _segW;
                    ViewUpdater _mlv = new ViewUpdater(_ind, 4);
                    slideAnimator = AnimUtils.animateFloat(_fromX, _toX,
                            420L, 0L, SNAP_INTERPOLATOR, _mlv);
                    fadeAnimator = AnimUtils.animateFloat(_ind.getAlpha(), 1f, 200L, 0L,
                            Interpolators.STANDARD,
                            new ViewUpdater(_ind, 0));
                    AnimUtils.cancel(bounceAnimator);
                    bounceAnimator = AnimUtils.animateFloat(0.9f, 1f, 280L, 0L, Interpolators.EMPHASIZED,
                            new PanelValueAction(this, 1));
                }
            }
        }
        // The tier is clamped to 0..4 and mapped to a fraction of the bar. For example, tier 3
        // gives 0.75 and tier 0 gives 0. The fill follows with the standard curve and the thumb
        // with overshoot.
        int _tier = tierIndex;
        int _clamped = Math.max(0, Math.min(4, _tier));
        bar.level = _clamped;
        float _frac = _clamped / 4f;
        ValueAnimator _grow = bar.pressAnimator;
        if (!_segAnim) {
            if (_grow != null) _grow.cancel();
            ValueAnimator _shr = bar.releaseAnimator;
            if (_shr != null) _shr.cancel();
            bar.thumbFraction = _frac;
            bar.fillFraction = _frac;
            bar.invalidate();
        } else {
            bar.pressAnimator = bar.animateTo(_grow, bar.fillFraction, _frac, SegmentSliderView.STANDARD_INTERPOLATOR,
                    new LevelBarUpdate(bar, 0));
            bar.releaseAnimator = bar.animateTo(bar.releaseAnimator, bar.thumbFraction, _frac,
                    SegmentSliderView.OVERSHOOT_INTERPOLATOR, new LevelBarUpdate(bar, 1));
        }
        // Selected card: active icon, bright label, 1.12 scale and full shadow mix. Others:
        // inactive icon, dim label, scale 1 and no shadow. Icon and colour are touched only when
        // iconStates shows a change.
        levelName.setText(TIER_LABELS[tierIndex]);
        for (int i = 0; i < 5; i++) {
            final int _idx = i;
            boolean _sel = _idx == tierIndex;
            int _iconSel = _sel ? 1 : 0;
            int[] _isa = iconStates;
            if (_isa[_idx] != _iconSel) {
                _isa[_idx] = _iconSel;
                cardIcons[_idx].setImageResource(TIER_ICONS[_idx][_iconSel ^ 1]);
                cardLabels[_idx].setTextColor(_sel ? colorHi : colorDim);
            }
            float _scaleT = _sel ? 1.12f : 1f;
            final float _shadow = _sel ? 1f : 0f;
            ValueAnimator[] _svla = cardAnimators;
            AnimUtils.cancel(_svla[_idx]);
            ZyBox[] _sba = cardBoxes;
            if (!_segAnim) {
                _sba[_idx].animate().cancel();
                _sba[_idx].setScaleX(_scaleT);
                _sba[_idx].setScaleY(_scaleT);
                _sba[_idx].setShadowMix(_shadow);
            } else {
                _sba[_idx].animate()
                        .scaleX(_scaleT).scaleY(_scaleT)
                        .setDuration(300L)
                        .setInterpolator(Interpolators.EMPHASIZED).start();
                // A shadow-mix animation starts only when the mix differs from the target. The
                // previous one was cancelled above either way.
                if (_sba[_idx].getShadowMix() != _shadow) {
                    float _sFrom = _sba[_idx].getShadowMix();
                    PathInterpolator _sIntpl = Interpolators.STANDARD;
                    ZyBox _shaderTarget = _sba[_idx];
                    _svla[_idx] = AnimUtils.animateFloat(_sFrom, _shadow, 250L, 0L, _sIntpl,
                            new ColorTintListener(_shaderTarget, 5));
                }
            }
        }
        // The sub-toggles follow the fields and are never drawn locked.
        sharpToggle.setState(sharpOn, false, _segAnim);
        hardToggle.setState(hardOn, false, _segAnim);
        // Token marks and the premium badge are shown only to non-premium users.
        seg2Token.setVisibility(premium ? View.GONE : View.VISIBLE);
        tokenIcon.setVisibility(premium ? View.GONE : View.VISIBLE);
        premiumTag.setVisibility(premium ? View.GONE : View.VISIBLE);
        int _fc = featureCost;
        // The cost row appears only on tier 3, with the texture enabled and available, for a
        // non-premium user, when the cost is known and positive and feature 2 is not already
        // active.
        boolean _showPay =
                !_locked && texEnabled && !premium && tierIndex == 3
                && _fc > 0
                && !ZyCore.featureActive(2);
        if (_showPay) {
            costText.setText(_ctx2.getString(R.string.gs_tex_cost, _fc));
        }
        costRow.setVisibility(_showPay ? View.VISIBLE : View.GONE);
        // Motion controls animate only on an animated refresh of the motion tab.
        final boolean _anim = animate && !textureMode;
        res.setValue((sharpness - 50) / 5, _anim);
        mrResValue.setText(sharpness + "%");
        // satRaw 8 maps to position 0 and 20 to position 12. The label shows tenths with a dot
        // regardless of locale, so satRaw 13 reads "1.3x".
        sat.setValue(satRaw - 8, _anim);
        mrSatValue.setText(String.format(Locale.US, "%.1fx", satRaw / 10f));
        colorSeg.setSelected(colorMode, _anim);
        fpsSeg.setSelected(fpsMode, _anim);
    }

    /**
     * Writes the panel state into the stored profile for this package, notifies the owning
     * activity, and closes the sheet. Calls made after dismissal are ignored.
     */
    public final void save() {
        if (dismissed) return;
        Activity _act = activity;
        String _pkg = packageName;
        GameProfile cfg = GamePrefs.load(_act, _pkg);
        // Texture fields are written only while the texture tab is usable. Otherwise the stored
        // texture choices are kept as they were.
        if (!isUnavailable()) {
            cfg.textureEnabled = texEnabled;
            cfg.preset = level;
            cfg.tier = tierIndex;
            cfg.sharpen = sharpOn;
            cfg.hardEdges = hardOn;
        }
        // Motion fields are written only once real SettingFlags exist.
        if (hasSettings) {
            SettingFlags f = settings;
            // Without motion support, the motion flag stored in the profile is derived from the
            // other effects. For example, colour mode 1 with colour support stores true, while
            // colour mode 0 with satRaw 10 stores false.
            if (!f.motionSupported) {
                cfg.motionEnabled = (f.colorSupported && colorMode > 0) || (f.saturationSupported && satRaw != 10);
            } else {
                cfg.motionEnabled = extraFlag;
            }
            cfg.resolution = sharpness;
            cfg.saturation = satRaw;
            cfg.colorMode = colorMode;
            cfg.fpsMode = fpsMode;
        }
        // The profile is saved before the owner is asked to refresh its badges, so the owner sees
        // the new values.
        GamePrefs.save(_act, _pkg, cfg);
        GameSpaceActivity _owner = (GameSpaceActivity) failureListener.owner;
        boolean _foreground = GameSpaceActivity.tokenCheckRunning;
        _owner.refreshCardBadges();
        // dismissed is checked again after the owner call, so the panel is detached at most once.
        if (dismissed) return;
        dismissed = true;
        detach();
    }

    /**
     * Builds a TabSwitch from view ids. Each item's first child must be its TextView. No icons are
     * passed and the extra size argument is 0.
     */
    public final TabSwitch segment(int groupId, int indicatorId, int[] itemIds, IntConsumer listener) {
        View _sct = root;
        View[] _stm = new View[itemIds.length];
        TextView[] _stt = new TextView[itemIds.length];
        for (int i = 0; i < itemIds.length; i++) {
            _stm[i] = _sct.findViewById(itemIds[i]);
            _stt[i] = (TextView) ((ViewGroup) _stm[i]).getChildAt(0);
        }
        return new TabSwitch(this, _sct.findViewById(groupId), _sct.findViewById(indicatorId), _stm, _stt, null, 0f, listener);
    }

    /**
     * Switches both previews between the original and the processed image, and highlights the hold
     * box border while the original is shown.
     */
    public final void setPreviewMode(boolean showOriginal) {
        preview.showOriginal = showOriginal;
        preview.invalidate();
        hudOverlay.showOriginal = showOriginal;
        hudOverlay.invalidate();
        int _color =
                showOriginal ? colorHoldBorderOn : colorHoldBorder;
        holdBox.setBorderColor(_color);
    }

    /**
     * Ignored when the tab is unchanged, after dismissal or while a dialog is open. A switch
     * cancels hold-to-compare, bounces the tab switch from 0.9 to 1 and refreshes with animation.
     */
    public final void setMode(int newMode) {
        if (newMode != mode && !dismissed && !dialogShowing) {
            mode = newMode;
            setPreviewMode(false);
            TabSwitch _tabs = tabSwitch;
            AnimUtils.cancel(_tabs.bounceAnimator);
            _tabs.bounceAnimator = AnimUtils.animateFloat(0.9f, 1f, 280L, 0L, Interpolators.EMPHASIZED,
                    new FloatAction(_tabs, 26));
            refresh(true);
        }
    }

    /**
     * Texture tab: 0 available, 1 unsupported, 2 needs access.
     * Motion tab: 3 available, 4 unsupported, 2 needs access.
     */
    public final int currentState() {
        // The texture tab is usable only with a true device state and no exclusion. A blocked game
        // then needs access (2). The motion tab checks support first, so an unsupported motion
        // feature reads 4 even for a blocked game.
        int _mode = mode;
        boolean _blocked = gameBlocked;
        if (_mode == 0) {
            if (vxState && !vxApplied) {
                return _blocked ? 2 : 0;
            }
            return 1;
        }
        if (!settings.motionSupported) {
            return 4;
        }
        return _blocked ? 2 : 3;
    }

    /**
     * Fills one inflated toggle row with its title and subtitle, and puts an 18-size switch into
     * its slot. A click anywhere on the row runs the action through ClickAction code 14.
     */
    public final ToggleSwitch toggle(int viewId, int titleRes, int subRes, Runnable action) {
        View view = root.findViewById(viewId);
        ((TextView) view.findViewById(R.id.tx_toggle_title)).setText(titleRes);
        ((TextView) view.findViewById(R.id.tx_toggle_sub)).setText(subRes);
        ToggleSwitch _sw = new ToggleSwitch(activity, 18f);
        ((FrameLayout) view.findViewById(R.id.tx_toggle_slot))
                .addView(_sw, new FrameLayout.LayoutParams(-1, -1));
        view.setOnClickListener(new ClickAction(14, this, action));
        return _sw;
    }
}
