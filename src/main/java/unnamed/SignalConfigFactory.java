/*
 * A Provider that hands back the one config object given at construction on every get(), with no
 * copy or check.
 */
package unnamed;

/** Provides the configuration of the device signals. */
public final class SignalConfigFactory implements Provider {
    public final Object config;

    public SignalConfigFactory(Object config) {
        this.config = config;
    }

    @Override
    public Object get() {
        return config;
    }
}
