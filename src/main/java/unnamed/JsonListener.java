/*
 * Callback pair through which a call reports either its JSON answer or a failure description.
 */
package unnamed;

import org.json.JSONObject;

/** Receives the JSON answer of a call, or the description of its failure. */
public interface JsonListener {
    void onSuccess(JSONObject value);

    void onFailure(String value);
}
