/*
 * Forwards ad callbacks to an AdSink as events. A reward update becomes a RewardEvent built from
 * the signal's type and amount plus the ad unit and session ids taken from the payload. Opening
 * and loading each dispatch a fixed event object.
 */
package unnamed;

public final class AdResultListener implements AdListener {

    public final AdSink listener;

    /** When set, replaces the signal passed to onUpdate. */
    public final AdSignal fallback;

    public final String adUnitId;

    public final String sessionId;

    public AdResultListener(AdSink listener, AdPayload payload) {
        this.listener = listener;
        this.fallback = payload.signal;
        this.adUnitId = payload.adUnitId;
        this.sessionId = payload.sessionId;
    }

    @Override
    public void onUpdate(AdSignal signal) {
        if (this.fallback != null) {
            signal = this.fallback;
        }
        // With no signal from either the payload or the caller, the reward falls back to an empty
        // type and an amount of 1.
        String type = "";
        int amount = 1;
        if (signal != null) {
            type = signal.type;
            amount = signal.amount;
        }
        final RewardInfo adInfo = new RewardInfo(type, amount);
        this.listener.dispatch(new RewardEvent(24, adInfo, this.adUnitId, this.sessionId));
    }

    @Override
    public void onAdOpened() {
        this.listener.dispatch(TypedDispatcher.kind3);
    }

    @Override
    public void onAdLoaded() {
        this.listener.dispatch(AdEventCodes.INSTANCE);
    }
}
