package unnamed;

/** Told when the ad takes the user out of the app. */
public interface AdLeaveListener {
    void onLeftApplication();
}
