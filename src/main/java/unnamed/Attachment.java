package unnamed;

/** Something attached to an {@link ActivityHost}. */
public interface Attachment {
}
