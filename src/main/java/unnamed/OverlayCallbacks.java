package unnamed;

/** What the overlay controller is handed by the service that owns it. */
public interface OverlayCallbacks {
    /** The session ends (the game closed, crashed, or stayed hidden): the service stops. */
    void onStop(String reason);
}
