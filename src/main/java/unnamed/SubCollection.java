/*
 * Describes a window of a Sequence by a start and an end index. Iteration is handed to
 * SourceIterator, which is given this whole object and so reads all three fields.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

/** The part of a sequence from {@link #startIndex} (inclusive) to {@link #endIndex} (exclusive). */
public final class SubCollection implements ItemSequence {
    public final Sequence items;
    public final int startIndex;
    public final int endIndex;

    public SubCollection(Sequence items, int startIndex, int endIndex) {
        this.items = items;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public Iterator iterator() {
        return new SourceIterator(this);
    }
}
