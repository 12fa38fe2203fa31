/*
 * Repeats itself on the owning fragment's main handler while pollingActive is set: opcode 0
 * refreshes access info about once per second, and any other opcode starts a background load every
 * 1.5 s and calls fetchRemoteData once 3 s have passed since fetchStartTime.
 */
package unnamed;

import android.content.Context;

public final class RefreshTask implements Runnable {
    public final int opcode;
    public final ProfileFragment owner;

    public RefreshTask(ProfileFragment owner, int opcode) {
        this.opcode = opcode;
        this.owner = owner;
    }

    @Override
    public final void run() {

switch (opcode) {
            case 0: {
                ProfileFragment f = owner;
                // Clearing pollingActive ends the loop, because the task is then not posted again.
                if (!f.pollingActive) break;

                // Reschedule aligned to the next full second after the last update.
                long lastUpdated = f.updateAccessInfo();
                long now = System.currentTimeMillis();
                // E.g. last update at 1,000,300 and now 1,000,750 give 1000 - 450 = 550 ms; a
                // lastUpdated of 0 falls back to a plain second.
                long nextDelay = lastUpdated != 0 ? 1000L - (now - lastUpdated) % 1000L : 1000L;
                // Runs are never closer than 50 ms.
                f.mainHandler.postDelayed(this, Math.max(50L, nextDelay));
                break;
            }
            default: {
                ProfileFragment f = owner;
                if (!f.pollingActive) break;

                Context appCtx = f.requireContext().getApplicationContext();
                f.backgroundExecutor.execute(new ProfileLoader(f, appCtx, 1));

                // Checked on each 1.5 s run, so the fetch starts on the first run at least 3 s
                // after fetchStartTime.
                final boolean remoteDue = System.currentTimeMillis() - f.fetchStartTime >= 3000L;
                if (remoteDue) f.fetchRemoteData();

                f.mainHandler.postDelayed(this, 1500L);
            }
        }
    }
}
