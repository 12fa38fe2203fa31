package unnamed;

/** An AES-EAX key. */
public class AesEaxKeyProto {
}
