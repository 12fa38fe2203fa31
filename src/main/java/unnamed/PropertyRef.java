/*
 * A Kotlin property reference with no bound receiver, built from an owner class, name and
 * signature. computeReflected returns this object itself, and getDelegate and getGetter forward to
 * the reflected object cast to PropertyRef. get and invoke call getGetter and then throw a
 * NullPointerException via throw null, so they never return a value.
 */
package unnamed;

public final class PropertyRef extends kotlin.jvm.internal.PropertyReference1 {
    public PropertyRef(Class owner, String name, String signature) {
        super(kotlin.jvm.internal.CallableReference.NO_RECEIVER, owner, name, signature, 0);
    }

    @Override
    public final Object get(Object receiver) {
        getGetter();
        throw null;
    }

    @Override
    public final kotlin.reflect.KCallable computeReflected() {
        Reflection.a.getClass();
        return this;
    }

    @Override
    public final Object getDelegate(Object receiver) {
        return ((PropertyRef) getReflected()).getDelegate(receiver);
    }

    @Override
    public final kotlin.reflect.KProperty1.Getter getGetter() {
        ((PropertyRef) getReflected()).getGetter();
        return null;
    }

    @Override
    public final Object invoke(Object receiver) {
        getGetter();
        throw null;
    }
}
