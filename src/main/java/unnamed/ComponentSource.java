/*
 * Hands out one component's key-and-provider binding.
 */
package unnamed;

/** Gives the binding of an ad component: its key and the provider of its value. */
public interface ComponentSource {
    ComponentBinding component();
}
