/*
 * Base for immutable byte strings: subclasses supply size, byteAt and copyToInternal, and copying
 * out, joining, equality and hashing are built on them. The static checks find bad indexes with
 * one sign-bit test.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** Immutable sequence of bytes (protobuf ByteString). */
public abstract class ByteString2 {
    public static final ByteString2 EMPTY = new ByteArrayChunk(new byte[0]);

    private int hash;

    public abstract byte byteAt(int index);

    public abstract int size();

    /** Copies {@code length} bytes from {@code sourceOffset} into {@code target} at {@code targetOffset}. */
    public abstract void copyToInternal(byte[] target, int sourceOffset, int targetOffset, int length);

    public final byte[] toByteArray() {
        byte[] result = new byte[size()];
        copyToInternal(result, 0, 0, result.length);
        return result;
    }

    public static ByteString2 copyFrom(byte[] bytes, int offset, int length) {
        checkRange(offset, offset + length, bytes.length);
        // Copies the range, so later changes to bytes don't reach the new string.
        return new ByteArrayChunk(Arrays.copyOfRange(bytes, offset, offset + length));
    }

    /** One byte string holding the chunks one after another. */
    public static ByteString2 copyFromChunks(List<ByteString2> chunks) {
        int total = 0;
        for (ByteString2 chunk : chunks) {
            total += chunk.size();
        }
        // An empty list or all-empty chunks return the shared EMPTY instead of a new object.
        if (total == 0) {
            return EMPTY;
        }
        byte[] bytes = new byte[total];
        int position = 0;
        for (ByteString2 chunk : chunks) {
            // Each chunk is copied whole into the next free slot; sizes 3 and 2 fill positions
            // 0..2, then 3..4.
            chunk.copyToInternal(bytes, 0, position, chunk.size());
            position += chunk.size();
        }
        return new ByteArrayChunk(bytes);
    }

    /** Throws unless {@code 0 <= index < size}. */
    public static void checkIndex(int index, int size) {
        // size - (index + 1) goes negative when index >= size, and OR-ing with index keeps the
        // sign bit if either is negative; index 3 with size 3 gives -1.
        if (((size - (index + 1)) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException("Index < 0: " + index);
            }
            throw new ArrayIndexOutOfBoundsException("Index > length: " + index + ", " + size);
        }
    }

    /** Throws unless {@code 0 <= start <= end <= size}; returns {@code end - start}. */
    public static int checkRange(int start, int end, int size) {
        int length = end - start;
        // Any negative among start, end, length or size - end sets the sign bit; start 2, end 5,
        // size 4 fails only on size - end and reports the end index.
        if ((start | end | length | (size - end)) < 0) {
            if (start < 0) {
                throw new IndexOutOfBoundsException("Beginning index: " + start + " < 0");
            }
            if (end < start) {
                throw new IndexOutOfBoundsException(
                        "Beginning index larger than ending index: " + start + ", " + end);
            }
            throw new IndexOutOfBoundsException("End index: " + end + " >= " + size);
        }
        return length;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ByteString2) || ((ByteString2) other).size() != size()) {
            return false;
        }
        // Sizes already match, so both sides are copied out and compared byte by byte.
        return Arrays.equals(toByteArray(), ((ByteString2) other).toByteArray());
    }

    @Override
    public final int hashCode() {
        int h = hash;
        if (h == 0) {
            h = Arrays.hashCode(toByteArray());
            // 0 marks not yet computed, so a real hash of 0 is stored as 1 to avoid recomputing on
            // every call.
            hash = h == 0 ? 1 : h;
        }
        return hash;
    }
}
