/*
 * Pairs a SettingsStore with a map of extras, both set once at construction.
 */
package unnamed;

import java.util.Map;

public final class SettingsEntry {
    public final SettingsStore settings;
    public final Map extras;

    public SettingsEntry(SettingsStore settings, Map extras) {
        this.settings = settings;
        this.extras = extras;
    }
}
