/*
 * Holds one static TimeZone and cannot be instantiated.
 */
package unnamed;

import java.util.TimeZone;

/** Shared constants of the HTTP code: {@link #e} is UTC, the zone cookie dates are given in. */
public final class HttpConstants {
    private HttpConstants() {
    }

    /**
     * GMT has zero offset, the same as UTC.
     */
    public static final TimeZone e = TimeZone.getTimeZone("GMT");
}
