/*
 * Holds one shared single-thread executor, so tasks submitted to it run one at a time in
 * submission order.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The thread attestation requests run on. */
public final class AttestationExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private AttestationExecutors() {
    }
}
