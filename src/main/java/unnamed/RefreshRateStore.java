package unnamed;

import android.content.Context;

/** The refresh rate picked for a game (prefs "selderel_refresh_rate"); 0 means the display's own. */
public final class RefreshRateStore {
    public final String packageName;
    public final int refreshRate;

    public RefreshRateStore(String packageName, int refreshRate) {
        this.packageName = packageName;
        this.refreshRate = refreshRate;
    }

    public static RefreshRateStore getForPackage(Context context, String packageName) {
        int rate = packageName == null ? 0 : context.getApplicationContext()
                .getSharedPreferences("selderel_refresh_rate", Context.MODE_PRIVATE).getInt(packageName, 0);
        return new RefreshRateStore(packageName, rate);
    }
}
