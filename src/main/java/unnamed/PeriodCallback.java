/*
 * Lets a period report that it is prepared, and lets a loader ask to continue loading.
 */
package unnamed;

/** Told when a {@link MediaPeriodSource} is prepared and when a loader wants to load more. */
public interface PeriodCallback {
    void onPrepared(MediaPeriodSource period);

    void onContinueLoading(LoadingSource source);
}
