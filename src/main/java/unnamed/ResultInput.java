package unnamed;

/** The argument a {@link ResultFunction} is applied to. */
public interface ResultInput {
}
