/*
 * Generator sequence holding a seed function and a successor function, with iteration handed to a
 * SourceIterator that receives this sequence.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A sequence generated from a first value and a function giving each next value from the one
 * before; it ends at the first null.
 */
public final class LazyInit implements ItemSequence {
    /** Gives the first value (a {@link Function0}). */
    public final Object initialFunction;
    /** Gives the value after its argument (a {@link Function1}). */
    public final Object nextFunction;

    public LazyInit(Function0 initialFunction, Function1 nextFunction) {
        this.initialFunction = initialFunction;
        this.nextFunction = nextFunction;
    }

    @Override
    public Iterator iterator() {
        // Each call returns a new iterator, so the sequence can be walked more than once.
        return new SourceIterator(this);
    }
}
