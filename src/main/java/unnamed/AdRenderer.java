package unnamed;

/** Renders loaded ads. */
public interface AdRenderer {
}
