/*
 * Each kind is one fold step over CoroutineContext elements, chosen at call time. Elements that
 * are not ThreadContextElements leave the accumulator unchanged for kinds 7 and 9 and are passed
 * over by kind 8.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ThreadContextElement;

/**
 * The folds over a coroutine context's elements that thread-context handling uses: 7 counts the
 * thread-context elements (a single one is returned itself), 8 finds the first one, 9 updates
 * each one's thread state into a SlotArrays.
 */
public final class FoldOperation implements Function2<Object, CoroutineContext.Element, Object> {
    public final int kind;

    public FoldOperation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object acc, CoroutineContext.Element element) {
        switch (kind) {
            case 7: {
                if (!(element instanceof ThreadContextElement)) return acc;
                // The fold starts at 0, and a non-Integer acc means exactly one element was found
                // and is being held itself. Trace: the first element turns 0 into that element,
                // the second turns it into 2, the third into 3.
                int count = acc instanceof Integer ? (Integer) acc : 1;
                return count == 0 ? element : Integer.valueOf(count + 1);
            }
            case 8:
                // Once an element is found it is carried through unchanged, so only the first is
                // returned; null means none found yet.
                if (acc != null) return acc;
                return element instanceof ThreadContextElement ? element : null;
            default: {
                SlotArrays state = (SlotArrays) acc;
                if (element instanceof ThreadContextElement) {
                    ThreadContextElement tce = (ThreadContextElement) element;
                    // updateThreadContext installs the element's state on the current thread, and
                    // the old value it returns is stored beside the element in state.
                    state.append(tce, tce.updateThreadContext(state.context));
                }
                return state;
            }
        }
    }
}
