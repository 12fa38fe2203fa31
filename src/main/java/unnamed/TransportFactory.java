package unnamed;

/** A registered transport backend; one that encodes events also implements PayloadEncoder. */
public interface TransportFactory {
}
