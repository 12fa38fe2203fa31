package unnamed;

/** Gives the values of the ads flags. */
public interface FlagStore {
}
