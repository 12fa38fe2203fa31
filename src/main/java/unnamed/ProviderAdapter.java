/*
 * Returns the entry field of the ValueBundle that the wrapped provider gives on each get call.
 */
package unnamed;

public final class ProviderAdapter implements AdValueSource {
    public final ProviderBase provider;

    public ProviderAdapter(ProviderBase provider) {
        this.provider = provider;
    }

    @Override
    public final BundleEntry get() {
        return ((ValueBundle) this.provider.get()).entry;
    }
}
