/*
 * A full-screen overlay view that grows a rounded panel from a small pill near the top into a
 * sheet filling most of the screen, holding a searchable list of apps filtered by type and by
 * whether each is added. expand(), dismiss() and collapse() drive phase, expandProgress and
 * contentAlpha through cancellable animators. onMeasure, onLayout and drawChild all read
 * updatePanelBounds, which interpolates the panel rectangle and corner radii from expandProgress,
 * and drawChild paints the shadow, fill, clip and stroke itself. Filter chips, the search field
 * and repository callbacks all end in applyFilter, which swaps the adapter's list and sends range
 * notifications. setPhase also drives the host activity's scale, blur, nav backdrop and home icon.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.ZyTextView;
import com.selderel.optimize.ui.nav.NavBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/** Panel that expands from a small pill into a searchable, filterable list of apps. */
public final class ExpandableIsland extends FrameLayout implements IslandListener {

    /**
     * Phase order: expand() only runs from COLLAPSED and dismiss() only from EXPANDED. DISMISSING
     * lasts until the delayed collapse() sets COLLAPSED, so a tap on the pill during that window
     * is ignored.
     */
    public static final int PHASE_COLLAPSED = 0;
    public static final int PHASE_EXPANDED = 1;
    public static final int PHASE_DISMISSING = 2;

    /**
     * Display scale factor that turns every dp constant in this class into pixels.
     */
    public final float density = getResources().getDisplayMetrics().density;
    public final AppListLoader appState;
    public final AppRepository appRepository;

    public final View scrim;
    public final View panel;
    public final RecyclerView list;
    public final View header;

    public final View handle;
    public final View closeButton;
    public final View headerView;
    public final View searchView;
    public final View filterView;
    public final TextView countView;
    public final EditText queryView;
    public final IslandAdapter adapter;

    /**
     * One chip per key, in the order the key arrays are built in the constructor: type chips here,
     * status chips in the next list.
     */
    public final ArrayList<FilterItem> typeItems = new ArrayList<>();
    public final ArrayList<FilterItem> statusItems = new ArrayList<>();

    /**
     * These paints are used only by drawChild: fill, 1dp border and blurred shadow.
     */
    public final Paint panelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path contentPath = new Path();
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();
    /**
     * Eight values, as (x, y) radius pairs for the corners in the order Path.addRoundRect expects:
     * top-left, top-right, bottom-right, bottom-left.
     */
    public final float[] cornerRadii = new float[8];

    public int phase = PHASE_COLLAPSED;
    /**
     * 0 draws the collapsed pill and 1 the full sheet; onLayout and drawChild recompute the panel
     * shape from it on every frame.
     */
    public float expandProgress;
    /**
     * Opacity of the whole panel; at 0, drawChild draws nothing for it.
     */
    public float contentAlpha;

    /**
     * Both filters hold the untranslated key strings that the chips and applyFilter compare
     * against. localizeFilter turns them into labels for display only. The initial values match
     * chip keys, so one chip in each group starts active.
     */
    public String typeFilter = "Semua";
    public String statusFilter = "Belum Ditambahkan";
    public String query = "";
    /**
     * Packages listed here always pass applyFilter, whatever the type, status and query filters
     * say.
     */
    public final HashMap<String, Boolean> hiddenKeys = new HashMap<>();
    public final HashMap<String, Boolean> pendingKeys = new HashMap<>();
    /** Row animation state by package: "leave", "restore" or "pop". */
    public final HashMap<String, String> itemStates = new HashMap<>();

    /**
     * Each animator is kept so the next animation on the same value can cancel it first and start
     * from the current value, which makes reversing mid-animation smooth.
     */
    public ValueAnimator expandAnimator;
    public ValueAnimator alphaAnimator;
    public ValueAnimator scrimAnimator;

    public IslandHost listener;
    /**
     * Held in a field so onDetachedFromWindow can remove the same instance it registered; a second
     * this::applyFilter is not guaranteed to be equal to it.
     */
    public final Runnable refreshListener = this::applyFilter;


    public void setListener(IslandHost l) { listener = l; }

