package unnamed;

/** Keeps the listeners of loaded ads. */
public interface AdListenerRegistry {
}
