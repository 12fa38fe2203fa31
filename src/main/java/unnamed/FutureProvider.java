package unnamed;

public interface FutureProvider {

  /** Returns a {ListenableTask} that may or may not be completed. */
  ListenableTask getFuture();
}
