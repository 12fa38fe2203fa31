package unnamed;

/**
 * The outcome of an IronSource ad load, handed to the SDK's load-result callback.
 */
public final class LoadOutcome {
}
