package unnamed;

import android.os.IInterface;

/** The callback a signal request answers to, local or across a binder. */
public interface SignalCallback extends IInterface {
}
