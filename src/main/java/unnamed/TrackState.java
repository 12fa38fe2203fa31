/*
 * Mutable state holding four float bounds, a text size, a flip flag, a mode and a 4x2 int matrix.
 * copy() produces an independent duplicate that shares no matrix rows with the source.
 */
package unnamed;

import java.lang.reflect.Array;

public final class TrackState {
    public static final int[][] EMPTY;
    public float bottom;
    public float left;
    public float right;
    public float top;
    public int textSize;
    public final int[][] matrix;
    public boolean flipped;
    public int mode;

    static {
        EMPTY = new int[4][2];
    }

    public TrackState() {
        // The default text size is 0x38, which is 56.
        this.textSize = 0x38;
        this.flipped = false;
        this.mode = 0;
        // Each instance gets its own copy of EMPTY, so writing to one instance's matrix never
        // changes EMPTY or any other instance.
        this.matrix = copyMatrix(TrackState.EMPTY);
    }

    public static int[][] copyMatrix(int[][] array) {
        // The input must have at least four rows of at least two ints each; shorter input throws.
        final int[][] array2 = (int[][])Array.newInstance(Integer.TYPE, new int[] { 4, 2 });
        for (int i = 0; i < 4; ++i) {
            System.arraycopy(array[i], 0, array2[i], 0, 2);
        }
        return array2;
    }

    public final TrackState copy() {
        final TrackState trackState = new TrackState();
        trackState.left = this.left;
        trackState.top = this.top;
        trackState.right = this.right;
        trackState.bottom = this.bottom;
        trackState.flipped = this.flipped;
        trackState.textSize = this.textSize;
        trackState.mode = this.mode;
        for (int i = 0; i < 4; ++i) {
            // The rows are copied value by value rather than by reference, so later edits to
            // either matrix stay separate.
            System.arraycopy(this.matrix[i], 0, trackState.matrix[i], 0, 2);
        }
        return trackState;
    }
}
