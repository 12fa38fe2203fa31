/*
 * Callback that receives named JSON messages; getListenerName gives the name it listens under.
 */
package unnamed;

import org.json.JSONObject;

/** Receives the messages the ad's measurement script sends under the listener's name. */
public interface AttestationListener {
    void onMessage(String name, JSONObject message);

    String getListenerName();
}
