/*
 * Carries a checked SignatureException inside an unchecked exception with its own message;
 * getCause returns the stored SignatureException.
 */
package unnamed;

import java.security.SignatureException;

public final class SignatureRuntimeException extends RuntimeException {
    public final SignatureException cause;

    public SignatureRuntimeException(String message, SignatureException cause) {
        super(message);
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return cause;
    }
}
