package unnamed;

/** The dependency-injection component of the ad request; it holds no state of its own. */
public final class RequestComponent {
}
