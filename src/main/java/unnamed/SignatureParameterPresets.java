/*
 * Builds a fixed set of elliptic-curve and RSA signature parameter presets once, when the class
 * loads, and publishes them as static finals. Each preset is built in its own try block in a fixed
 * order. On the first exception SecurityFailures.fail receives it, and a labeled break skips every
 * preset after it. Results go into locals and are copied to the fields at the end, so a preset
 * that failed, or came after a failure, stays null.
 */
package unnamed;

import java.math.BigInteger;

public abstract class SignatureParameterPresets {
    /**
     * Elliptic-curve presets on P-256, P-384 or P-521, with DER or IEEE P1363 encoding and
     * prefixed or raw output. Any of them is null if building stopped at or before it.
     */
    public static final SignatureParameters p256Der;
    public static final SignatureParameters p384Der;
    public static final SignatureParameters p521Der;
    public static final SignatureParameters p256Ieee;
    public static final SignatureParameters p384Ieee;
    public static final SignatureParameters p256IeeeRaw;
    public static final SignatureParameters p521Ieee;
    /**
     * RSA presets differ in modulus size, hash and output variant; the same null rule applies.
     */
    public static final RsaParameters rsa3072Sha256;
    public static final RsaParameters rsa3072Sha256Raw;
    public static final RsaParameters rsa4096Sha512;
    /**
     * Salted RSA presets, whose salt length matches the digest size of their hash.
     */
    public static final RsaSaltedParameters rsaSalted3072Sha256;
    public static final RsaSaltedParameters rsaSalted4096Sha512;

