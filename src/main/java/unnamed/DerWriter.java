/*
 * A writer whose single and array writes both take each element's copyForWrite and write it to
 * this writer with the flag true.
 */
package unnamed;

import java.io.OutputStream;

/** ASN.1 writer that encodes each value in its DER form. */
public class DerWriter extends MultiRoleHolder {
    public DerWriter(OutputStream out, int kind) {
        super(out, kind);
    }

    @Override
    public void writeMessage(PrimitiveValue element) {
        element.copyForWrite().writeTo(this, true);
    }

    @Override
    public void writeMessages(PrimitiveValue[] elements) {
        // Elements are written in array order, one copy each.
        for (PrimitiveValue element : elements) {
            element.copyForWrite().writeTo(this, true);
        }
    }
}
