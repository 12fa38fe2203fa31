package unnamed;

/** An ad request with the signals it sent and the response it got, as logged for debugging. */
public final class AdResponseRecord {
    public final AdRequestDetails request;
    public final Object signals;
    public final AdHttpResponse response;

    public AdResponseRecord(AdRequestDetails request, Object signals, AdHttpResponse response) {
        this.request = request;
        this.signals = signals;
        this.response = response;
    }
}
