package unnamed;

/** The options a mediation adapter is initialized with. */
public interface AdOptions {
}
