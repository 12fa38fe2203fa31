/*
 * Provides Kotlin class and type references through a single reflection factory that is picked
 * once, when the class is initialised.
 */
package unnamed;

import java.util.Collections;
import java.util.Objects;

public abstract class Reflection
{
    public static final kotlin.jvm.internal.ReflectionFactory a;

    public static kotlin.jvm.internal.ClassReference a(Class<?> cls) {
        a.getClass();
        return new kotlin.jvm.internal.ClassReference(cls);
    }

    /**
     * Wraps the class reference from a into a type reference with an empty argument list and the
     * flag false.
     */
    public static kotlin.jvm.internal.TypeReference b(Class<?> cls) {
        kotlin.jvm.internal.ClassReference classRef = a(cls);
        a.getClass();
        return new kotlin.jvm.internal.TypeReference(
                classRef,
                Objects.requireNonNull(Collections.emptyList()),
                false
        );
    }

    static {
        kotlin.jvm.internal.ReflectionFactory loaded = null;
        // Loads the full implementation by name so nothing fails when it is not on the classpath;
        // any of the caught errors leaves loaded null.
        try {
            loaded = (kotlin.jvm.internal.ReflectionFactory) Class.forName(
                    "kotlin.reflect.jvm.internal.ReflectionFactoryImpl"
            ).newInstance();
        } catch (ClassCastException |
                 ClassNotFoundException |
                 InstantiationException |
                 IllegalAccessException ignored) {
        }
        // Fall back to the basic factory when the full reflection implementation is absent.
        a = (loaded != null) ? loaded : new kotlin.jvm.internal.ReflectionFactory();
    }
}
