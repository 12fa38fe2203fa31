/*
 * Creates one MD5 MessageDigest lazily and returns the same instance to every caller, guarding its
 * creation with a public lock object.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Shares one MD5 digest between callers that lock on {@link #lock} while they use it.
 */
public class DigestHolder {
    public final Object lock = new Object();
    public final int kind;
    /**
     * A MessageDigest keeps state between updates, so callers hold lock for the whole use, not
     * just while calling the getter.
     */
    private MessageDigest md5;

    public DigestHolder(int kind) {
        this.kind = kind;
    }

    /** The shared digest, made on first use; null when the platform has no MD5. */
    public final MessageDigest getDigest() {
        synchronized (lock) {
            if (md5 == null) {
                try {
                    md5 = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                    // The failure is not cached, so every later call tries again.
                    return null;
                }
            }
            return md5;
        }
    }
}
