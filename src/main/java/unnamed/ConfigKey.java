/*
 * Describes one ads flag by its key and default value. get yields the default without any lookup.
 * value asks the ads flag store instead, passing this key.
 */
package unnamed;

import java.util.function.Supplier;

/**
 * An ads configuration flag: a key name and the value used when nothing overrides it. The flag
 * store reads the value through {@link #get()}.
 */
public class ConfigKey implements Supplier<Object> {
    public final String key;
    public final Object defaultValue;

    public ConfigKey(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * The argument order is (default, key) here but (key, default) in ofBoolean, so callers must
     * match each factory.
     */
    public static ConfigKey ofLong(long defaultValue, String key) {
        // The long is boxed to a Long, so get returns that box.
        return new ConfigKey(key, defaultValue);
    }

    public static ConfigKey ofBoolean(String key, boolean defaultValue) {
        return new ConfigKey(key, defaultValue);
    }

    @Override
    public Object get() {
        return defaultValue;
    }

    /** The flag's value as the ads flag store gives it. */
    public Object value() {
        return com.google.android.gms.ads.internal.client.zzba.zzc().a(this);
    }
}
