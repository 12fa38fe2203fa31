/*
 * Immutable pairing of an int code with a label; both constructors set the same fields in either
 * argument order.
 */
package unnamed;

public final class CodeLabel {
    public final int code;
    public final String label;

    public CodeLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public CodeLabel(String label, int code) {
        this.label = label;
        this.code = code;
    }
    public boolean isZero() { return this.code == 0; }
}
