package unnamed;

/** A future kept by its owner so it can be cancelled or checked later. */
public interface FutureHandle extends ListenableTask {
}
