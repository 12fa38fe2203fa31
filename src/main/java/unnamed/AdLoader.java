package unnamed;

/** Loads a mediated ad through the adapter of a load result, at once or as a built task. */
public interface AdLoader {
    void loadAd(LoadedEvent loadedEvent, MediationRequestInfo requestInfo, AdResult result) throws AdLoadException;

    Object loadAdAsync(LoadedEvent loadedEvent, MediationRequestInfo requestInfo, AdResult result);
}
