package unnamed;

/** The delegate a {@link TaskHolder} keeps. */
public interface Delegate {
}
