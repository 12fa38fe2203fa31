/*
 * Holds four static entries that bind AES-EAX key and key-format proto classes, and the AES-EAX
 * type URL string, to converter objects, and maps between AesEaxVariant and vt4 output prefix
 * types. The two methods undo each other for c, d and e. The exception is that parsing accepts
 * both vt4.g and vt4.e as d, while serializing d yields only vt4.g.
 */
package unnamed;

import java.security.GeneralSecurityException;

/**
 * Registration entries for AES-EAX keys and the mapping between key variants and output prefix
 * types.
 */
public abstract class AesEaxProtoConverters {
  public static final KeyTypeEntry KEY_PARSER =
      new KeyTypeEntry(AesEaxKeyProto.class, AesEaxKeyConverter.h);

  public static final KeyTemplateBinding KEY_SERIALIZER =
      new KeyTemplateBinding("type.googleapis.com/google.crypto.tink.AesEaxKey", AesEaxKeyConverter.g);

  public static final KeyFormatParser KEY_FORMAT_PARSER =
      new KeyFormatParser(AesEaxKeyFormatProto.class, AesEaxParametersSerializer.h);

  public static final KeyFormatSerializer KEY_FORMAT_SERIALIZER =
      new KeyFormatSerializer("type.googleapis.com/google.crypto.tink.AesEaxKey", AesEaxParametersParser.h);

  public static vt4 serializeVariant(AesEaxVariant variant)
      throws GeneralSecurityException {
    if (variant == AesEaxVariant.c) {
      return vt4.d;
    }
    if (variant == AesEaxVariant.d) {
      return vt4.g;
    }
    if (variant == AesEaxVariant.e) {
      return vt4.f;
    }
    throw new GeneralSecurityException("Unable to serialize variant: " + variant);
  }

  /**
   * Any vt4 value other than d, g, e or f is rejected with a GeneralSecurityException whose
   * message carries its b field.
   */
  public static AesEaxVariant parseOutputPrefixType(vt4 outputPrefixType)
      throws GeneralSecurityException {
    if (outputPrefixType == vt4.d) {
      return AesEaxVariant.c;
    }
    if (outputPrefixType == vt4.g || outputPrefixType == vt4.e) {
      return AesEaxVariant.d;
    }
    if (outputPrefixType == vt4.f) {
      return AesEaxVariant.e;
    }
    throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(outputPrefixType.b));
  }
}
