package unnamed;

import java.util.Collections;
import java.util.Objects;

public abstract class Reflection
{
    public static final ReflectFactory a;

    public static ClassRef a(Class<?> cls) {
        a.getClass();
        return new ClassRef(cls);
    }

    public static TypeRef b(Class<?> cls) {
        ClassRef classRef = a(cls);
        a.getClass();
        return new TypeRef(
                classRef,
                Objects.requireNonNull(Collections.emptyList()),
                0
        );
    }

    static {
        ReflectFactory loaded = null;
        try {
            loaded = (ReflectFactory) Class.forName(
                    "kotlin.reflect.jvm.internal.ReflectionFactoryImpl"
            ).newInstance();
        } catch (ClassCastException |
                 ClassNotFoundException |
                 InstantiationException |
                 IllegalAccessException ignored) {
        }
        // Fall back to the basic factory when the full reflection implementation is absent.
        a = (loaded != null) ? loaded : new ReflectFactory();
    }
}
