package unnamed;

/**
 * Maps a ResultInput to a result object of any type.
 */
public interface ResultFunction {
    Object apply(ResultInput input);
}
