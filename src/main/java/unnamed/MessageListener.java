package unnamed;

/** Listener a {@link HandlerDispatcher} delivers to on its handler. */
public interface MessageListener {
}
