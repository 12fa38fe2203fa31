package unnamed;

import java.util.ArrayDeque;

/** The queue of the ads a preloaded request has ready. */
public final class AdRequestQueue {
    private final ArrayDeque<Object> ads = new ArrayDeque<>();

    public synchronized void add(Object ad) {
        ads.add(ad);
    }

    public synchronized Object poll() {
        return ads.poll();
    }

    public synchronized int size() {
        return ads.size();
    }

    public synchronized void clear() {
        ads.clear();
    }
}
