package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A coroutine context: a set of elements, each under its own key. {@link #fold} walks the
 * elements, {@link #plus} joins two contexts (the right one's elements win), {@link #get} finds the
 * element under a key.
 */
public interface CoroutineContextSet {
    Object fold(Object initial, FoldOp operation);

    CoroutineContextSet plus(CoroutineContextSet other);

    Object get(Object key);

    /** The key an element of a context stands under. */
    default Object key() {
        return getClass();
    }

    /** A context of several elements. */
    final class Combined implements CoroutineContextSet {
        public final List<CoroutineContextSet> elements;

        public Combined(List<CoroutineContextSet> elements) {
            this.elements = elements;
        }

        @Override
        public Object fold(Object initial, FoldOp operation) {
            Object acc = initial;
            for (CoroutineContextSet e : elements) acc = operation.invoke(acc, e);
            return acc;
        }

        @Override
        public CoroutineContextSet plus(CoroutineContextSet other) {
            return join(this, other);
        }

        @Override
        public Object get(Object key) {
            for (CoroutineContextSet e : elements) if (e.key().equals(key)) return e;
            return null;
        }
    }

    /** The elements of a and b, an element of b replacing one of a under the same key. */
    static CoroutineContextSet join(CoroutineContextSet a, CoroutineContextSet b) {
        List<CoroutineContextSet> out = new ArrayList<>();
        a.fold(out, new FoldOp(0));
        b.fold(out, new FoldOp(0));
        if (out.isEmpty()) return EmptyCoroutineContext.a;
        return out.size() == 1 ? out.get(0) : new Combined(out);
    }
}
