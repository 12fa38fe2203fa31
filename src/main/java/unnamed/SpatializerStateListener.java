package unnamed;

import android.media.Spatializer;

/**
 * Listens for state changes in a {@link Spatializer} object, and invokes a callback on state
 * changes.
 */
public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {

  public final Runnable callback;

  /**
   * cacheEditor is not stored. Both enable and availability changes run the same callback, and the
   * new values are ignored.
   */
  public SpatializerStateListener(CacheEditor cacheEditor, Runnable callback) {
    this.callback = callback;
  }

  @Override
  public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
    callback.run();
  }

  @Override
  public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
    callback.run();
  }

}
