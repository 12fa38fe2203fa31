package unnamed;

/** A start or end point of a {@link ResolvedEntry}. */
public final class Endpoint {
}
