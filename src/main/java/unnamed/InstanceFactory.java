/*
 * Every get() call returns the object passed to the constructor, null included, so all callers
 * share that one instance.
 */
package unnamed;

/** Provides the one instance it was made with. */
public final class InstanceFactory implements Provider {
    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
