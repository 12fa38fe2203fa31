/*
 * Set provider that, when kind is 1, reports empty allowed and excluded sets for every key and
 * otherwise defers both lookups to BaseSetProvider. The superclass is always constructed with 13
 * and false.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptySetFilter extends BaseSetProvider {
    public final int kind;

    public EmptySetFilter(ConfigProvider configProvider, WebContainer webContainer, int i) {
        super(13, configProvider, webContainer, false);
        this.kind = i;
    }

    @Override
    public Set getAllowed(Key2 key2) {
        switch (this.kind) {
            case 1:
                return Collections.EMPTY_SET;
            default:
                return super.getAllowed(key2);
        }
    }

    @Override
    public Set getExcluded(Key2 key2) {
        switch (this.kind) {
            case 1:
                return Collections.EMPTY_SET;
            default:
                return super.getExcluded(key2);
        }
    }
}
