package unnamed;

/** Device facts the app checks. */
public final class Constants {
    private Constants() {
    }

    /** True when an su binary is present, so root can be asked for. */
    public static boolean isRootAvailable() {
        return RootShellExecutor.suPresent();
    }

    /** Put last into a queue of lines read from a stream; compared by identity. */
    public static final String END_MARKER = new String("<end of stream>");
}
