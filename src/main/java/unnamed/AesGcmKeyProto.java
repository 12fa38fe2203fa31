package unnamed;

/** An AES-GCM key. */
public class AesGcmKeyProto {
}
