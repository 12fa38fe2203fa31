package unnamed;

/**
 * A dependency-injection provider, as handed between the ad-service factories.
 */
public interface ProviderBase extends Provider3 {
}
