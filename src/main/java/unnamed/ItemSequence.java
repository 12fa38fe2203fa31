package unnamed;

/** A sequence whose iterator is a {@link SourceIterator}. */
public interface ItemSequence extends kotlin.sequences.Sequence {
}
