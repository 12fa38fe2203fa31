package unnamed;

/** The connection a {@link ConnectionParams} refers to. */
public interface Connection {
}
