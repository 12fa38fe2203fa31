/*
 * create() only forwards to createProvider, so implementers write createProvider alone.
 */
package unnamed;

/** Creates the instance it provides. */
public interface InstanceProvider extends ValueProvider {
    Object createProvider();

    @Override
    default Object create() {
        return createProvider();
    }
}
