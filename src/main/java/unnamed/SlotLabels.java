/*
 * Holds a fixed table of 24 slot codes, 0 through 23, each paired with an icon name. It also holds
 * a parallel String array of those names, filled once when the class initializes. Each CodeLabel's
 * code equals its array index, so codes[i] and names[i] both describe slot code i, and lookups by
 * code depend on that ordering. The static block fills names correctly because Java runs static
 * initializers in text order, after codes is built.
 */
package unnamed;

/**
 * The overlay's feature catalog: entry i is the feature of slot code i, its {@code label} the icon
 * name OverlayRenderer.drawIcon draws (KeyGridView, CategoryGridView). The first commit lost this
 * table; the icons are the best reading of what each code's tap does in FeatureWheelView.
 */
public final class SlotLabels {
    private SlotLabels() {
    }

    /**
     * A new slot must be appended with the next index as its code. Inserting one mid-table would
     * shift the label and names index of every later code.
     */
    public static final CodeLabel[] codes = {
            new CodeLabel(0, "touch_app"),            // quick macro panel
            new CodeLabel(1, "tune"),                 // menu settings
            new CodeLabel(2, "light_mode"),           // dark mode / menu
            new CodeLabel(3, "aspect_ratio"),         // resolution editor
            new CodeLabel(4, "screenshot_monitor"),   // screenshot
            new CodeLabel(5, "monitoring"),           // performance monitor
            new CodeLabel(6, "exit_to_app"),          // leave to the app
            new CodeLabel(7, "memory"),               // RAM clean
            new CodeLabel(8, "apps"),
            new CodeLabel(9, "60fps"),                // refresh rate
            new CodeLabel(10, "settings"),
            new CodeLabel(11, "videocam"),            // capture preview
            new CodeLabel(12, "drag_indicator"),      // drag slot
            new CodeLabel(13, "r_battery_5_bar"),     // battery saver
            new CodeLabel(14, "network_check"),       // network check
            new CodeLabel(15, "swipe_up"),
            new CodeLabel(16, "r_view_in_ar"),        // sensor
            new CodeLabel(17, "suara_game"),          // sound / equalizer
            new CodeLabel(18, "speed"),
            new CodeLabel(19, "my_location"),         // crosshair
            new CodeLabel(20, "coffee"),              // rest reminder
            new CodeLabel(21, "timer"),               // timer
            new CodeLabel(22, "ads_click"),           // stable aim slot
            new CodeLabel(23, "r_device_thermostat"), // heat alert
    };

    /** The icon names of {@link #codes}, by slot code. */
    public static final String[] names = new String[codes.length];

    static {
        // names was sized from codes.length, so the loop covers every entry; for example, names[9]
        // becomes "60fps".
        for (int i = 0; i < codes.length; i++) {
            names[i] = codes[i].label;
        }
    }
}
