package unnamed;

/** The adapter picked for a mediated load, with its holder and its name. */
public final class AdResult {
    /** An {@link AdapterWrapper}. */
    public final Object adapter;
    public final AdHolderBase holder;
    public final String adapterName;

    public AdResult(Object adapter, AdHolderBase holder, String adapterName) {
        this.adapter = adapter;
        this.holder = holder;
        this.adapterName = adapterName;
    }
}
