package unnamed;

/**
 * Declares a start callback and a matching stop callback.
 */
public interface LifecycleCallbacks {
    void onStart();
    void onStop();
}
