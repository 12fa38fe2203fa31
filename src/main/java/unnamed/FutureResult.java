package unnamed;

/** A future the ads code hands from one step to the next. */
public interface FutureResult extends ListenableTask {
}
