/*
 * Factory for JCA engines chosen by kind: 2 gives a Mac, any other value a KeyAgreement. A null
 * provider uses the default provider search, otherwise only that provider is asked. In both cases
 * NoSuchAlgorithmException reaches the caller if the algorithm is unavailable.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.KeyAgreement;
import javax.crypto.Mac;

/** Creates a Mac (kind 2) or a KeyAgreement (kind 1) for an algorithm. */
public final class FixedBackoff implements CipherFactory {
    public final int kind;

    public FixedBackoff(int kind) {
        this.kind = kind;
    }

    @Override
    public Object create(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        if (kind == 2) {
            return provider == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider);
        }
        return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
    }
}
