/*
 * Two network flags set independently at construction, so a disconnected state can still carry a
 * metered value.
 */
package unnamed;

/** The state of the network: whether it is connected and whether it is metered. */
public final class MeteredNetworkInfo {
    public final boolean connected;
    public final boolean metered;

    public MeteredNetworkInfo(boolean connected, boolean metered) {
        this.connected = connected;
        this.metered = metered;
    }
}
