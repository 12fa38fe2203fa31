package unnamed;

/** The key format proto of the XChaCha20-Poly1305 key type. */
public class AeadKeyFormatProto {
}
