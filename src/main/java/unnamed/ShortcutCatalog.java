/*
 * Builds a fixed table of panel shortcuts, one per icon name, so a slot value stored as a number
 * is turned back into a Shortcut by array index.
 */
package unnamed;

/**
 * The features the 12 panel slots can hold; pref "slots" stores indexes into SHORTCUTS. NAMES
 * are the icon names, at the same indexes.
 */
public final class ShortcutCatalog {
    public static final String[] NAMES = {
            "tune", "bookmarks", "mouse", "videocam", "photo_camera", "monitoring",
            "apps", "wifi_tethering", "speed", "refresh", "settings", "screenshot_region",
            "swipe", "rocket_launch", "network_check", "cleaning_services", "equalizer",
            "person", "brightness_6", "volume_up", "self_care", "timer", "my_location", "thermostat"};
    /**
     * Sized from NAMES so the two arrays always have the same length; the static block below fills
     * every slot before the class can be used.
     */
    public static final Shortcut[] SHORTCUTS = new Shortcut[NAMES.length];

    static {
        // Each Shortcut gets its own index, so SHORTCUTS[i] and NAMES[i] always describe the same
        // feature; reordering NAMES changes what every stored index means.
        for (int i = 0; i < NAMES.length; i++) SHORTCUTS[i] = new Shortcut(i, NAMES[i]);
    }

    private ShortcutCatalog() {
    }
}
