package unnamed;

import java.nio.charset.Charset;

public abstract class Utf8Constants {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        // Fails early if the UTF-8 charset is unavailable.
        Charset.forName("UTF-8");
    }
}
