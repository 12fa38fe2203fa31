package unnamed;

/** The dependency-injection component of the ad response; it holds no state of its own. */
public final class ResponseComponent {
}
