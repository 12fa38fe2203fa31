package unnamed;

/**
 * A collected Vungle bid token, handed to the SDK's bid-token callback.
 */
public final class BidTokenPayload {
}
