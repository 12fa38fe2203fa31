/*
 * Final subclass of SizedBase that passes its int straight to the base constructor.
 */
package unnamed;

public final class SizedWrapper extends SizedBase {
    public SizedWrapper(int i) {
        super(i);
    }
}
