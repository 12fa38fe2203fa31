package unnamed;

/** A piece of a stream opened by a {@link StreamOpener}. */
public interface StreamHandle {
}
