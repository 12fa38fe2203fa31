package unnamed;

/** Holds a mediated ad's retry task and its handler, each set under this holder's lock. */
public class AdHolder extends AdHolderBase {
    public AdRetryTask callback;
    public AdHandler handler;
}
