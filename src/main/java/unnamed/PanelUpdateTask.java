/*
 * Carries SettingFlags found off the main thread to the texture panel. run passes them unchanged
 * to updateSettings, which applies them.
 */
package unnamed;

/**
 * Hands motion capabilities found off the main thread to the texture sheet: kind 0 the live ones
 * read through the shell, kind 1 the probed ones.
 */
public final class PanelUpdateTask implements Runnable {
    public final TexturePanel panel;
    public final SettingFlags flags;
    public final int kind;

    public PanelUpdateTask(TexturePanel panel, SettingFlags flags, int kind) {
        this.panel = panel;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public void run() {
        panel.updateSettings(flags);
    }
}
