package unnamed;

/** Marks what a {@link PrimitiveFactory} makes from a key (an AEAD, a MAC, a signer, ...). */
public interface Primitive {
}
