/*
 * Runs as the continuation once the request manager signals readiness. It records the JSON under
 * its ad unit id in the manager's store, then yields an already completed result carrying that
 * same JSON.
 */
package unnamed;

import org.json.JSONObject;

/** Sends a JSON request for an ad unit once the request manager is ready; its future holds the JSON sent. */
public final class JsonRequestTask implements java.util.function.Function {
    public final int kind;
    public final AdRequestManager manager;
    public final String adUnitId;
    public final JSONObject json;

    public JsonRequestTask(int kind, AdRequestManager manager, String adUnitId, JSONObject json) {
        this.kind = kind;
        this.manager = manager;
        this.adUnitId = adUnitId;
        this.json = json;
    }

    @Override
    public Object apply(Object ready) {
        // The ready argument is never read; only the call reaching this point matters.
        manager.store.units.put(adUnitId, json);
        return DispatchHelper.immediate(json);
    }
}