    public ExpandableIsland(MainActivity activity) {
        super(activity, null);
        appState = AppListLoader.obtain(activity);
        appRepository = AppRepository.get(activity);

        // Turns on drawing for this view. With child clipping off, what drawChild paints for the
        // panel, such as the shadow shifted 10dp upward, is not cut to the child's rectangle.
        setWillNotDraw(false);
        setClipChildren(false);

        final int panelColor = activity.getColor(R.color.zy_panel_bg);
        panelPaint.setColor(panelColor);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(activity.getColor(R.color.zy_accent_18));

        final int ambientColor = activity.getColor(R.color.zy_island_shadow);
        shadowPaint.setColor(ambientColor);
        // The blur mask filter is set only on API 28 and later, and drawChild draws the shadow
        // only on those versions as well. The blur radius is 25dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            shadowPaint.setMaskFilter(DrawUtils.blurFilter(50f * density / 2f));
        }

        // Full-size dimming layer kept at alpha 0 until expand() fades it in; tapping it dismisses
        // the panel.
        scrim = new View(activity);
        scrim.setBackgroundColor(activity.getColor(R.color.zy_scrim));
        scrim.setAlpha(0f);
        scrim.setOnClickListener(v -> dismiss());
        addView(scrim, new LayoutParams(-1, -1));

