/*
 * Mutable slot whose format field is set by whoever reports a format.
 */
package unnamed;

/** Receives a format read from a sample stream or parsed from headers. */
public final class FormatHolder {
    public MediaFormat2 format;
}
