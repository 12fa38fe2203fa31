/*
 * Shows the hero game's icon on the hero card with the game's tint, then schedules one blurred
 * background for the card. The blur runs on the repository's executor. Its result is handed back
 * through the main handler to a BitmapResultHandler; when the task threw a RuntimeException, that
 * result is null.
 */
package unnamed;

import android.graphics.Bitmap;

import com.selderel.optimize.ui.home.HeroCardView;

import java.util.function.Consumer;

/**
 * Kind 0: the hero game's icon has loaded. It goes on the hero card, and a blurred copy sized to
 * the card (plus 16 dp each side) is made on the repository's executor for the card's background.
 */
public final class HeroArtCallback implements Consumer<Bitmap> {
    public final int kind;
    public final HomeFragment fragment;
    public final AppEntry entry;

    public HeroArtCallback(int kind, HomeFragment fragment, AppEntry entry) {
        this.kind = kind;
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public void accept(Bitmap bitmap) {
        // Drops late results: a null icon, a fragment that has no view, or a hero that changed
        // after the load started (lastHeroId no longer equals this package).
        if (bitmap == null || fragment.getView() == null || !entry.packageName.equals(fragment.lastHeroId)) return;
        HeroCardView card = fragment.heroCard;
        Integer color = fragment.gameRepo.colors.get(entry.packageName);
        card.iconView.setIcon(bitmap, color == null ? fragment.gameRepo.defaultColor : color);
        // A blurred background already cached for this package is not made again; the icon alone
        // is updated.
        if (fragment.bitmapCache.containsKey(entry.packageName)) return;
        // Card size minus the border on both sides, plus 16 dp on each side. For a 300 px card
        // with a 2 px border at density 2: 300 - 4 + 64 = 360 px.
        int width = Math.round(card.getWidth() - card.borderWidth * 2f + 32f * card.density);
        int height = Math.round(card.getHeight() - card.borderWidth * 2f + 32f * card.density);
        // Nothing is blurred when either sum is zero or negative.
        if (width <= 0 || height <= 0) return;
        AppRepository repo = fragment.gameRepo;
        BlurBitmapTask task = new BlurBitmapTask(fragment, bitmap, width, height, 1);
        BitmapResultHandler handler = new BitmapResultHandler(fragment, entry, 0);
        repo.executor.execute(() -> {
            Object art;
            try {
                art = task.call();
            } catch (RuntimeException e) {
                // A failed blur is passed on as null, so the handler still runs on the main
                // thread.
                art = null;
            }
            Object result = art;
            repo.mainHandler.post(() -> handler.accept(result));
        });
    }
}
