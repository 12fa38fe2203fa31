package unnamed;

/**
 * Receives either a cancellation or a ResultPayload from an operation.
 */
public interface Callback {
    void onCancel();

    void onResult(ResultPayload result);
}
