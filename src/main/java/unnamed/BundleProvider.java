/*
 * Builds a binding from the source's component on each get call, and returns its key and its
 * provider's value as a TaggedPair with tag 7.
 */
package unnamed;

public final class BundleProvider implements AdValueSource {
    public final ComponentSource source;

    public BundleProvider(ComponentSource source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        ComponentBinding result = ComponentBinding.of(this.source.component());
        BindingValue value = (BindingValue) ((ProviderBase) result.provider).get();
        return new TaggedPair(7, (BindingKey) result.key, value);
    }
}
