package unnamed;

/** Empty entry that a lazily filled slot starts with. */
public final class DefaultEntry {
}
