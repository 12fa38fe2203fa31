/*
 * Immutable pairing of an owner object with a kind number that selects which panel it drives.
 */
package unnamed;

/** Ties a settings panel to its owner (kind 10: the sensitivity panel of the feature wheel). */
public final class SettingsListener {
    public final Object owner;
    public final int kind;

    public SettingsListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
