package unnamed;

/** The background worker that watches the network state for the overlay. */
public final class NetworkStatusMonitor {
}
