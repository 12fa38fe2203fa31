package unnamed;

/** A cold flow of values. */
public interface ColdFlow {
}
