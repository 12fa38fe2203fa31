/*
 * Immutable holder that bundles an event code and its payload with the ad unit and session
 * identifiers, all set once by the constructor.
 */
package unnamed;

/** An ad event with its payload, the ad unit and the session it belongs to. */
public final class RewardEvent {
    public final int code;
    public final Object payload;
    public final String adUnitId;
    public final String sessionId;

    public RewardEvent(int code, Object payload, String adUnitId, String sessionId) {
        this.code = code;
        this.payload = payload;
        this.adUnitId = adUnitId;
        this.sessionId = sessionId;
    }
}
