package unnamed;

/** Wraps a mediation adapter; it is loaded once the adapter says it is initialized. */
public final class AdapterWrapper {
    public final MediationAdapter adapter;

    public AdapterWrapper(MediationAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean isLoaded() {
        try {
            return adapter.isInitialized();
        } catch (Exception e) {
            return false;
        }
    }
}