        // Inflated without attaching and added by hand. onLayout always places it at 0,0 and moves
        // it with translation.
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.island_content, this, false);
        panel = contentView;
        final var panelBackground = new ContentBackground(activity);
        contentView.setBackground(panelBackground);
        addView(contentView);

        list = contentView.findViewById(R.id.island_list);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        // Inflated with the list as the parent for layout params but not attached. It goes to the
        // adapter, which shows it at position 0; position 1 is the empty-state row and apps start
        // at 2.
        header = LayoutInflater.from(activity).inflate(R.layout.island_top, list, false);
        handle = header.findViewById(R.id.island_handle);
        closeButton = header.findViewById(R.id.island_close);
        headerView = header.findViewById(R.id.island_header);
        searchView = header.findViewById(R.id.island_search);
        filterView = header.findViewById(R.id.island_filter);
        countView = header.findViewById(R.id.island_count);
        queryView = header.findViewById(R.id.island_query);

        closeButton.setOnClickListener(v -> dismiss());

        ViewGroup typeFilters = header.findViewById(R.id.island_types);
        ViewGroup statusFilters = header.findViewById(R.id.island_stats);
        final int glowColor = activity.getColor(R.color.zy_glow_35);

        // Each key gets an equally weighted 36dp-tall chip. The key itself is stored in typeFilter
        // when the chip is clicked; only the displayed label is localized.
        final String[] typeFilterKeys = { "Semua", "Game", "Aplikasi" };
        for (String key : typeFilterKeys) {
            FilterItem item = new FilterItem();
            item.key = key;
            item.box = ZyBox.create(activity, 12f, false, 1f);
            item.box.setShadowsB(new ShadowSpec(0f, density * 12f, 0f, glowColor));
            final String label = localizeFilter(activity, key);
            ZyTextView text = new ZyTextView(activity);
            text.setText(label);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            text.setTypeface(FontLoader.load(activity, R.font.chakra_petch_semibold));
            text.setMaxLines(1);
            item.label = text;
            item.box.addView(text, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, Math.round(36f * density), 1f);
            // typeItems does not yet contain the current chip, so only the second and later chips
            // get the 4dp start gap.
            if (!typeItems.isEmpty()) lp.setMarginStart(Math.round(4f * density));
            typeFilters.addView(item.box, lp);
            // Clicking stores the key, animates all chips toward their new style, then refilters
            // the list.
            item.box.setOnClickListener(v -> {
                typeFilter = key;
                updateFilterStyles(true);
                applyFilter();
            });
            typeItems.add(item);
        }

        // Status chips fill the row's height and show a 6dp glowing dot before the label. The
        // dot's color and shadow, not a border, mark the active chip.
        final String[] statusFilterKeys = { "Ditambahkan", "Belum Ditambahkan" };
        for (String key : statusFilterKeys) {
            FilterItem item = new FilterItem();
            item.key = key;
            item.box = ZyBox.create(activity, 0f, false, 0f);
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setClipChildren(false);
            item.dot = ZyBox.create(activity, 0f, true, 0f);
            item.dot.setShadowsB(new ShadowSpec(0f, density * 12f, 0f, glowColor));
            row.addView(item.dot, new LinearLayout.LayoutParams(Math.round(6f * density), Math.round(6f * density)));
            final String label = localizeFilter(activity, key);
            ZyTextView text = new ZyTextView(activity);
            text.setText(label);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            text.setTypeface(FontLoader.load(activity, R.font.chakra_petch_semibold));
            text.setMaxLines(1);
            item.label = text;
            LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(-2, -2);
            tlp.setMarginStart(Math.round(7f * density));
            row.addView(item.label, tlp);
            item.box.addView(row, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1, 1f);
            statusFilters.addView(item.box, lp);
            item.box.setOnClickListener(v -> {
                statusFilter = key;
                updateFilterStyles(true);
                applyFilter();
            });
            statusItems.add(item);
        }
        // The first styling is applied without animation so the initial selection shows at once.
        updateFilterStyles(false);

        adapter = new IslandAdapter(this, header, appRepository, appState);
        // Disables RecyclerView's default item animations, so the range notifications from
        // applyFilter rebind rows in place.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        // Read before the insets listener is attached, so the listener receives the layout's own
        // bottom padding as its base.
        final int listBottomPad = list.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(list, new InsetsPaddingListener(listBottomPad, 2));

        queryView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit refilters at once; there is no delay between keystrokes.
                query = editable.toString();
                applyFilter();
            }
        });
        queryView.setOnEditorActionListener((v, actionId, event) -> {
            // The search key hides the keyboard and drops focus, and returning true consumes the
            // action. Any other action returns false and is left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                queryView.clearFocus();
                return true;
            }
            return false;
        });

        // Hides the header parts at once, 14dp lower, so the first expand() can animate them in.
        animateChildren(false, false);
        // Both registrations are undone in onDetachedFromWindow. load gets applyFilter as its
        // callback because applyFilter does nothing until the repository is loaded.
        appState.islandList.add(this);
        appRepository.load(this::applyFilter);
        appRepository.listeners.add(refreshListener);
        // The count shows how many packages appState.games holds, and onLibraryChanged refreshes
        // it.
        countView.setText(getContext().getString(R.string.hm_island_count, appState.games.size()));
    }

    /**
     * Maps an internal filter key to its display string; an unknown key is returned unchanged.
     */
    public static String localizeFilter(Context context, String filterKey) {
        switch (filterKey) {
            case "Belum Ditambahkan": return context.getString(R.string.hm_filter_not_added);
            case "Game": return context.getString(R.string.hm_filter_game);
            case "Semua": return context.getString(R.string.hm_filter_all);
            case "Aplikasi": return context.getString(R.string.hm_filter_app);
            case "Ditambahkan": return context.getString(R.string.hm_filter_added);
            default: return filterKey;
        }
    }

    /**
     * Cancels any running animation on the view first, so calls do not stack. Without anim it sets
     * the end alpha and translation at once. A null targetTy leaves translationY as it is.
     */
    public static void animateView(View v, boolean show, long delay, long duration, Float targetTy, boolean anim) {
        v.animate().cancel();
        if (!anim) {
            v.setAlpha(show ? 1f : 0f);
            if (targetTy != null) v.setTranslationY(targetTy);
            return;
        }
        ViewPropertyAnimator a = v.animate()
            .alpha(show ? 1f : 0f)
            .setDuration(duration)
            .setStartDelay(delay)
            .setInterpolator(Interpolators.STANDARD);
        if (targetTy != null) a.translationY(targetTy);
        a.start();
    }

    /**
     * Callers pass the collapsed value as from, the expanded value as to, and expandProgress as t.
     */
    public static float lerp(float from, float to, float t) {
        return TextMetrics.interpolate(to, from, t, from);
    }

    /**
     * Starts from the colors and shadow mix shown right now, so a transition that is interrupted
     * carries on from what is visible. When animated, it blends each color in ARGB over 250ms. The
     * dotView's shadow mix goes to 1 when active and 0 otherwise; type chips pass their own box as
     * dotView.
     */
    public static void applyItemStyle(FilterItem item, boolean active, boolean anim,
            int bgTarget, int strokeTarget, int labelTarget, ZyBox dotView) {
        int bgFrom = item.box.getBg();
        int strokeFrom = item.box.getBorderColor();
        int labelFrom = item.label.getCurrentTextColor();
        float shadowFrom = dotView.getShadowMix();
        float shadowTarget = active ? 1f : 0f;
        if (!anim) {
            item.box.setBg(bgTarget);
            item.box.setBorderColor(strokeTarget);
            item.label.setTextColor(labelTarget);
            dotView.setShadowMix(shadowTarget);
            return;
        }
        AnimUtils.animateFloat(0f, 1f, 250L, 0L, Interpolators.STANDARD, v -> {
            item.box.setBg(ColorUtils.blendARGB(bgFrom, bgTarget, v));
            item.box.setBorderColor(ColorUtils.blendARGB(strokeFrom, strokeTarget, v));
            item.label.setTextColor(ColorUtils.blendARGB(labelFrom, labelTarget, v));
            dotView.setShadowMix(shadowFrom + (shadowTarget - shadowFrom) * v);
        });
    }

    /**
     * Stores the phase first, then, if a host is set, reaches the activity through it; this
     * assumes the host is a MainHost.
     */
    private void setPhase(int next) {
        phase = next;
        IslandHost host = listener;
        if (host != null) {
            MainActivity activity = ((MainHost) host).activity;
            // A pair-layer request deferred while the island was open runs on return to collapsed,
            // unless the pair layer is already open.
            if (next == PHASE_COLLAPSED && activity.openPairPending && !activity.pairOpen) {
                activity.getWindow().getDecorView().post(new MainActivityTask(activity, 12));
            }
            NavBarView navBar = activity.navBar;
            // The nav bar backdrop stays live only while the panel is collapsed and the pair layer
            // is not open.
            navBar.setBackdropLive(next == PHASE_COLLAPSED && !activity.pairOpen);
            boolean open = next != PHASE_COLLAPSED;
            boolean expanded = next == PHASE_EXPANDED;
            // The page behind shrinks to 96% while the panel is expanded or dismissing, and
            // returns to 100% only when it is collapsed.
            activity.contentRoot.animate()
                .scaleX(open ? 0.96f : 1f)
                .scaleY(open ? 0.96f : 1f)
                .setDuration(500L)
                .setInterpolator(Interpolators.DECELERATE)
                .start();
            // Blur is animated only on API 31 and later. It goes to 8dp only in EXPANDED, so on
            // dismiss it starts clearing at once while the page stays shrunk until collapse.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AnimUtils.cancel(activity.contentBlurAnimator);
                activity.contentBlurAnimator = AnimUtils.animateFloat(activity.contentBlur,
                    expanded ? activity.density * 8f : 0f, 500L, 0L,
                    Interpolators.STANDARD, new MainHost(activity, 4));
                AnimUtils.cancel(activity.navBlurAnimator);
                activity.navBlurAnimator = AnimUtils.animateFloat(activity.navBlur,
                    expanded ? activity.density * 8f : 0f, 500L, 0L,
                    Interpolators.STANDARD, new MainHost(activity, 5));
            }
            // The home screen's add icon turns 90 degrees while the panel is open. A hero
            // animation that was held back runs 120ms after collapse, and its flag is cleared so
            // it runs once.
            Fragment home = activity.getSupportFragmentManager().findFragmentByTag("home");
            if (home instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) home;
                View toggle = homeFragment.addGameIcon;
                if (toggle != null) {
                    toggle.animate()
                        .rotation(open ? 90f : 0f)
                        .setDuration(400L)
                        .setInterpolator(Interpolators.DECELERATE)
                        .start();
                    if (next == PHASE_COLLAPSED && homeFragment.deferredShow) {
                        homeFragment.deferredShow = false;
                        homeFragment.getView().postDelayed(new HeroAnimationRunner(homeFragment, 6), 120L);
                    }
                }
            }
        }
    }

    /**
     * When showing, parts appear in stages: handle and close at 220ms, header at 220ms, search at
     * 300ms, filters at 360ms and list rows at 440ms, each rising from 14dp below. When hiding,
     * every delay is 0 and the parts drop by 14dp as they fade.
     */
    public final void animateChildren(boolean show, boolean anim) {
        float offsetY = show ? 0f : 14f * density;
        long revealDelay = show ? 220L : 0L;
        long popExpandDelay = show ? 300L : 0L;
        long headerDelay = show ? 360L : 0L;
        long revealDuration = 250L;
        long popDuration = 300L;
        long headerDuration = 300L;
        long listDuration = 350L;
        long listBaseDelay = show ? 440L : 0L;

        animateView(handle, show, revealDelay, revealDuration, null, anim);
        animateView(closeButton, show, revealDelay, revealDuration, null, anim);
        // The close button turns from -90 degrees back to 0 on show. With anim off the duration is
        // 0, so it jumps to that angle.
        closeButton.animate()
            .rotation(show ? 0f : -90f)
            .setDuration(anim ? 300L : 0L)
            .setStartDelay(show ? 220L : 0L)
            .setInterpolator(Interpolators.DECELERATE)
            .start();
        animateView(headerView, show, revealDelay, popDuration, offsetY, anim);

        animateView(searchView, show, popExpandDelay, popDuration, offsetY, anim);
        animateView(filterView, show, headerDelay, headerDuration, offsetY, anim);

        for (int i = 0; i < list.getChildCount(); i++) {
            final View child = list.getChildAt(i);
            final int pos = list.getChildAdapterPosition(child);
            // Skips the header at position 0, whose parts were animated above, and views with no
            // adapter position (-1).
            if (pos < 1) continue;
            // Rows of view type 3 only fade; they are never moved vertically.
            final boolean isFooter = list.getChildViewHolder(child).getItemViewType() == 3;
            // For an animated show, rows are first set transparent and 14dp lower, so they rise
            // into place even if they were already visible.
            if (show && anim) {
                child.animate().cancel();
                child.setAlpha(0f);
                if (!isFooter) child.setTranslationY(density * 14f);
            }
            final Float targetTy = isFooter ? null : offsetY;
            animateView(child, show, listBaseDelay, listDuration, targetTy, anim);
        }
    }

    /**
     * Runs only from EXPANDED. Switching to DISMISSING first makes dispatchTouchEvent ignore
     * further touches. Moving focus to the panel takes it from the search field before the
     * keyboard is hidden.
     */
    public final void dismiss() {
        if (phase != PHASE_EXPANDED) return;
        setPhase(PHASE_DISMISSING);
        panel.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(queryView.getWindowToken(), 0);

        AnimUtils.cancel(scrimAnimator);
        scrimAnimator = AnimUtils.animateFloat(scrim.getAlpha(), 0f, 450L, 0L,
            Interpolators.STANDARD, scrim::setAlpha);
        animateChildren(false, true);

        // The children get 200ms to fade before collapse() starts shrinking the panel; the scrim
        // keeps fading on its own 450ms animation.
        postDelayed(this::collapse, 200L);
    }

    @Override
    public final void onLibraryChanged(boolean didActionChange) {
        // Refreshes the count and rebinds the app rows from position 2 with the "limit" payload,
        // so the adapter can update only that part of each row.
        countView.setText(getContext().getString(R.string.hm_island_count, appState.games.size()));
        if (!adapter.items.isEmpty()) {
            adapter.notifyItemRangeChanged(2, adapter.items.size(), "limit");
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false while collapsed or dismissing leaves the touch unhandled here, so it can
        // go on to views underneath.
        if (phase != PHASE_EXPANDED) return false;
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Only the panel gets custom drawing; the scrim is drawn normally.
        if (child != panel) return super.drawChild(canvas, child, drawingTime);
        if (contentAlpha <= 0f) return false;
        // Below full opacity, everything is drawn into one layer at that alpha, so shadow, fill,
        // children and border fade as one; for example, contentAlpha 0.5 gives alpha 128. At full
        // opacity a plain save avoids the layer's cost.
        final int alpha = Math.round(contentAlpha * 255f);
        int count;
        if (alpha < 255) count = canvas.saveLayerAlpha(null, alpha);
        else count = canvas.save();
        // Recomputed here because expandProgress can change between layout passes.
        updatePanelBounds();
        contentPath.reset();
        contentPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
        // The shadow is the same rounded shape, drawn 10dp higher, only where the blur filter was
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.save();
            canvas.translate(0f, -10f * density);
            canvas.drawPath(contentPath, shadowPaint);
            canvas.restore();
        }
        canvas.drawPath(contentPath, panelPaint);
        // Children are clipped to the shape shrunk by 1dp, the stroke width, with each radius
        // reduced by 1dp and floored at 0. Together with the 1dp translation in onLayout, this
        // keeps content inside the border.
        RectF inset = new RectF(bounds.left + density, bounds.top + density, bounds.right - density, bounds.bottom - density);
        float[] insetRadii = new float[8];
        for (int i = 0; i < 8; i++) insetRadii[i] = Math.max(0f, cornerRadii[i] - density);
        clipPath.reset();
        clipPath.addRoundRect(inset, insetRadii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        final boolean res = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        // Draw stroke on top so the border reads above the children.
        RectF strokeBounds = new RectF(bounds.left + density * 0.5f, bounds.top + density * 0.5f, bounds.right - density * 0.5f, bounds.bottom - density * 0.5f);
        float[] strokeRadii = new float[8];
        for (int i = 0; i < 8; i++) strokeRadii[i] = Math.max(0f, cornerRadii[i] - density * 0.5f);
        Path strokePath = new Path();
        strokePath.addRoundRect(strokeBounds, strokeRadii, Path.Direction.CW);
        canvas.drawPath(strokePath, strokePaint);
        // Undoes the layer or save from the start of this method, along with everything pushed
        // after it.
        canvas.restoreToCount(count);
        return res;
    }

    /**
     * At progress 0 the shape is a 120x34dp pill, 8dp from the top, with a 17dp radius on every
     * corner (half its height). At progress 1 it is full width, starts at bottomInset(h) and runs
     * 2dp past the bottom edge, with 36dp top and 0 bottom radii. For example, at density 2 and
     * h=1704px, bottomInset is 304px, so top=304 and height=1704-304+4=1404.
     */
    public final void updatePanelBounds() {
        final float margin = density;
        float w = getWidth();
        float h = getHeight();

        float left = lerp(TextMetrics.centerOffset(margin, 120f, w, 2f), 0f, expandProgress);
        float top = lerp(8f * margin, bottomInset(h), expandProgress);
        float pw = lerp(120f * margin, w, expandProgress);
        float ph = lerp(34f * margin, 2f * margin + (h - bottomInset(h)), expandProgress);

        bounds.set(left, top, pw + left, ph + top);
        // Top corners round out while the bottom corners flatten as the panel expands.
        final float topRadius = lerp(17f, 36f, expandProgress) * margin;
        final float bottomRadius = lerp(17f, 0f, expandProgress) * margin;
        cornerRadii[0] = topRadius;
        cornerRadii[1] = topRadius;
        cornerRadii[2] = topRadius;
        cornerRadii[3] = topRadius;
        cornerRadii[4] = bottomRadius;
        cornerRadii[5] = bottomRadius;
        cornerRadii[6] = bottomRadius;
        cornerRadii[7] = bottomRadius;
    }

    /**
     * The phase becomes COLLAPSED at once. The shape shrinks over 450ms, calling requestLayout
     * each frame because onLayout positions the panel from expandProgress. The alpha fade waits
     * 300ms and then takes 200ms, so the panel stays opaque while most of the shrinking happens
     * and is gone by 500ms.
     */
    public final void collapse() {
        setPhase(PHASE_COLLAPSED);
        AnimUtils.cancel(expandAnimator);
        expandAnimator = AnimUtils.animateFloat(expandProgress, 0f, 450L, 0L,
            Interpolators.DECELERATE, v -> { expandProgress = v; requestLayout(); });
        AnimUtils.cancel(alphaAnimator);
        alphaAnimator = AnimUtils.animateFloat(contentAlpha, 0f, 200L, 300L,
            Interpolators.STANDARD, v -> { contentAlpha = v; invalidate(); });
    }

    /**
     * Ignored unless fully collapsed, including while a dismiss is still running. The list returns
     * to the top before opening. Shape, alpha and scrim run at the same time for 600, 200 and
     * 450ms.
     */
    public final void expand() {
        if (phase != PHASE_COLLAPSED) return;
        list.scrollToPosition(0);
        setPhase(PHASE_EXPANDED);
        AnimUtils.cancel(expandAnimator);
        expandAnimator = AnimUtils.animateFloat(expandProgress, 1f, 600L, 0L,
            Interpolators.DECELERATE, v -> { expandProgress = v; requestLayout(); });
        AnimUtils.cancel(alphaAnimator);
        alphaAnimator = AnimUtils.animateFloat(contentAlpha, 1f, 200L, 0L,
            Interpolators.STANDARD, v -> { contentAlpha = v; invalidate(); });
        AnimUtils.cancel(scrimAnimator);
        scrimAnimator = AnimUtils.animateFloat(scrim.getAlpha(), 1f, 450L, 0L,
            Interpolators.STANDARD, scrim::setAlpha);
        animateChildren(true, true);
    }

    /**
     * Grows with view height up to 852dp and is capped at 152dp; for example, a 426dp-tall view
     * gives 0.5 × 152 = 76dp.
     */
    public final float bottomInset(float h) {
        return Math.min(1f, h / (density * 852f)) * (152f * density);
    }

    /**
     * Does nothing until the repository has loaded; load reruns it afterward. "Semua" keeps every
     * type, while "Game" keeps games and any other key keeps non-games. "Ditambahkan" keeps
     * packages in appState.games and any other status keeps the rest. The query is trimmed and
     * matched as a case-insensitive substring of the label, so " map " matches "City Map".
     */
    public final void applyFilter() {
        if (!appRepository.loaded) return;

        ArrayList<AppEntry> filtered = new ArrayList<>();
        final String lowerQuery = query.trim().toLowerCase(Locale.ROOT);
        for (AppEntry app : appRepository.apps) {
            boolean match = hiddenKeys.containsKey(app.packageName);
            if (!match) {
                final boolean typeMatch = "Semua".equals(typeFilter)
                        || "Game".equals(typeFilter) == app.isGame;
                final boolean queryMatch = lowerQuery.isEmpty() || app.label.toLowerCase(Locale.ROOT).contains(lowerQuery);
                final boolean statusMatch = "Ditambahkan".equals(statusFilter)
                        == appState.games.contains(app.packageName);
                match = typeMatch && queryMatch && statusMatch;
            }
            if (match) filtered.add(app);
        }

        String trimmedQuery = query.trim();
        final Context context = getContext();
        String emptyTitle;
        // Title precedence: a search query comes first, then the "Aplikasi" type, then the
        // "Ditambahkan" status, and otherwise the all-added message. A message is shown only when
        // there is a query.
        if (!trimmedQuery.isEmpty()) emptyTitle = context.getString(R.string.hm_empty_not_found);
        else if ("Aplikasi".equals(typeFilter)) emptyTitle = context.getString(R.string.hm_empty_no_apps);
        else if ("Ditambahkan".equals(statusFilter)) emptyTitle = context.getString(R.string.hm_empty_none_added);
        else emptyTitle = context.getString(R.string.hm_empty_all_added);
        String emptyMessage = trimmedQuery.isEmpty() ? null
                : context.getString(R.string.hm_empty_no_app_named, trimmedQuery);

        // The old size must be read before the list is replaced, since it sets the notification
        // ranges.
        int oldSize = adapter.items.size();
        int newSize = filtered.size();
        adapter.items = filtered;
        adapter.emptyTitle = emptyTitle;
        adapter.emptyMessage = emptyMessage;
        // The empty-state row at position 1 is always rebound, because its title or visibility may
        // change with any filter.
        adapter.notifyItemRangeChanged(1, 1, null);
        // Rows that exist both before and after are rebound, and the extra rows are then inserted
        // or removed at the end. For example, going from 5 to 3 items rebinds positions 2–4 and
        // removes 2 rows starting at position 5.
        int common = Math.min(oldSize, newSize);
        if (common > 0) {
            adapter.notifyItemRangeChanged(2, common, null);
        }
        // Items start after the header and the empty-state row.
        if (newSize > oldSize) {
            adapter.notifyItemRangeInserted(oldSize + 2, newSize - oldSize);
            return;
        }
        if (oldSize > newSize) {
            adapter.notifyItemRangeRemoved(newSize + 2, oldSize - newSize);
        }
    }

    /**
     * Active type chips get a soft accent fill, an accent border and accent text. Active status
     * chips get a faint fill, no border, accent text, a glowing dot and an accent dot color. Each
     * chip is active when its key equals the current filter string.
     */
    public final void updateFilterStyles(boolean anim) {
        Context ctx = getContext();
        final int accent = ctx.getColor(R.color.zy_accent);
        final int textOff = ctx.getColor(R.color.zy_text_off);
        final int accentSoft = ctx.getColor(R.color.zy_accent_14);
        final int accentBorder = ctx.getColor(R.color.zy_accent_40);
        final int accentFaint = ctx.getColor(R.color.zy_accent_08);
        final int dotOff = ctx.getColor(R.color.zy_white_25);
        for (FilterItem item : typeItems) {
            boolean active = item.key.equals(typeFilter);
            applyItemStyle(item, active, anim,
                active ? accentSoft : Color.TRANSPARENT,
                active ? accentBorder : Color.TRANSPARENT,
                active ? accent : textOff, item.box);
        }
        for (FilterItem item : statusItems) {
            boolean active = item.key.equals(statusFilter);
            applyItemStyle(item, active, anim,
                active ? accentFaint : Color.TRANSPARENT,
                Color.TRANSPARENT,
                active ? accent : textOff, item.dot);
            int dotColor = active ? accent : dotOff;
            // Starts from the dot's current color so a change made mid-animation continues
            // smoothly.
            int dotFrom = item.dot.getBg();
            if (anim) {
                AnimUtils.animateColor(dotFrom, dotColor, Interpolators.STANDARD,
                    v -> item.dot.setBg(v));
            } else {
                item.dot.setBg(dotColor);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Undoes both registrations made in the constructor, so neither shared object keeps this
        // view or its refresh callback after detach.
        appState.islandList.remove(this);
        appRepository.listeners.remove(refreshListener);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int height = b - t;
        // The panel keeps its full measured size at origin 0,0 and is moved only by translation to
        // the animated shape's corner plus the 1dp border. drawChild's clip does the visual
        // shrinking, so its children are not re-measured as it grows.
        scrim.layout(0, 0, width, height);
        panel.layout(0, 0, panel.getMeasuredWidth(), panel.getMeasuredHeight());
        updatePanelBounds();
        panel.setTranslationX(bounds.left + density);
        panel.setTranslationY(bounds.top + density);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int w = getMeasuredWidth();
        final float h = getMeasuredHeight();
        // The panel is measured at full width and height minus bottomInset, whatever
        // expandProgress is, and never below 0.
        final int contentH = Math.max(0, Math.round(h - bottomInset(h)));
        final int contentW = w;
        final int widthSpec = MeasureSpec.makeMeasureSpec(contentW, MeasureSpec.EXACTLY);
        final int heightSpec = MeasureSpec.makeMeasureSpec(contentH, MeasureSpec.EXACTLY);
        panel.measure(widthSpec, heightSpec);
    }
}
