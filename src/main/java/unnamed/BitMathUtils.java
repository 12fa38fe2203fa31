/*
 * Guards that throw an unchecked exception with a readable message when an index, range, argument
 * or state check fails, plus one bit-swap helper.
 */
package unnamed;

/**
 * Static index checks for lists and arrays.
 */
public final class BitMathUtils {
    private BitMathUtils() {}

    /** Returns index when 0 <= index < size, else throws IndexOutOfBoundsException. */
    public static int checkElementIndex(int index, int size) {
        // Both ends are tested at once, and the message then names the side that failed, so index
        // 5 with size 5 reads must be less than size (5).
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(index < 0
                    ? "index (" + index + ") must not be negative"
                    : "index (" + index + ") must be less than size (" + size + ")");
        }
        return index;
    }

    /** Throws unless 0 <= start <= end <= size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            // Messages are chosen in order: start outside 0..size first, then end outside it, else
            // end before start; e.g. start 2, end 1, size 5 gets the third message.
            if (start < 0 || start > size) {
                message = "start index (" + start + ") must be between 0 and size (" + size + ")";
            } else if (end < 0 || end > size) {
                message = "end index (" + end + ") must be between 0 and size (" + size + ")";
            } else {
                message = "end index (" + end + ") must not be less than start index (" + start + ")";
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /** Throws IllegalArgumentException when the expression is false. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws IllegalArgumentException when the condition is false. */
    public static void checkCondition(boolean condition) {
        checkArgument(condition);
    }

    /** Throws IllegalStateException when the expression is false. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Delta swap: exchanges the bits of value under mask with the bits shift places above them. */
    public static long swapBits(int shift, long value, long mask) {
        // t holds, under mask, the XOR of each bit pair; XORing t and t shifted up into value
        // flips both bits of every differing pair. E.g. shift 4, value 0xAB, mask 0x0F gives t
        // 0x01 and result 0xBA.
        long t = (value ^ (value >>> shift)) & mask;
        return value ^ t ^ (t << shift);
    }
}
