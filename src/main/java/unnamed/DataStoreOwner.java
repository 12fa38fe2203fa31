package unnamed;

/** A file data store: its file settings and its lazily opened connection. */
public final class DataStoreOwner {
    public final FileStoreConfig config;
    public final kotlin.Lazy<?> lazyStore;

    public DataStoreOwner(FileStoreConfig config) {
        this.config = config;
        this.lazyStore = kotlin.LazyKt.lazy(new LazyDataStoreInit(this, 1));
    }
}
