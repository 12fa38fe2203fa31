package unnamed;

/** The read side of a {@link ReadWriteChannel}. */
public interface pl1 {
}
