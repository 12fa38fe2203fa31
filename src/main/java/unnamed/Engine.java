package unnamed;

/** The engine an {@link EngineManager} keeps a reference to. */
public interface Engine {
}
