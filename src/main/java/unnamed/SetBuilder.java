/*
 * Mutable builder holding fourteen key sets, each starting as an empty HashSet, plus a store
 * reference. build passes the builder itself to SettingsSets, which sees whatever the fields hold
 * at that moment.
 */
package unnamed;

import java.util.HashSet;

/** Collects the key sets of a {@link SettingsSets} snapshot, and the store they belong to. */
public final class SetBuilder {
    public Object pendingKeys = new HashSet();
    public Object activeKeys = new HashSet();
    public Object readyKeys = new HashSet();
    public Object failedKeys = new HashSet();
    public Object queuedKeys = new HashSet();
    public Object doneKeys = new HashSet();
    public Object cachedKeys = new HashSet();
    public Object hiddenKeys = new HashSet();
    public Object lockedKeys = new HashSet();
    public Object pinnedKeys = new HashSet();
    public Object staleKeys = new HashSet();
    public Object syncedKeys = new HashSet();
    public Object retryKeys = new HashSet();
    public Object seenKeys = new HashSet();
    /**
     * Stays null until it is assigned, which happens before build.
     */
    public Object store;

    public SettingsSets build() {
        return new SettingsSets(this);
    }
}
