/*
 * Two ways to obtain a primitive, either from the key itself or from a handle around it; both may
 * throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Creates the AEAD primitive of a key. */
public interface KeyPrimitiveFactory {
    Object createPrimitive(CoroutineRunner key) throws GeneralSecurityException;

    Object createKeyPrimitive(KeyHandle handle) throws GeneralSecurityException;
}
