package unnamed;

/** A continuation that is resumed with the result of a suspended call. */
public interface ContinuationCallback extends kotlin.coroutines.Continuation {
}
