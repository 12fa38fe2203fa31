/*
 * Caches reflective lookups of TextView's declared no-argument methods, so each name is resolved
 * and made accessible once and later calls only read the map.
 */
package unnamed;

import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

/** Looks up (and caches) TextView's hidden no-argument methods by name, made accessible. */
public final class ReflectHelper {
    private static final ConcurrentHashMap<String, Method> METHODS = new ConcurrentHashMap<>();

    private ReflectHelper() {
    }

    public static Method findMethod(String name) throws NoSuchMethodException {
        Method method = METHODS.get(name);
        // A name with no such method throws NoSuchMethodException, and nothing is cached for it.
        if (method == null) {
            method = TextView.class.getDeclaredMethod(name);
            method.setAccessible(true);
            METHODS.put(name, method);
        }
        return method;
    }
}
