package unnamed;

/** Thrown when a {@link ConfigProvider} cannot be configured. */
public class ConfigException extends Exception {
}
