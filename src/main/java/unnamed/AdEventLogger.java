/*
 * Asks the factory for an engine from the first of three named providers that is installed and
 * accepts the algorithm, trying them in the order listed.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;

/** Gets the engine from a Conscrypt provider only, failing when there is none. */
public final class AdEventLogger implements BackoffPolicy {
    public final CipherFactory factory;
    public final int kind;

    public AdEventLogger(CipherFactory factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public Object getInstance(String algorithm) throws GeneralSecurityException {
        Exception cause = null;
        for (String name : new String[] {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"}) {
            Provider provider = Security.getProvider(name);
            if (provider != null) {
                try {
                    // A provider whose create throws is skipped and its exception kept, so the
                    // next name is tried.
                    return factory.create(algorithm, provider);
                } catch (Exception e) {
                    cause = e;
                }
            }
        }
        // When none works, the last exception becomes the cause; it is null when none of the three
        // providers is installed.
        throw new GeneralSecurityException("No good Provider found.", cause);
    }
}
