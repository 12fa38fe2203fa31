package unnamed;

/**
 * Listener a {@link com.selderel.optimize.ui.gamelab.TouchTestView} reports touch input to; the
 * view reaches the test activity through the implementation ({@link FailureListener} kind 11).
 */
public interface TouchTestListener {
}
