/*
 * Single-method interface, so a lambda can react to an impression; it gets no details of the ad.
 */
package unnamed;

/** Told when an ad makes an impression. */
public interface ViewListener {
    void onImpression();
}
