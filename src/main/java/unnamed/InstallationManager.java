/*
 * Gathers what an installation manager works with: the app config, a store for the saved entry, a
 * policy for token refreshes and the set of listeners. Subclasses supply all the work through the
 * abstract methods, which pass InstallationEntry values along and signal failure with
 * InstallationException. LOCK is static, so every manager in the process shares it.
 */
package unnamed;

import java.util.HashSet;

/** Keeps the app's installation ID registered and its token fresh, and tells listeners of changes. */
public abstract class InstallationManager {
    /** Reads and writes the stored installation. */
    public interface Store {
        InstallationEntry read();

        void write(InstallationEntry entry);
    }

    /** Decides when a registered installation's token is due for a refresh. */
    public interface RefreshPolicy {
        boolean shouldRefresh(InstallationEntry entry);
    }

    /** Guards the store across threads (the file lock guards it across processes). */
    public static final Object LOCK = new Object();

    public final InstallationConfig config;
    public final Store store;
    public final RefreshPolicy policy;
    /**
     * A HashSet, so adding the same listener twice keeps one copy; InstallationListener does not
     * override equals, so two listeners count as the same only when they are the same object.
     */
    public final HashSet<InstallationListener> listeners = new HashSet<>();
    /**
     * Stays null until some code stores an ID here.
     */
    public String cachedFid;

    public InstallationManager(InstallationConfig config, Store store, RefreshPolicy policy) {
        this.config = config;
        this.store = store;
        this.policy = policy;
    }

    public abstract void refresh();

    public abstract InstallationEntry refreshToken(InstallationEntry entry) throws InstallationException;

    public abstract InstallationEntry register(InstallationEntry entry) throws InstallationException;

    public abstract void notifyFailure(Exception error);

    public abstract void notifySuccess(InstallationEntry entry);
}
