/*
 * Ordinals follow declaration order, so reordering changes any ordinal stored or compared
 * elsewhere.
 */
package unnamed;

/** The steps of an ad load whose timing is recorded. */
public enum SignalType {
    SIGNALS, PRELOADED_LOADER, RENDERER, SERVER_TRANSACTION
}
