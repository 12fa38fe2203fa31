/*
 * Sends a bid request bundle and returns a future for its answer.
 */
package unnamed;

import android.os.Bundle;

/** Service that answers a bid request given as a request bundle. */
public interface BidService {
    ListenableTask requestBid(Bundle request);
}
