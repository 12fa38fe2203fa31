package unnamed;

/** Builds a component from its container. */
public interface ActivityResultHandler {
    Object getInstallations(RemoteMessage2 container);
}
