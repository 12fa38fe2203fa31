package unnamed;

/** The continuation of the caller a scoped coroutine ({@link CoroutineScope}) runs for. */
public interface ChainContext extends kotlin.coroutines.Continuation {
}
