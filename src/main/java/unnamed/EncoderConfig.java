/*
 * Mutable registry a JSON data encoder reads: per-class object and value encoders, a fallback for
 * other classes, and whether null fields are skipped.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

import java.util.HashMap;
import java.util.Map;

/** The registered JSON encoders of a data encoder: per-class object and value encoders, a fallback, and the null policy. */
public class EncoderConfig {
    /**
     * Plain HashMaps keyed by Class, so registering the same class twice keeps only the last
     * encoder.
     */
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    public ObjectEncoder<Object> fallbackEncoder;
    public boolean ignoreNullValues;
}
