package unnamed;

/**
 * An enum of ad load states.
 */
public enum AdLoadState {
    AD_REQUESTED,
    AD_LOADED,
    AD_LOAD_FAILED
}
