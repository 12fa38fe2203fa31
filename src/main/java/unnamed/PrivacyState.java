/*
 * Holds a consent options status in a volatile int, so a write on one thread is seen by readers on
 * another.
 */
package unnamed;

/**
 * Stand-in for the ad consent SDK's state: whether privacy options must be offered (3) or not.
 * No consent SDK is in this build, so nothing sets a status and it stays 0 (unknown).
 */
public final class PrivacyState {
    public volatile int optionsStatus;

    public int getOptionsStatus() {
        return optionsStatus;
    }
}
