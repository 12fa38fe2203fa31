/*
 * Implements fixed-base scalar multiplication and related helpers on the Ed25519 twisted Edwards
 * curve, with field elements held as ten-limb long arrays, HashUtils supplying field arithmetic
 * and PrecomputedTable supplying base-point multiples. computePublicKey recodes the scalar into
 * signed radix-16 digits, looks each digit up with selectPrecomputed and accumulates it through
 * addPoints, using doublePoint to shift the odd-position half before the even half is added. Digit
 * lookup and negation go through cmov calls and masks rather than branching on the digit.
 * hashAndClamp derives a clamped scalar from a secret key, toNaf recodes a scalar into sparse
 * signed digits, and load3/load4 read little-endian integers.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Ed25519 curve arithmetic helpers.
 */
public abstract class Ed25519Util {
    public static final PrecomputedPoint PRECOMP_IDENTITY = new PrecomputedPoint(new long[] {}, new long[] {}, new long[] {});
    public static final ExtendedPoint IDENTITY_POINT = new ExtendedPoint(0, new ProjectivePoint(7, new long[] {}, new long[] {}, new long[] {}), new long[] {});
    public static final byte[] EMPTY_BYTES = new byte[] {};

    /**
     * Multiplies the base point by the given 32-byte little-endian scalar and
     * returns the encoded point, or null if the result is not on the curve.
     */
    public static byte[] computePublicKey(byte[] secretKey) {
        // Split the scalar into signed 4-bit digits.
        byte input[] = new byte[64];
        // Each byte yields two unsigned 4-bit digits, low nibble first; for example 0xAB becomes
        // 11 then 10, so input[k] carries weight 16^k.
        for (int i = 0; i < 32; i += 1) {
            input[2 * i] = (byte) (secretKey[i] & 15);
            input[2 * i + 1] = (byte)((int)(secretKey[i] & 255) >> 4);
        }
        byte carry = 0;
        // Recenters each of the first 63 digits into [-8, 7] by carrying upward: digit 11 gives
        // carry (11+8)>>4 = 1 and becomes 11-16 = -5, and the next digit grows by 1.
        for (int i = 0; i < 63; i += 1) {
            input[i] += carry;
            carry = (byte) (input[i] + 8 >> 4);
            input[i] -= carry << 4;
        }
        // The top digit absorbs the last carry and is not recentered.
        input[63] += carry;
        final var h = new ExtendedPoint();
        final var pa = new PointAccumulator(2);
        // Odd digits go first: digit 2k+1 is looked up in table row k and added into h through the
        // accumulator pa.
        for (int i = 1; i < 64; i += 2) {
            PrecomputedPoint t = new PrecomputedPoint();
            selectPrecomputed(t, i / 2, input[i]);
            PointAccumulator.update(pa, h);
            addPoints(h, pa, t);
        }
        // The four doublePoint steps multiply the odd-digit sum by 16, lifting each odd digit from
        // weight 16^(2k) to its true weight 16^(2k+1).
        ProjectivePoint projectivePoint = new ProjectivePoint(7);
        ProjectivePoint.doubleInto(projectivePoint, h);
        doublePoint(projectivePoint, h);
        ProjectivePoint.doubleInto(projectivePoint, h);
        doublePoint(projectivePoint, h);
        ProjectivePoint.doubleInto(projectivePoint, h);
        doublePoint(projectivePoint, h);
        ProjectivePoint.doubleInto(projectivePoint, h);
        doublePoint(projectivePoint, h);
        // Even digit 2k uses the same row k as its odd neighbour and is added after the doubling,
        // so it keeps weight 16^(2k).
        for (int i = 0; i < 64; i += 2) {
            PrecomputedPoint t = new PrecomputedPoint();
            selectPrecomputed(t, i / 2, input[i]);
            PointAccumulator.update(pa, h);
            addPoints(h, pa, t);
        }
        final var result = new ProjectivePoint(h);
        // Check that the result lies on the curve.
        long[] t0 = new long[10];
        // Tests the projective curve equation (Y²−X²)·Z² = Z⁴ + d·X²·Y²: l holds the left side, r
        // holds the right, and their byte encodings are compared.
        HashUtils.square(t0, (long[]) result.x);
        long[] t1 = new long[10];
        HashUtils.square(t1, (long[]) result.y);
        long[] t2 = new long[10];
        HashUtils.square(t2, (long[]) result.z);
        long[] t3 = new long[10];
        HashUtils.square(t3, t2);
        long[] l = new long[10];
        HashUtils.sub(l, t1, t0);
        HashUtils.mul(l, l, t2);
        long[] r = new long[10];
        HashUtils.mul(r, t0, t1);
        HashUtils.mul(r, r, PrecomputedTable.D);
        HashUtils.add(r, r, t3);
        HashUtils.normalize(r, r);
        if (MessageDigest.isEqual(HashUtils.toBytes(l), HashUtils.toBytes(r))) {
            return result.encode();
        } else {
            // On a mismatch the error is reported and null is returned instead of an encoding.
            Errors.report("arithmetic error in scalar multiplication");
            return null;
        }
    }

