/*
 * Exposes the policy and the skip, offline and tracking flags of a FlagsConfig. In this base class
 * isEnabled returns false and getTitle returns an empty string; subclasses can override both.
 */
package unnamed;

public class FlagsProvider {

    public FlagsProvider(FlagsConfig config) {
        this.mConfig = config;
    }

    public final FlagsConfig mConfig;

    public boolean isEnabled() {
        return false;
    }

    public ConfigPolicy getPolicy() {
        return mConfig.policy;
    }

    public String getTitle() {
        return "";
    }

    public boolean isSkipAllowed() {
        return mConfig.skipAllowed;
    }

    public boolean isOfflineAllowed() {
        return mConfig.offlineAllowed;
    }

    public boolean isTrackingEnabled() {
        return mConfig.trackingEnabled;
    }
}
