/*
 * Keeps a fixed reference to one Feature for the dispatcher that switches it.
 */
package unnamed;

/** Holds the {@link Feature} a {@link CallbackDispatcher} switches. */
public class Owner {
    public final Feature feature;

    public Owner(Feature feature) {
        this.feature = feature;
    }
}
