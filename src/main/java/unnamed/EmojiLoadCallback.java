/*
 * Callback pair: onSubscribe gets the loaded LoadResult, onError the load failure.
 */
package unnamed;

/** Told when the emoji metadata has loaded or failed to load. */
public abstract class EmojiLoadCallback {
    public abstract void onSubscribe(LoadResult result);

    public abstract void onError(Throwable error);
}
