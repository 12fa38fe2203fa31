/*
 * Fixed order of drop reasons: adding or moving a constant changes the stored number of every
 * constant after it.
 */
package unnamed;

/** Why events were dropped; the ordinal is the number stored in log_event_dropped.reason. */
public enum DropReason {
    REASON_UNKNOWN,
    MESSAGE_TOO_OLD,
    CACHE_FULL,
    PAYLOAD_TOO_BIG,
    MAX_RETRIES_REACHED,
    INVALID_PAYLOD,
    SERVER_ERROR
}
