/*
 * Keeps the JSON by reference, so later changes to that JSONObject show through here.
 */
package unnamed;

import org.json.JSONObject;

/** The mediation parameters of an ad request, as the adapter's JSON. */
public final class MediationRequestInfo {
    public final JSONObject json;

    public MediationRequestInfo(JSONObject json) {
        this.json = json;
    }
}
