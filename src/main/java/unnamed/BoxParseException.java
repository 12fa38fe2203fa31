/*
 * An IOException that also records whether the content itself was malformed and an int data type,
 * both fixed when thrown.
 */
package unnamed;

import java.io.IOException;

/** Thrown when media data cannot be parsed: malformed content or an unsupported feature. */
public class BoxParseException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public BoxParseException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    /** An exception for a container feature this code does not support. */
    public static BoxParseException create(String message) {
        // Marks the content as not malformed, since the failure is a missing feature, and uses
        // data type 1.
        return new BoxParseException(message, null, false, 1);
    }
}
