package unnamed;

/** The panel an {@link ActivityHost} shows. */
public interface Panel {
}
