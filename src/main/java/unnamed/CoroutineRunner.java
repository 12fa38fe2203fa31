package unnamed;

/** Base of the key objects whose primitives {@link KeyPrimitiveFactory} creates. */
public abstract class CoroutineRunner {
}
