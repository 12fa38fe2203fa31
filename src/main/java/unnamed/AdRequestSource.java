package unnamed;

/** Gives the ad requests to load. */
public interface AdRequestSource {
}
