/*
 * Builds an asynchronous Handler, whose messages skip synchronization barriers, for a Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory {

  public static Handler createAsyncHandler(Looper looper) {
    return Handler.createAsync(looper);
  }
}
