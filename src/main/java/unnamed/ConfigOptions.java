package unnamed;

/** Options passed to {@link ConfigProvider#configure}. */
public final class ConfigOptions {
}
