package unnamed;

/** Where a request manager sends its ad requests. */
public interface AdGateway {
}
