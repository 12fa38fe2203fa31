package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/** The per-app language setting. */
public final class s8 {
    private s8() {
    }

    /** The locales the app was set to, empty when it follows the system. */
    public static jq0 c() {
        return new jq0(AppCompatDelegate.getApplicationLocales());
    }
}
