/*
 * Turns a preload event into an asynchronous bid request whose result arrives through the returned
 * future.
 */
package unnamed;

/** Builds the bid request of a preload event; the future gives the bid response. */
public interface BidRequestBuilder {
    ListenableTask buildBidRequest(PreloadEvent preloadEvent);
}
