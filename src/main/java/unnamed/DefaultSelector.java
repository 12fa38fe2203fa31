/*
 * A neutral Selector: every source gets priority 0, no selection (null), and acceptance.
 */
package unnamed;

/** The {@link Selector} that ranks every source equally, picks nothing out and accepts all. */
public final class DefaultSelector implements Selector {
    @Override
    public int getPriority(ServiceSource source) {
        return 0;
    }

    @Override
    public Selection select(ServiceSource source) {
        // Callers get null here and must cope with a missing selection.
        return null;
    }

    @Override
    public boolean accepts(ServiceSource source) {
        return true;
    }
}
