/*
 * Receives a load's outcome; a failure carries a numeric error code.
 */
package unnamed;

/** Told of a mediated ad's load outcome. */
public interface MediationAdapterListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);
}
