package unnamed;

/** Loads ads: from request to rendered ad, with its timing and listeners. */
public final class AdLoadPipeline {
    public final AdRequestSource requests;
    public final AdResponseParser parser;
    public final AdRenderer renderer;
    public final AdEventTracker tracker;
    public final AdCache cache;
    public final TimingSink timer;
    public final TimeSource clock;
    public final AdListenerRegistry listeners;

    public AdLoadPipeline(AdRequestSource requests, AdResponseParser parser, AdRenderer renderer, AdEventTracker tracker, AdCache cache, TimingSink timer, TimeSource clock, AdListenerRegistry listeners) {
        this.requests = requests;
        this.parser = parser;
        this.renderer = renderer;
        this.tracker = tracker;
        this.cache = cache;
        this.timer = timer;
        this.clock = clock;
        this.listeners = listeners;
    }
}
