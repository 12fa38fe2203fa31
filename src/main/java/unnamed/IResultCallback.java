/*
 * Binder interface through which a caller is told of text messages and of completion.
 */
package unnamed;

import android.os.IInterface;

public interface IResultCallback extends IInterface {

    void onComplete();
    void onMessage(String message);
}
