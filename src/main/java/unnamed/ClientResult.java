package unnamed;

/** The result of a client call, the target of TaskDispatcher kind 26. */
public final class ClientResult {
}
