/*
 * A Provider over one fixed signal set. signals() and get() both return the same instance, so any
 * change to it is seen by every holder.
 */
package unnamed;

/** Provides the signals preloads are sent with. */
public final class PreloadSignalsModule implements Provider {
    public final java.util.Set<Object> signalSet;

    public PreloadSignalsModule(java.util.Set<Object> signalSet) {
        this.signalSet = signalSet;
    }

    public java.util.Set<Object> signals() {
        return signalSet;
    }
    
    @Override
    public Object get() {
        return signalSet;
    }
}
