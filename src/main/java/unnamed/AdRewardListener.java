package unnamed;

/** Told when the user earns the ad's reward. */
public interface AdRewardListener {
    void onRewarded();
}
