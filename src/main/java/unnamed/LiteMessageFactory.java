/*
 * Message factory whose flavor picks its behavior. Flavor 0, the shared INSTANCE, serves
 * LiteMessage subclasses by asking each class's registered default instance for its message info;
 * every other flavor supports nothing.
 */
package unnamed;

public final class LiteMessageFactory implements MessageFactory {
    public static final LiteMessageFactory INSTANCE = new LiteMessageFactory(0);
    public final int flavor;

    public LiteMessageFactory(int i) {
        this.flavor = i;
    }

    @Override
    public final RawMessageInfo2 getFactory(Class cls) {
        switch (this.flavor) {
            case 0:
                if (LiteMessage.class.isAssignableFrom(cls)) {
                    try {
                        // Method 3 is run with no argument on the default instance and its answer
                        // is cast to RawMessageInfo2. Any exception is passed to
                        // ServiceCheckHelper.throwRuntime together with the class name.
                        return (RawMessageInfo2) LiteMessage.defaultInstanceOf(cls.asSubclass(LiteMessage.class)).runMethod(3);
                    } catch (Exception e) {
                        ServiceCheckHelper.throwRuntime("Unable to get message info for ".concat(cls.getName()), e);
                        return null;
                    }
                }
                // Reached only for classes that are not LiteMessage subclasses.
                ApiCallback.fail("Unsupported message type: ".concat(cls.getName()));
                return null;
            default:
                // For other flavors isSupported returns false, so this branch is reached only if a
                // caller skips that check.
                throw new IllegalStateException("This should never be called.");
        }
    }

    @Override
    public final boolean isSupported(Class cls) {
        switch (this.flavor) {
            case 0:
                return LiteMessage.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }
}
