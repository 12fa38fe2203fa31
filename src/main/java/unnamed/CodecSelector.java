/*
 * Keeps one static cache of decoder lists, shared by the whole process.
 */
package unnamed;

import java.util.HashMap;

/** Chooses decoders; keeps the decoder lists found so far, per format. */
public final class CodecSelector {
    public static final HashMap cache = new HashMap();

    private CodecSelector() {
    }
}
