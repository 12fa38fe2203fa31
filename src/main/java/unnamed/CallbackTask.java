/*
 * When run, looks up the ad unit in the manager's store and passes that entry, with a fresh empty
 * map, to the visitor.
 */
package unnamed;

import java.util.HashMap;

/** Gives a visitor the ad unit's entry of a request manager once the manager is ready. */
public final class CallbackTask implements Runnable {
    public final AdRequestManager manager;
    public final String adUnitId;
    public final Visitor visitor;

    public CallbackTask(AdRequestManager manager, String adUnitId, Visitor visitor) {
        this.manager = manager;
        this.adUnitId = adUnitId;
        this.visitor = visitor;
    }

    @Override
    public void run() {
        visitor.visit(manager.store.units.get(adUnitId), new HashMap());
    }
}
