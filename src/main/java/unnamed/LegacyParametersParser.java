/*
 * Parser whose c method wraps the given serialization unchanged in a new KeyParameters without
 * inspecting it. It declares GeneralSecurityException but never throws it.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** The parameters parser of the legacy path: it keeps the serialization as it is (kind 0). */
public final class LegacyParametersParser implements ParametersParser {
    public final int kind;

    public LegacyParametersParser(int kind) {
        this.kind = kind;
    }

    @Override
    public KeyParameters c(ProtoParametersSerialization serialization) throws GeneralSecurityException {
        return new KeyParameters(serialization);
    }
}
