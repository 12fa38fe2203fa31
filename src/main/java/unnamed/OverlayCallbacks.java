package unnamed;

/** What the overlay controller is handed by the service that owns it. */
public interface OverlayCallbacks {
}
