package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class SlotArrays {
    public final Object[] values;
    public final ThreadContextElement[] handlers;
    public final CoroutineContext context;
    /** The next free slot. */
    public int i;

    public SlotArrays(int size, CoroutineContext context) {
        this.values = new Object[size];
        this.handlers = new ThreadContextElement[size];
        this.context = context;
    }

    /** Stores an element and the thread state it replaced in the next slot. */
    public void append(ThreadContextElement element, Object value) {
        values[i] = value;
        handlers[i++] = element;
    }
}
