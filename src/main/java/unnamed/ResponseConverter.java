/*
 * A single method; convert may fail with JSONException, which callers must handle.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns a JSON answer into a result object. */
public interface ResponseConverter {
    Object convert(JSONObject value) throws JSONException;
}
