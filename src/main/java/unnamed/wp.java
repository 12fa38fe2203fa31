package unnamed;

/** A coroutine scope: it holds its context. */
public interface wp {
    mp getCoroutineContext();
}
