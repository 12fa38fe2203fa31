package unnamed;

/** The value a {@link Callback} receives when a result arrives. */
public interface ResultPayload {
}
