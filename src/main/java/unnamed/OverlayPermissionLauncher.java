/*
 * A callback interface that receives the result object of a launched request.
 */
package unnamed;

/** Receives the result of a launched screen or request. */
public interface OverlayPermissionLauncher {
    void onActivityResult(Object result);
}
