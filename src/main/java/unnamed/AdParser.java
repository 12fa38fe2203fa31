/*
 * Declares one operation that builds an AdResult from a string and a JSON object.
 */
package unnamed;

import org.json.JSONObject;

public interface AdParser {

    AdResult parseAd(String str, JSONObject json);

}
