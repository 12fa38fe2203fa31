package unnamed;

import java.security.GeneralSecurityException;

/** The parameters parser of the legacy path: it keeps the serialization as it is (kind 0). */
public final class zt4 implements wt4 {
    public final int kind;

    public zt4(int kind) {
        this.kind = kind;
    }

    @Override
    public tt4 c(y14 serialization) throws GeneralSecurityException {
        return new tt4(serialization);
    }
}
