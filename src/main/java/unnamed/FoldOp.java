/*
 * Kind picks the fold step at call time. Every element must be a CoroutineContextSet, and acc must
 * match the kind: a List for 0, a Boolean for 3, a CoroutineContextSet otherwise. Every kind other
 * than 0 and 3 joins with plus.
 */
package unnamed;

import java.util.List;

/**
 * A step of {@link CoroutineContextSet#fold}, told apart by kind: 0 collects the elements into a list, an element
 * replacing an earlier one under the same key; 3 tells whether a dispatcher ({@link CoroutineDispatcher}) is among
 * them; 4 and 5 join the elements into one context.
 */
public final class FoldOp {
    public final int kind;

    public FoldOp(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public Object invoke(Object acc, Object element) {
        CoroutineContextSet e = (CoroutineContextSet) element;
        switch (kind) {
            case 0: {
                List<CoroutineContextSet> list = (List<CoroutineContextSet>) acc;
                // Dropping any element with an equal key before adding keeps one entry per key,
                // the latest, placed last; for keys A, B, A' the list ends as B, A'.
                list.removeIf(x -> x.key().equals(e.key()));
                list.add(e);
                return list;
            }
            case 3:
                // Once true, the result stays true across all later elements.
                return (Boolean) acc || e instanceof CoroutineDispatcher;
            default:
                return ((CoroutineContextSet) acc).plus(e);
        }
    }
}
