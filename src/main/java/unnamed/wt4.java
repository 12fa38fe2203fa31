package unnamed;

import java.security.GeneralSecurityException;

/** Parses serialized parameters into {@link tt4}. */
public interface wt4 {
    tt4 c(y14 serialization) throws GeneralSecurityException;
}
