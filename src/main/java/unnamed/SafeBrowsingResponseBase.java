package unnamed;

/** Base of the safe-browsing response holders (platform or boundary-interface response). */
public abstract class SafeBrowsingResponseBase {
}
