/*
 * Implements getInstance by passing the algorithm to the factory with null as the provider
 * argument.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Gets the engine from the default provider. */
public final class PlainBackoff implements BackoffPolicy {
    public final CipherFactory factory;

    public PlainBackoff(CipherFactory factory) {
        this.factory = factory;
    }

    @Override
    public Object getInstance(String algorithm) throws GeneralSecurityException {
        return factory.create(algorithm, null);
    }
}
