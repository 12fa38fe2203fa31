/*
 * Constraint controller for work whose constraints ask for network type 5. It reads the tracked
 * network state as MeteredNetworkInfo to decide whether the constraint holds.
 */
package unnamed;

public final class MeteredNetworkController extends BaseConstraintController {
    static {
        Logging.tagFor("NetworkMeteredCtrlr");
    }

    @Override
    public final boolean matchesConstraint(WorkRecord workSpec) {
        return workSpec.constraints.networkType == 5;
    }

    public MeteredNetworkController(StateTracker tracker) {
        super(tracker);
    }

    @Override
    public final boolean isConstraintMet(Object obj) {
        // The tracker must supply MeteredNetworkInfo objects, or this cast throws
        // ClassCastException.
        MeteredNetworkInfo meteredNetworkInfo = (MeteredNetworkInfo) obj;
        // Met only when connected to a metered network.
        return meteredNetworkInfo.connected && meteredNetworkInfo.metered;
    }
}
