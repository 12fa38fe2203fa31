/*
 * Lets non-throwing code raise a checked GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Raises a GeneralSecurityException without declaring it. */
public final class SecurityErrors {
    private SecurityErrors() {}

    public static void raise(String message) {
        // Binding T to RuntimeException lets the compiler accept the call without a throws clause.
        // At run time the exception is still a GeneralSecurityException.
        SecurityErrors.<RuntimeException>sneaky(new GeneralSecurityException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable t) throws T {
        // Because of generic erasure this cast does nothing at run time, so the checked exception
        // passes through as it is.
        throw (T) t;
    }
}
