/*
 * Has one mutable field, which stays null until a referrer client is created.
 */
package unnamed;

/** Ads configuration of the install referrer collection: the referrer client, once created. */
public final class AdConfig2 {
    public ReferrerClient client;
}
