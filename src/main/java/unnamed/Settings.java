package unnamed;

/** Settings read back from a {@link ConfigProvider} once it is configured. */
public class Settings {
}
