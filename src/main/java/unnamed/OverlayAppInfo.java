/*
 * Names one app found with an overlay window, by package and by display label.
 */
package unnamed;

/** An app with a visible, touchable overlay window: its package and its label. */
public final class OverlayAppInfo {
    public final String packageName;
    public final String name;

    public OverlayAppInfo(String packageName, String name) {
        this.packageName = packageName;
        this.name = name;
    }
}
