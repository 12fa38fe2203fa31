package unnamed;

/** One launchable installed app as the home screen and the island picker list it. */
public final class AppEntry {
    public final String packageName;
    public final String label;
    /** When the app was last used, as a short relative time; empty when unknown. */
    public final String timeLabel;
    public final boolean isGame;

    public AppEntry(String packageName, String label, String timeLabel, boolean isGame) {
        this.packageName = packageName;
        this.label = label;
        this.timeLabel = timeLabel;
        this.isGame = isGame;
    }
}
