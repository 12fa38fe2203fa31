package unnamed;

/**
 * The view that shows an ad's web view on screen.
 */
public interface AdViewHost {
    /** Moves the ad to the given position in its window. */
    void setPosition(int x, int y);
}
