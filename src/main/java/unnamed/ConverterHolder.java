package unnamed;

/** Holds the ResponseConverter of a call. */
public final class ConverterHolder {
    public final Object converter;

    public ConverterHolder(ResponseConverter converter) {
        this.converter = converter;
    }
}
