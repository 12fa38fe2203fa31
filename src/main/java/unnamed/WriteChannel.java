package unnamed;

/** The write side of a {@link ReadWriteChannel}. */
public interface WriteChannel {
}
