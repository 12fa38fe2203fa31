/*
 * Implements SettingsProvider with one public, mutable SettingsState field and no methods.
 */
package unnamed;

public final class SettingsHolder
    implements SettingsProvider
{

    public SettingsState settings;
}
