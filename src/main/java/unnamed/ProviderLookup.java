/*
 * findProvider wraps emoji2's default font-request config in a FontLoader. Its load reads the
 * executor from the inherited ProviderState under the lock, gets the config's metadata loader by
 * reflection and hands it the ProviderCallback.
 */
package unnamed;

import android.content.Context;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;

/** Finds the device's emoji font provider (AndroidX emoji2's default config). */
public final class ProviderLookup {
    private ProviderLookup() {
    }

    /** The provider, or null when the device has none. */
    public static ProviderHolder findProvider(Context context) {
        FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(context);
        return config == null ? null : new ProviderHolder(new FontLoader(config));
    }

    /** Loads the font through the config's own loader, on the executor set under the lock. */
    static final class FontLoader extends ProviderState implements MetadataLoader {
        private final FontRequestEmojiCompatConfig config;

        FontLoader(FontRequestEmojiCompatConfig config) {
            this.config = config;
        }

        @Override
        public void load(ProviderCallback callback) {
            Executor e;
            synchronized (lock) {
                // Read once under the lock that guards writes to executor, then used outside it.
                e = executor;
            }
            // With no executor set, setLoadingExecutor is not called and the config is left as
            // created.
            if (e != null) config.setLoadingExecutor(e);
            EmojiCompat.MetadataRepoLoader loader;
            try {
                // getDeclaredMethod with setAccessible reaches the method whatever its access
                // level.
                Method m = EmojiCompat.Config.class.getDeclaredMethod("getMetadataRepoLoader");
                m.setAccessible(true);
                loader = (EmojiCompat.MetadataRepoLoader) m.invoke(config);
            } catch (ReflectiveOperationException ex) {
                // A missing method or a failed invoke goes to onFailed, which also shuts the
                // ProviderCallback's executor down.
                callback.onFailed(ex);
                return;
            }
            loader.load(callback);
        }
    }
}
