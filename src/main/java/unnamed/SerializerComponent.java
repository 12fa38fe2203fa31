package unnamed;

/** The dependency-injection component of the serialization of ad requests; it holds no state of its own. */
public final class SerializerComponent {
}
