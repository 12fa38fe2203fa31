package unnamed;

/** Provides what a mediated ad is built with. */
public interface AdProvider {
}
