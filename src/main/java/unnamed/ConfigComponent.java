package unnamed;

/** The dependency-injection component of the ad configuration; it holds no state of its own. */
public final class ConfigComponent {
}
