package unnamed;

/** The handler of a client call whose result TaskDispatcher kind 26 carries; only its presence is checked. */
public final class ClientHandler {
}
