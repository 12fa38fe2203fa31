/*
 * A single no-argument callback for a click on the ad.
 */
package unnamed;

/** Told when the ad is clicked. */
public interface AdClickListener {
    void onClicked();
}
