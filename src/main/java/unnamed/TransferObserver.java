package unnamed;

/** Observes the bytes a {@link MediaStreamSource} transfers. */
public interface TransferObserver {
}