    /**
     * Hashes the first 32 bytes of the secret key with SHA-512 and clamps the result.
     */
    public static byte[] hashAndClamp(byte[] secretKey) throws GeneralSecurityException {
        final var sha512 = (MessageDigest) ClockSource.MESSAGE_DIGEST.factory.getInstance("SHA-512");
        // Only the first 32 bytes are hashed, so a shorter array makes update throw and a longer
        // one has its tail ignored.
        sha512.update(secretKey, 0, 32);
        final var hash = sha512.digest();
        // Clamping clears the low three bits of byte 0 so the scalar is a multiple of 8 (0xFF
        // becomes 0xF8), then byte 31 loses bit 7 and gains bit 6; the other 32 digest bytes are
        // returned untouched.
        hash[0] &= 248;
        hash[31] &= 127;
        hash[31] |= 64;
        return hash;
    }

    public static boolean isNonZero(long[] a) {
        // The ten limbs are copied into an 11-long scratch array so reduce leaves a unchanged; the
        // value counts as non-zero when any of its 32 encoded bytes is non-zero.
        final var tmp = new long[11];
        System.arraycopy(a, 0, tmp, 0, 10);
        HashUtils.reduce(tmp);
        final var bytes = HashUtils.toBytes(tmp);
        for (int i = 0; i < 32; i++) {
            if (bytes[i] != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Sets p to the sum of q and the precomputed point r.
     */
    public static void addPoints(ExtendedPoint p, PointAccumulator q, PrecomputedPoint r) {
        // The precomputed r stores y+x, y−x and 2dxy, so the products against q's (Y−X), (Y+X) and
        // tz, followed by the sums and differences, write the sum of q and r into p's x, y, z and
        // t.
        ProjectivePoint t = (ProjectivePoint) q.p;
        final var pp = (ProjectivePoint) p.p;
        long[] a = new long[10];
        long[] x = (long[]) pp.x;
        long[] ty = (long[]) t.y;
        long[] tx = (long[]) t.x;
        // p's own limb arrays double as scratch, so p must not share arrays with q.p; if pp.x were
        // t.x, this write would change tx before it is read again.
        HashUtils.add(x, ty, tx);
        long[] y = (long[]) pp.y;
        HashUtils.sub(y, ty, tx);
        HashUtils.mul(y, y, r.yMinusX);
        long[] z = (long[]) pp.z;
        HashUtils.mul(z, x, r.yPlusX);
        long[] pt = (long[]) p.t;
        HashUtils.mul(pt, (long[]) q.tz, r.xy2d);
        r.mulInto(x, (long[]) t.z);
        HashUtils.add(a, x, x);
        HashUtils.sub(x, z, y);
        HashUtils.add(y, z, y);
        HashUtils.add(z, a, pt);
        HashUtils.sub(pt, a, pt);
    }

    /**
     * Sets p to the difference of q and the precomputed point r.
     */
    public static void subPoints(ExtendedPoint p, PointAccumulator q, PrecomputedPoint r) {
        // Mirrors addPoints for −r: yPlusX and yMinusX trade places and the signs in the final z
        // and t steps flip, which matches negating x in the precomputed point.
        ProjectivePoint t = (ProjectivePoint) q.p;
        final var pp = (ProjectivePoint) p.p;
        long[] a = new long[10];
        long[] x = (long[]) pp.x;
        long[] ty = (long[]) t.y;
        long[] tx = (long[]) t.x;
        HashUtils.add(x, ty, tx);
        long[] y = (long[]) pp.y;
        HashUtils.sub(y, ty, tx);
        HashUtils.mul(y, y, r.yPlusX);
        long[] z = (long[]) pp.z;
        HashUtils.mul(z, x, r.yMinusX);
        long[] pt = (long[]) p.t;
        HashUtils.mul(pt, (long[]) q.tz, r.xy2d);
        r.mulInto(x, (long[]) t.z);
        HashUtils.add(a, x, x);
        HashUtils.sub(x, z, y);
        HashUtils.add(y, z, y);
        HashUtils.sub(z, a, pt);
        HashUtils.add(pt, a, pt);
    }

    /**
     * Doubles the projective point r into s from X², Y², 2Z² and (X+Y)², leaving s in the same
     * form addPoints produces; r and s must not share limb arrays because sp.x is written before
     * rx is read again.
     */
    public static void doublePoint(ProjectivePoint r, ExtendedPoint s) {
        final var sp = (ProjectivePoint) s.p;
        long[] x = (long[]) sp.x;
        long[] rx = (long[]) r.x;
        long[] t = new long[10];
        HashUtils.square(x, rx);
        long[] z = (long[]) sp.z;
        long[] ry = (long[]) r.y;
        HashUtils.square(z, ry);
        long[] st = (long[]) s.t;
        HashUtils.square(st, (long[]) r.z);
        HashUtils.add(st, st, st);
        long[] y = (long[]) sp.y;
        HashUtils.add(y, rx, ry);
        HashUtils.square(t, y);
        HashUtils.add(y, z, x);
        HashUtils.sub(z, z, x);
        HashUtils.sub(x, t, y);
        HashUtils.sub(st, st, z);
    }

    /**
     * Constant-time lookup of |position| times the i-th base multiple in the
     * precomputed table, negated when position is negative.
     */
    public static void selectPrecomputed(PrecomputedPoint r, int i, byte position) {
        final var precomputedPoints = PrecomputedTable.TABLE[i];
        // negative is 1 when the digit's sign bit is set, so mask is position or 0 and abs =
        // position − 2·mask; for −3, mask = −3 and abs = −3 + 6 = 3, while for 3 abs stays 3.
        int negative = (position & 0xff) >> 7;
        int mask = -negative & position;
        int abs = position - (mask + mask);
        // Every one of the eight entries gets a cmov call whatever abs is, and only the matching
        // one is copied; with abs 0 nothing is copied and r keeps its initial value.
        r.cmov(precomputedPoints[0], equal(abs, 1));
        r.cmov(precomputedPoints[1], equal(abs, 2));
        r.cmov(precomputedPoints[2], equal(abs, 3));
        r.cmov(precomputedPoints[3], equal(abs, 4));
        r.cmov(precomputedPoints[4], equal(abs, 5));
        r.cmov(precomputedPoints[5], equal(abs, 6));
        r.cmov(precomputedPoints[6], equal(abs, 7));
        r.cmov(precomputedPoints[7], equal(abs, 8));

        // Select the negative value if position < 0.
        long[] minusYPlusX = Arrays.copyOf(r.yMinusX, 10);
        long[] minusYMinusX = Arrays.copyOf(r.yPlusX, 10);
        long[] minusXy2d = Arrays.copyOf(r.xy2d, 10);
        for (int idx = 0; idx < minusXy2d.length; idx += 1) {
            minusXy2d[idx] = -minusXy2d[idx];
        }

        // Swapping y+x with y−x and negating 2dxy turns the selected point into its negation; each
        // swap is driven by the negative flag rather than a branch.
        RequestHelper.swap(r.yPlusX, minusYPlusX, negative);
        RequestHelper.swap(r.yMinusX, minusYMinusX, negative);
        RequestHelper.swap(r.xy2d, minusXy2d, negative);
    }

    /**
     * Returns 1 if the low bytes of value and expected are equal, else 0, without branching.
     */
    private static int equal(int value, int expected) {
        // bits is 0xff exactly when the low bytes match, and the folds leave bit 7 as the AND of
        // all eight bits; for example value 3 with expected 3 gives 1, value 2 with expected 3
        // gives 0.
        int bits = (value ^ ~expected) & 0xff;
        bits &= bits << 4;
        bits &= bits << 2;
        return (bits & bits + bits) >> 7;
    }

    /**
     * Converts a 32-byte little-endian scalar into 256 signed digits in [-15, 15].
     */
    public static byte[] toNaf(byte[] a) {
        final var naf = new byte[256];
        for (int i = 0; i < 256; i += 1) {
            // Starts with one digit per scalar bit, taking bit i from byte i/8 at position i%8.
            naf[i] = (byte) (1 & ((int) (a[(int) (i >> 3)] & 255) >> (i & 7)));
        }
        for (int i = 0; i < 256; i += 1) {
            if (naf[i] != 0) {
                // Each non-zero digit absorbs set digits up to six places above it while the
                // combined value stays in [-15, 15], adding when the sum is at most 15 and
                // otherwise subtracting and carrying 1 upward.
                for (int b = 1; b <= 6; b += 1) {
                    if (i + b >= 256) {
                        break;
                    }
                    if (naf[i + b] == 0) {
                        continue;
                    }
                    if (naf[i] + (naf[i + b] << b) <= 15) {
                        naf[i] += naf[i + b] << b;
                        naf[i + b] = 0;
                    } else if (naf[i] - (naf[i + b] << b) >= -15) {
                        naf[i] -= naf[i + b] << b;
                        // The carry ripples like binary addition, clearing ones until the first
                        // zero becomes 1; for example naf[i]=1 and naf[i+4]=1 give naf[i] = 1−16 =
                        // −15, and the carry clears i+4 and moves on to i+5.
                        for (int k = i + b; k < 256; k += 1) {
                            if (naf[k] == 0) {
                                naf[k] = 1;
                                break;
                            }
                            naf[k] = 0;
                        }
                    } else {
                        // When neither adding nor subtracting fits, the scan for this i stops and
                        // the remaining bits wait for their own window.
                        break;
                    }
                }
            }
        }
        return naf;
    }

    public static long load3(int offset, byte[] data) {
        // Reads three bytes as an unsigned little-endian value, so 01 02 03 gives 0x030201; load4
        // adds a fourth byte at bits 24 to 31.
        return  ((long) data[offset] & 255)
                | ((long) (data[offset + 1] & 255) << 8)
                | ((long) (data[offset + 2] & 255) << 16);
    }

    public static long load4(int offset, byte[] data) {
        return  ((load3(offset, data)) | ((long) (data[offset + 3] & 255) << 24));
    }

}
