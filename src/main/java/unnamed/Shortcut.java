/*
 * Immutable pairing of a feature code with an icon name, both stored as given.
 */
package unnamed;

/** One entry of the panel's shortcut catalog: the feature code it runs and its icon. */
public final class Shortcut {
    public final int feature;
    public final String icon;

    public Shortcut(int feature, String icon) {
        this.feature = feature;
        this.icon = icon;
    }
}
