/*
 * An immutable holder of one int status code.
 */
package unnamed;

/** A status code a listener list is sealed with. */
public final class StatusResult {
    public final int code;

    public StatusResult(int code) {
        this.code = code;
    }
}
