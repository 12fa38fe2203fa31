/*
 * Creates an algorithm object by trying the GmsCore_OpenSSL provider and then AndroidOpenSSL,
 * skipping any provider that is not installed or whose creation throws.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;

/** Prefers Android's OpenSSL providers, then falls back to the default provider. */
public final class AndroidBackoff implements BackoffPolicy {
    public final CipherFactory factory;
    public final int kind;

    public AndroidBackoff(CipherFactory factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public Object getInstance(String algorithm) throws GeneralSecurityException {
        for (String name : new String[] {"GmsCore_OpenSSL", "AndroidOpenSSL"}) {
            Provider provider = Security.getProvider(name);
            if (provider != null) {
                try {
                    return factory.create(algorithm, provider);
                } catch (Exception e) {
                    // try the next provider
                }
            }
        }
        // Reached when neither provider is installed or both threw; only an exception from this
        // last call reaches the caller.
        return factory.create(algorithm, null);
    }
}
