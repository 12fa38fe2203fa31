/*
 * Wraps the provider as an untyped Object; ProviderLookup fills it with a FontLoader.
 */
package unnamed;

/** The emoji font provider found on the device (a ProviderState that is also a MetadataLoader). */
public final class ProviderHolder {
    public final Object provider;

    public ProviderHolder(Object provider) {
        this.provider = provider;
    }
}
