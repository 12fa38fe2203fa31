/*
 * Holds the ResultSource that provides the bid service, fixed at construction.
 */
package unnamed;

/** Holds the provider of the {@link BidService} that bid requests go to. */
public final class BidServiceHolder {
    public final ResultSource serviceProvider;

    public BidServiceHolder(ResultSource serviceProvider) {
        this.serviceProvider = serviceProvider;
    }
}
