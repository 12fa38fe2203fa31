/*
 * Two-stage bitmap callback for a game card. Stage 0 receives the loaded bitmap, stores it on the
 * card state and schedules a BlurBitmapTask on the AppRepository executor. It passes a stage 1
 * callback for the same card along as the continuation. Stage 1 caches the result in the
 * activity's cardMap and shows it on the backdrop while the card is still the pending one. Both
 * stages drop the result when the activity is destroyed or the bitmap is null.
 */
package unnamed;

import android.graphics.Bitmap;

import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class BitmapLoadCallback implements Consumer {
    /**
     * Stage selector: 0 runs the first branch, and any other value runs the caching branch.
     */
    public final int index;
    public final GameSpaceActivity activity;
    public final GameCardState holder;

    public BitmapLoadCallback(GameSpaceActivity activity, GameCardState holder, int index) {
        this.index = index;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.index;
        GameCardState holder = this.holder;
        Bitmap bitmap = (Bitmap) obj;
        switch (type) {
            case 0:
                // Store the loaded bitmap, then process it at backdrop size on the repository executor.
                boolean tokenCheckRunning = GameSpaceActivity.tokenCheckRunning;
                GameSpaceActivity activity = this.activity;
                if (!activity.destroyed && bitmap != null) {
                    holder.bitmap = bitmap;
                    holder.onBitmapReady();
                    int width = activity.backdropView.getWidth();
                    int height = activity.backdropView.getHeight();
                    // When the backdrop has no size yet, as before layout, the full display size
                    // is used instead.
                    if (width <= 0 || height <= 0) {
                        width = activity.getResources().getDisplayMetrics().widthPixels;
                        height = activity.getResources().getDisplayMetrics().heightPixels;
                    }
                    Bitmap source = holder.bitmap;
                    AppRepository repo = AppRepository.getInstance(activity);
                    BlurBitmapTask task = new BlurBitmapTask(activity, source, width, height, 0);
                    // Continuation for the same holder, handed to TaskRunnable2 together with the
                    // task.
                    BitmapLoadCallback nextCb = new BitmapLoadCallback(activity, holder, 1);
                    repo.executor.execute(new TaskRunnable2(5, repo, task, nextCb));
                }
                return;
            default:
                // Cache the result and show it when this holder is still the pending card.
                tokenCheckRunning = GameSpaceActivity.tokenCheckRunning;
                activity = this.activity;
                ArrayList cards = activity.cards;
                if (!activity.destroyed && bitmap != null) {
                    // The cache entry is keyed by package name and is stored even if the card is
                    // no longer pending.
                    activity.cardMap.put(holder.entry.packageName, bitmap);
                    int pending = activity.pendingIndex;
                    if (pending >= 0 && pending < cards.size()) {
                        // Identity check: the backdrop changes only if the pending slot still
                        // holds this exact holder, so a late result for another card is only
                        // cached.
                        if (cards.get(activity.pendingIndex) == holder) {
                            activity.backdropView.setImage(bitmap);
                        }
                    }
                }
                return;
        }
    }
}
