/*
 * Wraps one Handler. schedule only removes queued messages with the given what code. post sends an
 * empty message carrying just the HandlerMessage's what, so nothing else in it is delivered.
 */
package unnamed;

import android.os.Handler;

/** A handler and its message helpers. */
public class MessageHandlerHolder {
    public final Handler handler;

    public MessageHandlerHolder(Handler handler) {
        this.handler = handler;
    }

    /** Drops the pending messages {@code what}, so that the next one can be sent afresh. */
    public void schedule(int what) {
        handler.removeMessages(what);
    }

    /** Sends the message to the handler. */
    public void post(HandlerMessage message) {
        handler.sendEmptyMessage(message.what);
    }
}
