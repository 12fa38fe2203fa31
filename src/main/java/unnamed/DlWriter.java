/*
 * An ASN.1 output writer that freezes each value and then writes it, always passing true as the
 * second argument of writeTo.
 */
package unnamed;

import java.io.OutputStream;

/** ASN.1 writer that encodes each value in its definite-length form. */
public class DlWriter extends MultiRoleHolder {
    public DlWriter(OutputStream out, int kind) {
        super(out, kind);
    }

    @Override
    public void writeMessage(PrimitiveValue element) {
        element.freeze().writeTo(this, true);
    }

    @Override
    public void writeMessages(PrimitiveValue[] elements) {
        // Elements are written one after another in array order; an empty array writes nothing.
        for (PrimitiveValue element : elements) {
            element.freeze().writeTo(this, true);
        }
    }
}
