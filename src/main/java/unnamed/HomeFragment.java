/*
 * Drives the home screen. onViewCreated looks up views, wires click, touch, scroll and inset
 * listeners, registers with the app list loader and the app repository, and then fills the library
 * and the token panel. refreshLibrary binds the current game to the hero card and lists the other
 * games below it, loading icons through the repository. updateTokenUi reads the player id, token
 * row and balance state from ZyCore, and refreshBalance fetches a new balance on a background
 * thread, guarded by balanceInFlight and a sequence number. onDestroyView undoes both
 * registrations and clears queued handler work.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.ui.BarView;
import com.selderel.optimize.ui.GameIconView;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.home.HeroCardView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment extends Fragment implements IslandListener {
    public AppListLoader library;
    public AppRepository gameRepo;
    public TextView libCountView;
    public View emptyView;
    public View addRing;
    public ZyBox addGame;
    public View addGameIcon;
    public View restLabel, restCard;
    public LinearLayout restList;
    public float density;

    public HeroCardView heroCard;
    /**
     * Bound to the main looper; onDestroyView removes all of its callbacks and messages at once.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Current pressed state of the add-game button; animatePress returns early when asked for this
     * same state, so repeated touch events don't restart the animations.
     */
    public boolean shadowPressed;
    /**
     * Set once showIslandWidget has started the island, so later calls return without animating
     * again.
     */
    public boolean islandShown;

    /**
     * Package name currently bound to the hero card. refreshLibrary rebinds only when the current
     * game's package differs from it; an empty library and onDestroyView set it to null, so the
     * next refresh rebinds.
     */
    public String lastHeroId;
    /**
     * Set to 0 in onViewCreated and to 2 in onLibraryChanged after the hero card is put into its
     * hidden entrance pose.
     */
    public int pendingState = 0;

    /**
     * Background images by package name, read when the hero card is bound; a missing entry gives
     * null.
     */
    public final HashMap bitmapCache = new HashMap<>();

    public HomeFragment() {
        super(R.layout.fragment_home);
    }

    /**
     * Held in a field so the same instance can be removed from gameRepo.listeners in
     * onDestroyView.
     */
    public final HeroAnimationRunner storeListener = new HeroAnimationRunner(this, 5);

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        library = AppListLoader.getInstance(requireContext());
        gameRepo = AppRepository.getInstance(requireContext());
        density = getResources().getDisplayMetrics().density;
        view.setBackground(new GradientBackground(requireContext()));
        // While the activity's splash shows, the logo starts fully transparent; the splash's end
        // fades it in.
        if (requireActivity() instanceof MainActivity && ((MainActivity) requireActivity()).splashShowing) {
            view.findViewById(R.id.home_logo).setAlpha(0f);
        }

        // The version label is optional: any failure to read the package info leaves the layout's
        // text in place.
        try {
            PackageInfo pi = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
            ((TextView) view.findViewById(R.id.home_version)).setText("v" + pi.versionName);
        } catch (Exception ignored) {

        }

        // Keeps the content's bottom padding clear of the system insets
        View content = view.findViewById(R.id.home_content);
        // The padding is read before requestApplyInsets runs, so the listener receives the
        // layout's own bottom padding.
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(content.getPaddingBottom(), 1);
        ViewCompat.setOnApplyWindowInsetsListener(content, insetsListener);
        content.requestApplyInsets();
        View line = view.findViewById(R.id.home_line);
        NestedScrollView sv = view.findViewById(R.id.home_scroll);
        // 4 dp in pixels; for example, density 2.75 gives 11.
        int endOffset = Math.round(4 * density);
        sv.setOnScrollChangeListener(new ChevronAnimListener(line, endOffset));

        libCountView = view.findViewById(R.id.home_lib_count);
        emptyView = view.findViewById(R.id.home_empty);
        addRing = view.findViewById(R.id.home_add_ring);
        addGame = view.findViewById(R.id.home_add_game);
        addGameIcon = view.findViewById(R.id.home_add_game_icon);
        heroCard = view.findViewById(R.id.home_hero);
        restLabel = view.findViewById(R.id.home_rest_label);
        restCard = view.findViewById(R.id.home_rest_card);
        restList = view.findViewById(R.id.home_rest_list);

        restList.setClipChildren(false);

        addGame.setShadowsB(new ShadowSpec[]{
                new ShadowSpec(0, 0, 6f * density, requireContext().getColor(R.color.zy_glow_15)),
                new ShadowSpec(8f * density, 30f * density, 0, requireContext().getColor(R.color.zy_glow_55))});

        addGame.setOnTouchListener(new TouchListener(this, 1));
        addGame.setOnClickListener(new HomeClickListener(this, 5));
        addGame.addOnLayoutChangeListener(new LayoutChangeListener(this, 1));

        view.findViewById(R.id.home_add_pill).setOnClickListener(new HomeClickListener(this, 0));
        view.findViewById(R.id.hero_main).setOnClickListener(new HomeClickListener(this, 1));
        view.findViewById(R.id.home_gs_card).setOnClickListener(new HomeClickListener(this, 2));

        tokenValue = view.findViewById(R.id.home_token_value);
        tokenMax = view.findViewById(R.id.home_token_max);
        tokenLabel = view.findViewById(R.id.home_token_label);
        defaultTypeface = tokenValue.getTypeface();
        tokenAddButton = view.findViewById(R.id.home_token_add);
        premiumBadge = view.findViewById(R.id.home_token_premium);
        tokenBar = view.findViewById(R.id.home_token_bar);
        playerIdView = view.findViewById(R.id.home_player_id);
        tokenContainer = (View) tokenLabel.getParent();
        tokenContainer.setOnClickListener(new HomeClickListener(this, 3));
        // The token panel starts non-clickable; updateTokenUi makes it clickable only while the
        // balance is stale.
        tokenContainer.setClickable(false);
        updateTokenUi();
        view.findViewById(R.id.home_token_add).setOnClickListener(new HomeClickListener(this, 4));

        ((ArrayList) library.listeners).add(this);
        gameRepo.listeners.add(storeListener);
        // Puts the hero card into its resting pose (fully visible, icon tilted 6 degrees), undoing
        // any entrance pose that onLibraryChanged set on an earlier view.
        heroCard.cancelAnimations();
        heroCard.heroTextView.setAlpha(1f);
        heroCard.heroTextView.setTranslationY(0f);
        heroCard.iconView.setAlpha(1f);
        heroCard.iconView.setScaleX(1f);
        heroCard.iconView.setScaleY(1f);
        heroCard.iconView.setRotation(6f);
        heroCard.imageAlpha = 0.9f;
        heroCard.sweepScale = 2.6f;
        heroCard.invalidate();
        // The repository load starts only after this call; while gameRepo.loaded is false,
        // refreshLibrary updates only the count and the empty state and hides the list sections.
        refreshLibrary();
        pendingState = 0;
        gameRepo.load(new HeroAnimationRunner(this, 8));
    }

    public int refreshSeq;
    public boolean deferredShow;
    public boolean pendingRefresh;
    public boolean stopped;
    /** Set by MainActivity: the home tab is showing and the pair layer is closed. */
    public boolean visibleToUser;

    /** Brings the token panel up to date when the home tab comes into view. */
    public final void refreshContent() {
        updateTokenUi();
    }

    /**
     * Returns without effect when the host is not MainActivity, when the island is not at phase 0,
     * or when this fragment has already shown it. Otherwise it presses the add button down and
     * restarts the ring from alpha 0.8 at full scale. It then schedules ring runnables for the
     * next frame and for 750 ms later, and passes the island to a runnable after 160 ms.
     */
    public final void showIslandWidget() {
        ExpandableIsland island = null;
        if (getActivity() instanceof com.selderel.optimize.MainActivity) {
            MainActivity activity = (MainActivity) getActivity();

            // Creates the island view on first use
            if (activity.island == null) {
                ExpandableIsland newViewInstance = new ExpandableIsland(activity);
                activity.addToSlot(R.id.island_slot, newViewInstance);
                activity.island = newViewInstance;
                activity.island.setListener(new MainHost(activity, 3));
            }
            island = activity.island;
        }
        if (island == null || island.phase != 0) return;
        if (islandShown) return;

        animatePress(true);
        addRing.animate().cancel();
        addRing.setAlpha(0.8f);
        addRing.setScaleX(1f);
        addRing.setScaleY(1f);
        addRing.postOnAnimation(new HeroAnimationRunner(this, 2));
        addRing.postDelayed(new HeroAnimationRunner(this, 3), 750);

        addGame.postDelayed(new ThreadRunnable(18, this, island), 160);
        islandShown = true;
    }

    /**
     * Only one balance request runs at a time. Each request takes the next refreshSeq value, and
     * updateTokenUi runs first so that, for balance states 2 to 4, the label switches to the
     * checking text while balanceInFlight is true.
     */
    public final void refreshBalance() {
        if (balanceInFlight) return;
        balanceInFlight = true;
        int seq = ++refreshSeq;
        updateTokenUi();
        new Thread(new BalanceTask(this, seq, 0), "acme-balance").start();
    }

    public View premiumBadge;
    public BarView tokenBar;
    public Typeface defaultTypeface;
    public boolean balanceInFlight;
    public View tokenAddButton;
    public View tokenContainer;

    /**
     * The hero card and the list below it need repository data. Until gameRepo.loaded is true,
     * only the count and the empty state are updated.
     */
    public final void refreshLibrary() {
        int count = ((ArrayList) library.games).size();
        libCountView.setText(getResources().getString(R.string.hm_lib_count, count));
        boolean hasGames = count > 0;
        emptyView.setVisibility(hasGames ? View.GONE : View.VISIBLE);
        heroCard.setVisibility(hasGames ? View.VISIBLE : View.GONE);
        if (hasGames && gameRepo.loaded) {
            AppEntry heroGame = gameRepo.find((String) library.currentId);
            // Rebinds only when the hero package changed, so repeated refreshes don't restart
            // loading its art.
            if (heroGame != null && !heroGame.packageName.equals(lastHeroId)) {
                lastHeroId = heroGame.packageName;
                Integer heroColor = (Integer) gameRepo.colors.get(heroGame.packageName);
                heroCard.bind(heroGame.label, heroGame.timeLabel, (Bitmap) gameRepo.cache.get(heroGame.packageName),
                        heroColor == null ? gameRepo.defaultColor : heroColor.intValue());
                heroCard.setBackgroundImage((Bitmap) bitmapCache.get(heroGame.packageName));
                gameRepo.loadIcon(heroGame, new HeroArtCallback(0, this, heroGame));
            }
            // The other games, newest first, without the current hero game
            ArrayList<String> rest = new ArrayList<>();
            ArrayList games = (ArrayList) library.games;
            // Walks the library backwards and skips the current id; for example, games [a, b, c]
            // with current b give rest [c, a].
            for (int i = games.size() - 1; i >= 0; i--) {
                if (!((String) games.get(i)).equals((String) library.currentId)) {
                    rest.add((String) games.get(i));
                }
            }
            restLabel.setVisibility(rest.isEmpty() ? View.GONE : View.VISIBLE);
            restCard.setVisibility(rest.isEmpty() ? View.GONE : View.VISIBLE);
            restList.removeAllViews();

            LayoutInflater li = LayoutInflater.from(requireContext());
            int divColor = requireContext().getColor(R.color.zy_white_06);
            boolean first = true;
            for (String pkg : rest) {
                AppEntry e = gameRepo.find(pkg);
                // Packages unknown to the repository are skipped before the divider step, so
                // dividers appear only between rows that are actually added.
                if (e == null) continue;
                if (!first) {
                    View div = new View(requireContext());
                    div.setBackgroundColor(divColor);
                    LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(
                            -1, Math.max(1, Math.round(density)));
                    restList.addView(div, dp);
                }
                first = false;
                View row = li.inflate(R.layout.item_home_game, restList, false);
                ((TextView) row.findViewById(R.id.row_name)).setText(e.label);
                ((TextView) row.findViewById(R.id.row_time)).setText(e.timeLabel);
                gameRepo.loadIcon(e, new IconCallback((GameIconView) row.findViewById(R.id.row_icon)));
                row.setOnClickListener(new ActionClickListener(4, this, pkg));
                restList.addView(row);
            }
        } else {
            restLabel.setVisibility(View.GONE);
            restCard.setVisibility(View.GONE);
            // With an empty library, clearing lastHeroId makes the next non-empty refresh rebind
            // the hero card, even for the same package.
            if (!hasGames) lastHeroId = null;
        }
    }

    /**
     * Pressing scales the button to 93% and blends its shadow mix towards 1; releasing returns it
     * to 100% and 0. The scale runs for 180 ms and the shadow for 250 ms.
     */
    public final void animatePress(boolean down) {
        if (shadowPressed == down) return;
        shadowPressed = down;
        addGame.animate().scaleX(down ? 0.93f : 1f).scaleY(down ? 0.93f : 1f)
                .setDuration(180).setInterpolator(Interpolators.standard).start();
        float target = down ? 1f : 0f;
        AnimUtils.animateValue(addGame.getShadowMix(), target, 250, 0,
                Interpolators.smooth, new ColorTintListener(addGame, 0));
    }

    public TextView tokenLabel;
    public TextView tokenMax;
    public TextView tokenValue;
    public TextView playerIdView;

    public final void updateTokenUi() {
        // Does nothing when the view is gone or the token views have not been looked up yet.
        if (getView() == null || tokenValue == null) return;
        String id = ZyCore.playerId();
        playerIdView.setText(id.isEmpty() ? "––––––––" : id);
        String[] row = ZyCore.tokenRow();
        // The token row carries the current value at index 0 and the maximum at index 1; a premium
        // flag equal to "1" at index 2 is optional, and a shorter row counts as not premium.
        boolean premium = row.length >= 3 && "1".equals(row[2]);
        tokenValue.setText(row[0]);
        tokenMax.setText(premium ? getString(R.string.hm_token_unlimited) : row[1]);
        tokenValue.setTypeface(premium ? android.graphics.Typeface.DEFAULT_BOLD : defaultTypeface);
        tokenValue.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, premium ? 21 : 18);
        int bs = ZyCore.balanceState();
        // Balance states 2, 3 and 4 mean the last known balance is not current
        boolean stale = !premium && !balanceInFlight
                && (bs == 2 || bs == 3 || bs == 4);
        boolean checking = !premium && balanceInFlight
                && (bs == 2 || bs == 3 || bs == 4);
        // Label priority: premium first, then stale (stale text when a non-negative balance is
        // known, retry text when it is negative), then checking, then the normal label.
        int labelRes = premium ? R.string.hm_premium_label
                : stale ? (ZyCore.balance() >= 0
                        ? R.string.hm_token_stale : R.string.hm_token_retry)
                : checking ? R.string.hm_token_checking
                : R.string.hm_token_label;
        int cRes = premium ? R.color.zy_accent
                : stale ? R.color.zy_lt_amber : R.color.zy_white_65;
        tokenLabel.setText(labelRes);
        tokenLabel.setTextColor(requireContext().getColor(cRes));
        if (tokenContainer != null) tokenContainer.setClickable(stale);
        int bal = Math.max(0, ZyCore.balance());
        // The bar fills against a scale of 300 tokens and is capped at full: balance 150 gives
        // 0.5, 450 gives 1, and a negative balance counts as 0. Premium always shows full.
        tokenBar.setFraction(premium ? 1f : Math.min(1f, bal / 300f));
        tokenAddButton.setVisibility(premium ? View.GONE : View.VISIBLE);
        premiumBadge.setVisibility(premium ? View.VISIBLE : View.GONE);
    }

    /**
     * With visible true and a current game, the hero card is put into a hidden pose: text
     * transparent and 12 dp lower, icon transparent, scaled 1.35x and rotated 18 degrees, image
     * alpha 0. A HeroAnimationRunner then starts from that pose.
     */
    @Override
    public final void onLibraryChanged(boolean visible) {
        // Returns when the view is gone, since refreshLibrary touches view fields.
        if (getView() == null) return;
        refreshLibrary();
        if (visible && library.currentId != null) {
            heroCard.cancelAnimations();
            heroCard.heroTextView.setAlpha(0f);
            heroCard.heroTextView.setTranslationY(12f * heroCard.density);
            heroCard.iconView.setAlpha(0f);
            heroCard.iconView.setScaleX(1.35f);
            heroCard.iconView.setScaleY(1.35f);
            heroCard.iconView.setRotation(18f);
            heroCard.imageAlpha = 0f;
            heroCard.sweepScale = -1.2f;
            heroCard.invalidate();
            pendingState = 2;
            ExpandableIsland island = (getActivity() instanceof MainActivity) ? ((MainActivity) getActivity()).island : null;
            // Waits with the hero animation while the island is expanded
            if (island != null && island.phase != 0) {
                // Records that the entrance runner was not posted because the island was not at
                // phase 0.
                deferredShow = true;
            } else {
                heroCard.postOnAnimation(new HeroAnimationRunner(this, 7));
            }
        }
    }

    /**
     * Undoes the registrations from onViewCreated and drops queued main-handler work. Incrementing
     * refreshSeq makes it differ from the sequence number any running balance task was given, and
     * clearing balanceInFlight lets the next view start a new request.
     */
    @Override
    public final void onDestroyView() {
        ((ArrayList) library.listeners).remove(this);
        gameRepo.listeners.remove(storeListener);
        mainHandler.removeCallbacksAndMessages(null);
        balanceInFlight = false;
        stopped = false;
        refreshSeq++;
        lastHeroId = null;
        super.onDestroyView();
    }
}
