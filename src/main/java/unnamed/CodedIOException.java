/*
 * An IOException that carries an integer error code, set by each constructor; the no-argument form
 * uses 2008.
 */
package unnamed;

import java.io.IOException;

public class CodedIOException extends IOException {
    public final int errorCode;

    public CodedIOException() {
        super();
        this.errorCode = 2008;
    }

    public CodedIOException(int errorCode, Exception cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public CodedIOException(int errorCode, String message, Exception cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public CodedIOException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
