package unnamed;

/** Data read from a {@link PayloadSource}. */
public interface Payload {
}
