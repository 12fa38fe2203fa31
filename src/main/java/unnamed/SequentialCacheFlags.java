/*
 * Declares one long config key whose default value is -1.
 */
package unnamed;

public abstract class SequentialCacheFlags {
  public static final ConfigKey SEQUENTIAL_CACHE_DELAY_FLAG =
      ConfigKey.ofLong(-1L, "gads:sequential_cache_delay_to_load_seconds");
}
