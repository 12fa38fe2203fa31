/*
 * Records the pager's selected page and scroll state; each static notify method writes one field
 * of the given host and does nothing else.
 */
package unnamed;

/** Keeps the page a pager has selected and its scroll state, as its {@link PagerCallback} reports them. */
public class PagerHost {
    /**
     * Starts at -1, meaning no page has been reported yet.
     */
    public int selectedPage = -1;
    /** 0: idle, 1: dragging, 2: settling. */
    public int scrollState;

    public static void notifyPageSelected(PagerHost host, int position) {
        host.selectedPage = position;
    }

    public static void notifyScrollState(PagerHost host, int state) {
        host.scrollState = state;
    }
}
