/*
 * Receives a Bundle when work completes or when it fails.
 */
package unnamed;

import android.os.Bundle;

public interface CompletionCallback
{
    void onCompleted(final Bundle p0);
    
    void onError(final Bundle p0);
}
