/*
 * Pairs a Handler with a MessageListener and carries a closed flag, false until set; it has no
 * behaviour of its own.
 */
package unnamed;

import android.os.Handler;

public final class HandlerDispatcher {
    public final Handler handler;
    public boolean closed;
    public final MessageListener listener;

    public HandlerDispatcher(Handler handler, MessageListener messageListener) {
        this.handler = handler;
        this.listener = messageListener;
    }
}
