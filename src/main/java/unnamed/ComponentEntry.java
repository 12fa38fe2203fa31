/*
 * Holds the factory that builds one registered component from the container.
 */
package unnamed;

/** A registered component: the factory that makes it from the container. */
public final class ComponentEntry {
    public final StoreFunction factory;

    public ComponentEntry(StoreFunction factory) {
        this.factory = factory;
    }
}
