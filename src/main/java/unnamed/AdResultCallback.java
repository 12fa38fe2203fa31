/*
 * Single-method callback that receives an AdEvent when the ad frame changes.
 */
package unnamed;

public interface AdResultCallback {
    void onAdFrameChanged(AdEvent event);
}