    static {
        // Shared enum constants, read once so every builder below uses the same values.
        RsaSaltedVariant saltedPrefixed = RsaSaltedVariant.PREFIXED;
        RsaVariant rsaPrefixed = RsaVariant.PREFIXED;
        RsaHashType rsaSha256 = RsaHashType.SHA256;
        OutputVariant raw = OutputVariant.RAW;
        SignatureEncoding ieee = SignatureEncoding.IEEE_P1363;
        HashType sha512 = HashType.SHA512;
        SignatureEncoding der = SignatureEncoding.DER;
        HashType sha256 = HashType.SHA256;
        OutputVariant prefixed = OutputVariant.PREFIXED;
        // All locals start null, and each gets a value only if its own build succeeds before any
        // failure.
        SignatureParameters p256DerValue = null;
        SignatureParameters p384DerValue = null;
        SignatureParameters p521DerValue = null;
        SignatureParameters p256IeeeValue = null;
        SignatureParameters p384IeeeValue = null;
        SignatureParameters p256IeeeRawValue = null;
        SignatureParameters p521IeeeValue = null;
        RsaParameters rsa3072Sha256Value = null;
        RsaParameters rsa3072Sha256RawValue = null;
        RsaParameters rsa4096Sha512Value = null;
        RsaSaltedParameters rsaSalted3072Sha256Value = null;
        RsaSaltedParameters rsaSalted4096Sha512Value = null;
        // the first failure stops building the remaining presets
        init:
        {
            try {
                // P-256 pairs with SHA-256, while P-384 and P-521 below both use SHA-512.
                ParameterBuilder builder = new ParameterBuilder(14);
                builder.hash = sha256;
                builder.curve = CurveType.P256;
                builder.encoding = der;
                builder.variant = prefixed;
                p256DerValue = builder.build();
            } catch (Exception e2) {
                // If fail returns, break init ends the block here and every remaining local stays
                // null.
                SecurityFailures.fail(e2);
                break init;
            }
            try {
                ParameterBuilder builder = new ParameterBuilder(14);
                builder.hash = sha256;
                builder.curve = CurveType.P256;
                builder.encoding = der;
                builder.variant = raw;
                builder.build();
            } catch (Exception e3) {
                SecurityFailures.fail(e3);
                break init;
            }
            try {
                ParameterBuilder builder = new ParameterBuilder(14);
                builder.hash = sha512;
                builder.curve = CurveType.P384;
                builder.encoding = der;
                builder.variant = prefixed;
                p384DerValue = builder.build();
            } catch (Exception e4) {
                SecurityFailures.fail(e4);
                break init;
            }
            try {
                ParameterBuilder builder = new ParameterBuilder(14);
                builder.hash = sha512;
                builder.curve = CurveType.P521;
                builder.encoding = der;
                builder.variant = prefixed;
                p521DerValue = builder.build();
            } catch (Exception e5) {
                SecurityFailures.fail(e5);
                break init;
            }
            try {
                ParameterBuilder builder = new ParameterBuilder(14);
                // IEEE P1363 encodes a signature as fixed-length r and s concatenated, while DER
                // uses an ASN.1 sequence. The curve and hash pairings match the DER presets.
                builder.encoding = ieee;
                builder.curve = CurveType.P256;
                builder.hash = sha256;
                builder.variant = prefixed;
                p256IeeeValue = builder.build();
            } catch (Exception e6) {
                SecurityFailures.fail(e6);
                break init;
            }
            try {
                ParameterBuilder builder = new ParameterBuilder(14);
                builder.encoding = ieee;
                builder.curve = CurveType.P384;
                builder.hash = sha512;
                builder.variant = prefixed;
                p384IeeeValue = builder.build();
            } catch (Exception e7) {
                SecurityFailures.fail(e7);
                break init;
            }
            try {
                ParameterBuilder builder = new ParameterBuilder(14);
                builder.encoding = ieee;
                builder.curve = CurveType.P256;
                builder.hash = sha256;
                // The only elliptic-curve preset stored with raw output; the other stored ones are
                // prefixed.
                builder.variant = raw;
                p256IeeeRawValue = builder.build();
            } catch (Exception e8) {
                SecurityFailures.fail(e8);
                break init;
            }
            try {
                ParameterBuilder builder = new ParameterBuilder(14);
                builder.hash = sha512;
                builder.curve = CurveType.P521;
                builder.encoding = ieee;
                builder.variant = prefixed;
                p521IeeeValue = builder.build();
            } catch (Exception e9) {
                SecurityFailures.fail(e9);
                break init;
            }
            try {
                BigInteger bigInteger = RsaParameters.DEFAULT_PUBLIC_EXPONENT;
                RsaParametersBuilder rsaBuilder = new RsaParametersBuilder();
                rsaBuilder.hashType = rsaSha256;
                // A 3072-bit modulus with SHA-256; the 4096-bit preset below uses SHA-512.
                rsaBuilder.setModulusSize(3072);
                rsaBuilder.publicExponent = RsaParameters.DEFAULT_PUBLIC_EXPONENT;
                rsaBuilder.variant = rsaPrefixed;
                rsa3072Sha256Value = rsaBuilder.build();
            } catch (Exception e10) {
                SecurityFailures.fail(e10);
                break init;
            }
            try {
                RsaParametersBuilder rsaBuilder = new RsaParametersBuilder();
                rsaBuilder.hashType = rsaSha256;
                rsaBuilder.setModulusSize(3072);
                rsaBuilder.publicExponent = RsaParameters.DEFAULT_PUBLIC_EXPONENT;
                // Same as the previous RSA preset except for the raw output variant.
                rsaBuilder.variant = RsaVariant.RAW;
                rsa3072Sha256RawValue = rsaBuilder.build();
            } catch (Exception e11) {
                SecurityFailures.fail(e11);
                break init;
            }
            try {
                RsaParametersBuilder rsaBuilder = new RsaParametersBuilder();
                rsaBuilder.hashType = RsaHashType.SHA512;
                rsaBuilder.setModulusSize(4096);
                rsaBuilder.publicExponent = RsaParameters.DEFAULT_PUBLIC_EXPONENT;
                rsaBuilder.variant = rsaPrefixed;
                rsa4096Sha512Value = rsaBuilder.build();
            } catch (Exception e12) {
                SecurityFailures.fail(e12);
                break init;
            }
            try {
                BigInteger bigInteger2 = RsaSaltedParameters.DEFAULT_PUBLIC_EXPONENT;
                RsaSaltedParametersBuilder saltedBuilder = new RsaSaltedParametersBuilder();
                // The chained assignment sets signatureHash first and then gives mgfHash the same
                // value, so both hashes always match.
                saltedBuilder.mgfHash = saltedBuilder.signatureHash = RsaSaltedHashType.SHA256;
                // A salt length of 32 equals the 32-byte SHA-256 digest; the 4096-bit preset uses
                // 64 for SHA-512.
                saltedBuilder.setSaltLength(32);
                saltedBuilder.setModulusSize(3072);
                saltedBuilder.publicExponent = RsaSaltedParameters.DEFAULT_PUBLIC_EXPONENT;
                saltedBuilder.variant = saltedPrefixed;
                rsaSalted3072Sha256Value = saltedBuilder.build();
            } catch (Exception e13) {
                SecurityFailures.fail(e13);
                break init;
            }
            try {
                RsaSaltedParametersBuilder saltedBuilder = new RsaSaltedParametersBuilder();
                saltedBuilder.mgfHash = saltedBuilder.signatureHash = RsaSaltedHashType.SHA512;
                saltedBuilder.setSaltLength(64);
                saltedBuilder.setModulusSize(4096);
                saltedBuilder.publicExponent = RsaSaltedParameters.DEFAULT_PUBLIC_EXPONENT;
                saltedBuilder.variant = saltedPrefixed;
                rsaSalted4096Sha512Value = saltedBuilder.build();
            } catch (Exception e14) {
                SecurityFailures.fail(e14);
                break init;
            }
        }
        // Each static final is assigned exactly once here, after the labeled block. Assigning
        // inside the try blocks would leave the fields unassigned on the break path, which Java
        // rejects for static finals.
        p256Der = p256DerValue;
        p384Der = p384DerValue;
        p521Der = p521DerValue;
        p256Ieee = p256IeeeValue;
        p384Ieee = p384IeeeValue;
        p256IeeeRaw = p256IeeeRawValue;
        p521Ieee = p521IeeeValue;
        rsa3072Sha256 = rsa3072Sha256Value;
        rsa3072Sha256Raw = rsa3072Sha256RawValue;
        rsa4096Sha512 = rsa4096Sha512Value;
        rsaSalted3072Sha256 = rsaSalted3072Sha256Value;
        rsaSalted4096Sha512 = rsaSalted4096Sha512Value;
    }
}
