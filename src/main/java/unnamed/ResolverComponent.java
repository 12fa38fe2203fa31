package unnamed;

/** The dependency-injection component of the resolution of ad services; it holds no state of its own. */
public final class ResolverComponent {
}
