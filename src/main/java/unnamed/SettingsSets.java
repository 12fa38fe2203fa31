/*
 * Holds, as final fields, the key sets and data store gathered by a SetBuilder. owner is not set
 * by the constructor and stays null until it is assigned.
 */
package unnamed;

import java.util.HashSet;

/**
 * Snapshot of the sets collected by a {@link SetBuilder}.
 */
public final class SettingsSets {
    public SetsOwner owner;
    public final HashSet pendingKeys;
    public final HashSet activeKeys;
    public final HashSet readyKeys;
    public final HashSet failedKeys;
    public final HashSet queuedKeys;
    public final HashSet doneKeys;
    public final HashSet cachedKeys;
    public final HashSet hiddenKeys;
    public final HashSet lockedKeys;
    public final HashSet pinnedKeys;
    public final HashSet staleKeys;
    public final HashSet syncedKeys;
    public final DataStore store;
    public final HashSet retryKeys;
    public final HashSet seenKeys;

    /**
     * Each field refers to the builder's own object, not a copy, so changes made through the
     * builder's sets show here too. A cast throws ClassCastException if a builder field holds
     * another type, and a null field stays null.
     */
    public SettingsSets(SetBuilder builder) {
        this.pendingKeys = (HashSet) builder.pendingKeys;
        this.activeKeys = (HashSet) builder.activeKeys;
        this.readyKeys = (HashSet) builder.readyKeys;
        this.failedKeys = (HashSet) builder.failedKeys;
        this.queuedKeys = (HashSet) builder.queuedKeys;
        this.doneKeys = (HashSet) builder.doneKeys;
        this.cachedKeys = (HashSet) builder.cachedKeys;
        this.hiddenKeys = (HashSet) builder.hiddenKeys;
        this.lockedKeys = (HashSet) builder.lockedKeys;
        this.pinnedKeys = (HashSet) builder.pinnedKeys;
        this.staleKeys = (HashSet) builder.staleKeys;
        this.syncedKeys = (HashSet) builder.syncedKeys;
        this.store = (DataStore) builder.store;
        this.retryKeys = (HashSet) builder.retryKeys;
        this.seenKeys = (HashSet) builder.seenKeys;
    }
}
