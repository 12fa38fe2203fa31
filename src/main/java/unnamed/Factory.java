package unnamed;

/** A provider that makes its value on each call. */
public interface Factory extends Provider {
}
