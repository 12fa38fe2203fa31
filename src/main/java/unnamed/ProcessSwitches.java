/*
 * A static holder of process-wide AtomicBoolean flags. The nested class a holds one flag, also
 * named a, which starts false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Process-wide switches. */
public final class ProcessSwitches {
    private ProcessSwitches() {
    }

    /** {@link #a}: true once only the registry's parsers may be used. */
    public static final class a {
        public static final AtomicBoolean a = new AtomicBoolean();

        private a() {
        }
    }
}
