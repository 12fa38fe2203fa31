/*
 * A Provider whose get() asks the PreloadSource on every call, so nothing is cached here.
 */
package unnamed;

/** Provides where preloads start from. */
public final class PreloadModule implements Provider {
    public final PreloadSource source;

    public PreloadModule(PreloadSource source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return source.value();
    }
}
