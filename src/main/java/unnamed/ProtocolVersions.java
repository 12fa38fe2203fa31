/*
 * One static int, 0 until some code assigns it; it is not final.
 */
package unnamed;

/** Version of the integrity service protocol the requests are written for. */
public final class ProtocolVersions {
    public static int version;

    private ProtocolVersions() {
    }
}
