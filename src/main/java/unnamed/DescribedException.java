/*
 * Checked exception whose message is the text, a space, then the status.
 */
package unnamed;

public final class DescribedException extends Exception {
    public DescribedException(final String str, final ResultStatus statusObject) {
        super(str + " " + statusObject);
    }
}
