package unnamed;

/** Base of the ad listeners that forward their events to a delegate set later. */
public abstract class ForwarderBase {
}
