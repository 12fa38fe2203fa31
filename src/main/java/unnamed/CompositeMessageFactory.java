/*
 * Chains several MessageFactory instances and delegates each request to the first one, in array
 * order, that supports the requested class.
 */
package unnamed;

public final class CompositeMessageFactory implements MessageFactory {
    public MessageFactory[] factories;

    @Override
    public final RawMessageInfo2 getFactory(Class clazz) {
        for (MessageFactory factory : this.factories) {
            if (factory.isSupported(clazz)) {
                return factory.getFactory(clazz);
            }
        }
        // Reached only when no factory claims the class, including when the array is empty; the
        // failure message names the class.
        ApiCallback.fail("No factory is available for message type: ".concat(clazz.getName()));
        return null;
    }

    @Override
    public final boolean isSupported(Class clazz) {
        for (MessageFactory factory : this.factories) {
            if (factory.isSupported(clazz)) {
                return true;
            }
        }
        return false;
    }
}
