/*
 * Runs one step of installation-ID upkeep for its owner, chosen by mode: modes 0 and 1 just call
 * refresh, and any other mode performs a full check. The full check reads the stored entry,
 * registers or refreshes a token, writes the result back, tells listeners when a usable ID
 * appears, caches that ID and reports success or failure to the owner. Each store access holds the
 * process-wide LOCK and, when it can be acquired, a file lock. Registration and token refresh run
 * outside both locks.
 */
package unnamed;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.HashSet;

public final class InstallationRunnable implements Runnable {
    public final int mode;
    public final InstallationManager owner;

    public InstallationRunnable(InstallationManager manager, int mode) {
        this.mode = mode;
        this.owner = manager;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        InstallationManager owner = this.owner;
        switch (mode) {
            case 0:
                owner.refresh();
                return;
            case 1:
                owner.refresh();
                return;
            default: {
                Object lock = InstallationManager.LOCK;
                InstallationEntry previous;
                synchronized (lock) {
                    InstallationConfig config = owner.config;
                    config.ensureActive();
                    // acquire can return null; the read then proceeds under the in-process lock
                    // alone and nothing is released.
                    FidFileLock fileLock = FidFileLock.acquire(config.context);
                    try {
                        previous = owner.store.read();
                    } finally {
                        if (fileLock != null) {
                            fileLock.release();
                        }
                    }
                }

                InstallationEntry updated;
                try {
                    int status = previous.status;
                    // Statuses 3 and 5 go straight to registration. Any other status is refreshed
                    // only when the policy asks; otherwise the run ends with no write and no
                    // notification.
                    if (status != 5 && status != 3) {
                        if (!owner.policy.shouldRefresh(previous)) {
                            return;
                        }
                        updated = owner.refreshToken(previous);
                    } else {
                        updated = owner.register(previous);
                    }
                } catch (InstallationException e) {
                    // On failure the owner is notified and the stored entry stays as it was read.
                    owner.notifyFailure(e);
                    return;
                }

                synchronized (lock) {
                    InstallationConfig config = owner.config;
                    config.ensureActive();
                    FidFileLock fileLock = FidFileLock.acquire(config.context);
                    try {
                        owner.store.write(updated);
                    } finally {
                        if (fileLock != null) {
                            fileLock.release();
                        }
                    }
                }

                synchronized (owner) {
                    // Listeners are told when a new ID has been assigned.
                    boolean fidChanged = false;
                    String fid = updated.fid;
                    // Example: a previous entry with status 3 and fid "a", updated to status 4
                    // with fid "a", counts as a change because the previous entry was not yet in
                    // status 4; the same fid already in status 4 does not.
                    if (updated.status == 4 && !TextUtils.isEmpty(fid)) {
                        if (!TextUtils.equals(previous.fid, fid)) {
                            fidChanged = true;
                        } else {
                            fidChanged = previous.status != 4;
                        }
                    }
                    if (fidChanged) {
                        for (InstallationListener listener : (HashSet<InstallationListener>) owner.listeners) {
                            FidMessaging.i(listener.messaging, updated.fid);
                        }
                    }
                }

                // Only status 4 entries update the cached ID; other statuses leave the earlier
                // value in place.
                if (updated.status == 4) {
                    String fid = updated.fid;
                    synchronized (owner) {
                        owner.cachedFid = fid;
                    }
                }

                int status = updated.status;
                // Status 5 reports an InstallationException, statuses 1 and 2 report an
                // IOException, and every other status, including 3 and 4, counts as success.
                if (status == 5) {
                    owner.notifyFailure(new InstallationException());
                } else if (status != 2 && status != 1) {
                    owner.notifySuccess(updated);
                } else {
                    owner.notifyFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                }
                return;
            }
        }
    }
}
