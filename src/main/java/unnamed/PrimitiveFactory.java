/*
 * Turns Tink KeyData into a Primitive, throwing GeneralSecurityException when that fails.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyData;
import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    Primitive getPrimitive(KeyData keyData) throws GeneralSecurityException;
}
