package unnamed;

/** The set provider of a mediated load: made for the action, its result and its request info. */
public final class AdResultRelay extends BaseSetProvider {
    public AdResultRelay(AdLoadAction action, AdResult result, MediationRequestInfo requestInfo, int kind) {
        super(kind, action, result, requestInfo);
    }
}
