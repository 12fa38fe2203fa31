package unnamed;

import android.os.IInterface;

/**
 * A binder interface of the ads service whose local side extends {@link AbstractBase}.
 */
public interface StubInterface extends IInterface {
}
