/*
 * Runs once at class load to set up the XChaCha20Poly1305 key type. It builds a key-type entry
 * linking the key and key-format proto classes with KeyFormat.INSTANCE and registers TinkConstants
 * with ProtoMessageBase2. It then binds the key type URL and captures the shared prefix-mode and
 * format instances.
 */
package unnamed;

public abstract class XChaChaKeyRegistration {
    public static final KeyTypeEntry2 keyTypeEntry;
    public static final KeyTypeBinding keyBinding;
    public static final PrefixMode outputPrefix;
    public static final TinkFormat tinkFormat;

    static {
        Class<AeadKeyProto> cls = AeadKeyProto.class;
        Class<AeadKeyFormatProto> cls2 = AeadKeyFormatProto.class;
        keyTypeEntry = new KeyTypeEntry2(cls, cls2, KeyFormat.INSTANCE);
        int value = TinkConstants.value;
        ProtoMessageBase2.register(TinkConstants.class);
        keyBinding = new KeyTypeBinding(3, cls2, "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        outputPrefix = PrefixMode.INSTANCE;
        tinkFormat = TinkFormat.INSTANCE;
    }
}
