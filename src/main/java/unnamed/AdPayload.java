package unnamed;

/**
 * The payload of a loaded ad response.
 */
public final class AdPayload {
}
