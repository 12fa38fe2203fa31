/*
 * Immutable record of one installed app, built in one of two shapes: the list shape carries label,
 * last-use text and game flag, and the perf shape carries icon and memory size.
 */
package unnamed;

/** One launchable installed app as the home screen and the island picker list it. */
public final class AppEntry {
    public final String packageName;
    public final String label;
    /** When the app was last used, as a short relative time; empty when unknown. */
    public final String timeLabel;
    public final boolean isGame;
    /** For the perf page's list of running apps: the app's icon and its memory use in MB. */
    public final android.graphics.drawable.Drawable icon;
    public final int sizeMb;

    /**
     * List shape: icon stays null and sizeMb 0.
     */
    public AppEntry(String packageName, String label, String timeLabel, boolean isGame) {
        this.packageName = packageName;
        this.label = label;
        this.timeLabel = timeLabel;
        this.isGame = isGame;
        this.icon = null;
        this.sizeMb = 0;
    }

    /**
     * Perf shape: timeLabel is "" and isGame is false, so a perf entry never shows a time.
     */
    public AppEntry(String packageName, String label, android.graphics.drawable.Drawable icon, int sizeMb) {
        this.packageName = packageName;
        this.label = label;
        this.timeLabel = "";
        this.isGame = false;
        this.icon = icon;
        this.sizeMb = sizeMb;
    }
}
