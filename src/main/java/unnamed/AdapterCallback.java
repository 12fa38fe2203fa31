package unnamed;

/** Told when a mediated ad's build task is done; the adapter is the one it was built with. */
public final class AdapterCallback {
    public final AdapterWrapper adapter;
    public final int kind;
    public boolean done;

    public AdapterCallback(AdapterWrapper adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    public void onDone(ListenableTask task) {
        done = true;
    }
}
