package unnamed;

/** A coroutine scope: it holds its context. */
public interface ContextScope {
    CoroutineContextSet getCoroutineContext();
}
