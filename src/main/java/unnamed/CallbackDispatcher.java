/*
 * Visitor that turns its target's feature on or off by kind: kind 0 enables it and then calls
 * refresh, and any other kind only disables it. The visited object and the map passed in are
 * ignored.
 */
package unnamed;

import java.util.Map;

public final class CallbackDispatcher implements Visitor {
    public final int kind;

    public final Owner target;

    public CallbackDispatcher(Owner target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void visit(Object obj, Map dependentTable) {
        switch (kind) {
            case 0:
                Feature feature = target.feature;
                feature.enabled = true;
                feature.refresh();
                break;
            default:
                target.feature.enabled = false;
                break;
        }
    }
}
