package unnamed;

/** Configuration of an ad client. */
public interface AdClientConfig {
}
