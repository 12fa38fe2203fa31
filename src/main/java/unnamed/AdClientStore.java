package unnamed;

/** Keeps an ad client's state. */
public interface AdClientStore {
}
