/*
 * A CipherFactory that returns the algorithm's MessageDigest when kind is 2 and its KeyFactory
 * otherwise, optionally from a given provider.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/** Creates a MessageDigest (kind 2) or a KeyFactory (kind 1) for an algorithm. */
public final class DelayBackoff implements CipherFactory {
    public final int kind;

    public DelayBackoff(int kind) {
        this.kind = kind;
    }

    @Override
    public Object create(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        if (kind == 2) {
            // A null provider lets the platform pick one. An unknown algorithm propagates
            // NoSuchAlgorithmException.
            return provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
        }
        // Every kind other than 2 lands here, not only kind 1.
        return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
    }
}
