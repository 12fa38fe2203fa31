/*
 * Both slots start at the NOT_SET marker rather than null, so null can be posted and set as a real
 * value.
 */
package unnamed;

/**
 * A value posted from any thread and set on the main thread: TaskDispatcher kind 14 takes the
 * pending value under the lock and sets it.
 */
public class PendingValueHolder {
    public static final Object NOT_SET = new Object();
    public final Object lock = new Object();
    public volatile Object pendingValue = NOT_SET;
    public volatile Object value = NOT_SET;

    public void setValue(Object value) {
        this.value = value;
    }
}
