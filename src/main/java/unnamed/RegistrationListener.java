package unnamed;

/** Listener paired with a Handler in a {@link HandlerRegistration}. */
public interface RegistrationListener {
}
