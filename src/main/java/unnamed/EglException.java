package unnamed;

/** The error behind a {@link WrappedException}: what failed in the EGL/GL call. */
public interface EglException {
}
