package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Handler bound to the given looper. */
public final class MainLooperHandler extends Handler {

    public MainLooperHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }

}
