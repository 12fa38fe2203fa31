/*
 * Holds only the immutable code that results are compared by.
 */
package unnamed;

/** Base of task results; the code orders results (a failure has Integer.MAX_VALUE). */
public abstract class ResultBase {
    public final int code;

    public ResultBase(int code) {
        this.code = code;
    }
}
