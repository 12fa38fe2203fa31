/*
 * Non-instantiable constants class; the private constructor prevents creating instances.
 */
package unnamed;

/** The version of the settings layout {@link SettingsUpdater} writes. */
public final class SettingsVersion {
    public static final int CURRENT = 1;

    private SettingsVersion() {
    }
}
