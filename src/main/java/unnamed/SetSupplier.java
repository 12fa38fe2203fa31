/*
 * On each get, reads the current set from the SetProvider and returns it wrapped in a new
 * SetHolder.
 */
package unnamed;

import java.util.Set;

public final class SetSupplier implements AdValueSource {
    public final SetProvider source;

    public SetSupplier(SetProvider setProvider) {
        this.source = setProvider;
    }

    @Override // unnamed.AdValueSource
    public final Object get() {
        Set set = this.source.get();
        return new SetHolder(set);
    }
}
