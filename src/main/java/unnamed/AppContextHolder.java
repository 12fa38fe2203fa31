package unnamed;

import java.util.concurrent.Executor;

/** Executor the ads code runs its background work on. */
public interface AppContextHolder extends Executor {
}
