/*
 * An immutable value object. All five fields are final and set once in the constructor.
 */
package unnamed;

/** A resolution preset of the editor: its name, size, density and icon name (label). */
public final class DevicePreset {
    public final String name;
    public final int width;
    public final int height;
    public final int dpi;
    public final String label;

    public DevicePreset(String name, int width, int height, int dpi, String label) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.dpi = dpi;
        this.label = label;
    }
}
