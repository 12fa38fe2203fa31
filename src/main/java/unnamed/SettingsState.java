package unnamed;

/** The settings kept by a {@link SettingsHolder}. */
public class SettingsState {
}
