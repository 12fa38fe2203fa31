/*
 * Returns an engine object for an algorithm name, and signals failure with
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Picks the security provider from which a crypto engine is obtained. */
public interface BackoffPolicy {
    Object getInstance(String algorithm) throws GeneralSecurityException;
}
