/*
 * Adds nothing to Provider3 but the static handleOf, which makes a new ProviderHandle per call, so
 * two calls cache separately.
 */
package unnamed;

/**
 * A dependency-injection provider, as handed between the ad-service factories.
 */
public interface ProviderBase extends Provider3 {
    /** A lazy handle on the provider: asked once, on the handle's first get. */
    static ProviderHandle handleOf(ProviderBase provider) {
        return new ProviderHandle(provider);
    }
}
