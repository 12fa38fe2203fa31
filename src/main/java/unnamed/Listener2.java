package unnamed;

/** A listener kept in a {@link ListenerRegistry}, added and removed as its lifecycle moves. */
public interface Listener2 {
}
