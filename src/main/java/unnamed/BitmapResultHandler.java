/*
 * Takes a loader's result, ignores anything that isn't a Bitmap, caches it under the game's
 * package name, and applies it to the hero card only when the fragment still has a view and
 * lastHeroId still names that package.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.function.Consumer;

/** Kind 0: keeps a game's blurred hero art and shows it if that game is still the hero. */
public final class BitmapResultHandler implements Consumer<Object> {
    public final HomeFragment fragment;
    public final AppEntry entry;
    public final int kind;

    public BitmapResultHandler(HomeFragment fragment, AppEntry entry, int kind) {
        this.fragment = fragment;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        if (!(result instanceof Bitmap)) return;
        fragment.bitmapCache.put(entry.packageName, result);
        if (fragment.getView() != null && entry.packageName.equals(fragment.lastHeroId)) {
            fragment.heroCard.setBackgroundImage((Bitmap) result);
        }
    }
}
