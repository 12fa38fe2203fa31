package unnamed;

/**
 * Property reference with no bound receiver. getDelegate forwards to the reflected reference.
 */
public final class PropertyRef extends PropertyReferenceBase implements PropertyGetterMarker, PropertyDelegateMarker {
    public PropertyRef(Class owner, String name, String signature) {
        // Passes no receiver and flags 0 along with owner, name and signature.
        super(CallableRef.NO_RECEIVER, owner, name, signature, 0);
    }

    @Override
    public final Object get(Object receiver) {
        getGetter();
        throw null;
    }

    @Override
    public final ReflectedProperty computeReflected() {
        ReflectionHolder.factory.getClass();
        return this;
    }

    @Override
    public final Object getDelegate(Object receiver) {
        return ((PropertyRef) getReflected()).getDelegate(receiver);
    }

    @Override
    public final PropertyGetter getGetter() {
        ((PropertyRef) getReflected()).getGetter();
        return null;
    }

    @Override
    public final Object invoke(Object receiver) {
        getGetter();
        throw null;
    }
}
