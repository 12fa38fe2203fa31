/*
 * Holds static array helpers; copyInto moves a byte range between two arrays.
 */
package unnamed;

/** Static array helpers. */
public final class ArrayHelper {
    private ArrayHelper() {
    }

    /** Copies source[startIndex, endIndex) into destination at destinationOffset. */
    public static void copyInto(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        // The length is endIndex - startIndex, so 2..5 copies 3 bytes; a negative length or an
        // out-of-range index makes arraycopy throw.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }
}
