package unnamed;

import java.security.GeneralSecurityException;

/**
 * Registration entries for AES-EAX keys and the mapping between key variants and output prefix
 * types.
 */
public abstract class AesEaxProtoConverters {
  public static final KeyTypeEntry KEY_PARSER =
      new KeyTypeEntry(AesEaxKeyProto.class, jv4.h);

  public static final KeyTemplateBinding KEY_SERIALIZER =
      new KeyTemplateBinding("type.googleapis.com/google.crypto.tink.AesEaxKey", jv4.g);

  public static final KeyFormatParser KEY_FORMAT_PARSER =
      new KeyFormatParser(AesEaxKeyFormatProto.class, ev4.h);

  public static final KeyFormatSerializer KEY_FORMAT_SERIALIZER =
      new KeyFormatSerializer("type.googleapis.com/google.crypto.tink.AesEaxKey", hv4.h);

  public static vt4 serializeVariant(ru4 variant)
      throws GeneralSecurityException {
    if (variant == ru4.c) {
      return vt4.d;
    }
    if (variant == ru4.d) {
      return vt4.g;
    }
    if (variant == ru4.e) {
      return vt4.f;
    }
    throw new GeneralSecurityException("Unable to serialize variant: " + variant);
  }

  public static ru4 parseOutputPrefixType(vt4 outputPrefixType)
      throws GeneralSecurityException {
    if (outputPrefixType == vt4.d) {
      return ru4.c;
    }
    if (outputPrefixType == vt4.g || outputPrefixType == vt4.e) {
      return ru4.d;
    }
    if (outputPrefixType == vt4.f) {
      return ru4.e;
    }
    throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(outputPrefixType.b));
  }
}
