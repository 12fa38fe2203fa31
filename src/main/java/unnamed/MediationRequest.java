/*
 * Ties a loaded event to its request info and the adapter's name, all three fixed at construction.
 */
package unnamed;

/** One mediated load: the loaded event, its request info and the adapter's name. */
public final class MediationRequest {
    public final LoadedEvent loadedEvent;
    public final MediationRequestInfo requestInfo;
    public final String adapterName;

    public MediationRequest(LoadedEvent loadedEvent, MediationRequestInfo requestInfo, String adapterName) {
        this.loadedEvent = loadedEvent;
        this.requestInfo = requestInfo;
        this.adapterName = adapterName;
    }
}
