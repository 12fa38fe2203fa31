/*
 * A parser for one key type turns its serialization into parameters, throwing
 * GeneralSecurityException on failure.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Parses serialized parameters into {@link KeyParameters}. */
public interface ParametersParser {
    KeyParameters c(ProtoParametersSerialization serialization) throws GeneralSecurityException;
}
