package unnamed;

/** Marks a holder of a {@link SettingsState}. */
public interface SettingsProvider {
}
