package unnamed;

import android.os.IInterface;

public interface ResultInterface extends IInterface {
    ObjectWrapper getData();

    boolean isReady();
}
