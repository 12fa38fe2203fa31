/*
 * Wraps an Android TopicsManager, passing it to SuspendOwner unchanged.
 */
package unnamed;

import android.adservices.topics.TopicsManager;

public final class TopicsSdkAdapter extends SuspendOwner {
    public TopicsSdkAdapter(TopicsManager topicsManager) {
        super(topicsManager);
    }
}
