package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    Primitive getPrimitive(KeyData keyData) throws GeneralSecurityException;
}
