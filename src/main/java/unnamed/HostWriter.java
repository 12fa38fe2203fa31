package unnamed;

/** The writing side of an {@link ActivityHost}. */
public interface HostWriter {
}
