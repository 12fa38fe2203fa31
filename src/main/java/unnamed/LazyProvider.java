package unnamed;

/** A provider that forwards {@link #get} to its delegate provider. */
public final class LazyProvider implements ObjectProvider {
    public static final OverlayPermissionHelper SIZE_POLICY = new OverlayPermissionHelper(25);
    public static final IndexedFactory DEFAULT_POLICY = new IndexedFactory(7);

    public volatile ObjectProvider value;
    public OverlayPermissionHelper initializer;

    @Override
    public Object get() {
        return this.value.get();
    }
}
