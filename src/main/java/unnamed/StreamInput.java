package unnamed;

/** The input a {@link StreamOpener} reads a stream from. */
public interface StreamInput {
}
