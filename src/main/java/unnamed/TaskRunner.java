/*
 * Runs one of two jobs for an ad controller and a request: kind 0 passes the request to handle
 * with 1; any other kind resets an active, empty request unless the controller is stopped, then
 * schedules again with a flag-read delay, even when stopped.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final AdController owner;
    public final AdRequest request;

    public TaskRunner(AdController ab, AdRequest db, int i) {
        this.kind = i;
        this.owner = ab;
        this.request = db;
    }

    public final void run() {
        int i = this.kind;
        AdRequest db = this.request;
        AdController ab = this.owner;
        switch (i) {
            case 0:
                ab.handle(db, 1);
                return;
            default:
                if (!ab.stopped.get() && db.getCount() == 0 && db.isActive()) {
                    db.reset();
                }
                ab.schedule((Long) zzba.zzc().a(Flags.DELAY_FLAG));
                return;
        }
    }
}
