/*
 * Immutable holder of a loaded ad's payload, stored untyped as given.
 */
package unnamed;

/** The response of a loaded ad: its payload ({@link AdPayload}). */
public final class LoadedResponse {
    public final Object payload;

    public LoadedResponse(Object payload) {
        this.payload = payload;
    }
}
