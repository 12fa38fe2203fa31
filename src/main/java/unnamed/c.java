package unnamed;

/** Argument checks of the HTTP code. */
public final class c {
    private c() {
    }

    /** A failed requirement: throws IllegalArgumentException with the message. */
    public static void q(String message) {
        throw new IllegalArgumentException(message);
    }
}
