/*
 * Holds four registry objects for the AES-GCM key type and converts between OutputPrefixVariant
 * and OutputPrefixType2 in both directions. The static initializer builds the registry objects
 * once, when the class loads. The two conversion methods are independent lookups that throw
 * GeneralSecurityException for any value they do not match.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Serialization bindings and output-prefix conversions for AES-GCM keys. */
public abstract class AesGcmProtoConverters {
    public static final KeyTypeEntry aesGcmKeyTypeEntry;
    public static final KeyTemplateBinding aesGcmKeyTemplateBinding;
    public static final KeyFormatParser aesGcmKeyTypeBinding;
    public static final KeyFormatSerializer aesGcmKeyTemplateEntry;

    /**
     * Maps each variant to the prefix type of the same name and never produces CRUNCHY.
     */
    public static OutputPrefixType2 toOutputPrefixType(OutputPrefixVariant variant) throws GeneralSecurityException {
        if (variant == OutputPrefixVariant.TINK) {
            return OutputPrefixType2.TINK;
        }
        if (variant == OutputPrefixVariant.LEGACY) {
            return OutputPrefixType2.LEGACY;
        }
        if (variant == OutputPrefixVariant.RAW) {
            return OutputPrefixType2.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
    }

    public static OutputPrefixVariant fromOutputPrefixType(OutputPrefixType2 prefixType) throws GeneralSecurityException {
        if (prefixType == OutputPrefixType2.TINK) {
            return OutputPrefixVariant.TINK;
        }
        if (prefixType == OutputPrefixType2.LEGACY) {
            return OutputPrefixVariant.LEGACY;
        }
        // CRUNCHY has no variant of its own and is folded into LEGACY, so parsing CRUNCHY and
        // serializing the result again yields LEGACY.
        if (prefixType == OutputPrefixType2.CRUNCHY) {
            return OutputPrefixVariant.LEGACY;
        }
        if (prefixType == OutputPrefixType2.RAW) {
            return OutputPrefixVariant.RAW;
        }
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(prefixType.label));
    }

    static {
        // Two entries pair a proto class with a key format or conversion function, and two pair
        // the AesGcmKey type URL with one. The URL strings must stay identical so that keys
        // written under that URL are matched when read back.
        final KeyTypeEntry keyTypeEntry = new KeyTypeEntry(AesGcmKeyProto.class, KeyFormat.tink);
        aesGcmKeyTypeEntry = keyTypeEntry;
        final KeyTemplateBinding keyTemplateBinding = new KeyTemplateBinding("type.googleapis.com/google.crypto.tink.AesGcmKey", KeyFormat.raw);
        aesGcmKeyTemplateBinding = keyTemplateBinding;
        final KeyFormatParser keyTypeBinding = new KeyFormatParser(AesGcmKeyLiteProto.class, KeyFormatToProtoFunction.instance);
        aesGcmKeyTypeBinding = keyTypeBinding;
        final KeyFormatSerializer keyTemplateEntry = new KeyFormatSerializer("type.googleapis.com/google.crypto.tink.AesGcmKey", KeyStructure.instance);
        aesGcmKeyTemplateEntry = keyTemplateEntry;
    }
}
