/*
 * Supplier that reads the Context from its AppContextProvider on each get and returns a new
 * AdSignalProvider built with it and 0.
 */
package unnamed;

import android.content.Context;

public final class ContextHolderFactory implements AdValueSource {
    public final Provider3 factory;

    public ContextHolderFactory(AppContextProvider contextSupplier) {
        this.factory = contextSupplier;
    }

    @Override
    public final Object get() {
        Context context = ((AppContextProvider) factory).getContext();
        return new AdSignalProvider(context, 0);
    }
}
