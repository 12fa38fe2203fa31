package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class SlotArrays {
    public final Object[] values;
    public final ThreadContextElement[] handlers;

    public SlotArrays(int size, CoroutineContext context) {
        this.values = new Object[size];
        this.handlers = new ThreadContextElement[size];
    }
}
