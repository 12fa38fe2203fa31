/*
 * Callbacks fired at each moment when ad signals may be gathered, one method per trigger.
 */
package unnamed;

import com.google.android.gms.ads.nonagon.signalgeneration.zzbc;

/** The moments at which signals may be collected: resume, a signal, a message, start. */
public interface CollectTriggerListener {
    void onResume();

    void onSignal(zzbc signal);

    void onMessage(String message);

    void onStart();
}
