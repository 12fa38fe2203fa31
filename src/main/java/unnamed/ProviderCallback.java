/*
 * Both paths run shutdown in finally, so the executor stops taking work even when the callback
 * throws, and the exception still reaches the caller; shutdown lets queued tasks finish.
 * ProviderLookup.FontLoader also calls onFailed directly when it can't get the loader.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import java.util.concurrent.ThreadPoolExecutor;

/** Passes the emoji font load's result on, then shuts the loading executor down. */
public final class ProviderCallback extends EmojiCompat.MetadataRepoLoaderCallback {
    public final InitCallback callback;
    public final ThreadPoolExecutor executor;

    public ProviderCallback(InitCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(MetadataRepo repo) {
        try {
            callback.onLoaded(repo);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable t) {
        try {
            callback.onFailure(t);
        } finally {
            executor.shutdown();
        }
    }
}
