/*
 * A functional interface whose resolve builds or fetches an object from the given Firebase
 * ComponentContainer.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;

/** Makes a component from the container that asks for it. */
public interface StoreFunction {
    Object resolve(ComponentContainer message);
}
