package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A future that runs listeners when it completes: Guava's ListenableFuture under the name the
 * code uses.
 */
public interface ListenableTask extends ListenableFuture {
}
