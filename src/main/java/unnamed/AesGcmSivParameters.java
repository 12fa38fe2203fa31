/*
 * Describes an AES-GCM-SIV key setup by its key size in bytes and a variant token. Two instances
 * are equal only when both fields match. A key needs an ID whenever the variant is anything other
 * than NONE.
 */
package unnamed;

import java.util.Objects;

/**
 * Parameters for an AES-GCM-SIV AEAD.
 *
 * <p>"AEAD"
 * means authenticated encryption with associated data.
 */
public final class AesGcmSivParameters extends com.google.crypto.tink.Parameters {
  public final int keySizeBytes;
  public final NamedToken variant;

  public AesGcmSivParameters(int keySizeBytes, NamedToken variant) {
    this.keySizeBytes = keySizeBytes;
    this.variant = variant;
  }

  @Override
  public boolean hasIdRequirement() {
    return variant != NamedToken.NONE;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof AesGcmSivParameters)) {
      return false;
    }
    AesGcmSivParameters that = (AesGcmSivParameters) o;
    return that.keySizeBytes == keySizeBytes && that.variant == variant;
  }

  @Override
  public int hashCode() {
    // The class object is part of the hash, so it differs from a plain hash of the same two field
    // values.
    return Objects.hash(AesGcmSivParameters.class, keySizeBytes, variant);
  }

  @Override
  public String toString() {
    return "AesGcmSiv Parameters (variant: " + variant + ", " + keySizeBytes + "-byte key)";
  }
}
