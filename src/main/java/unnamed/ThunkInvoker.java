/*
 * Deferred call whose invoke() picks one of three computations by its kind code and uses the three
 * stored objects as operands. Kinds 0 and 1 resolve a Request2 against a CodecRegistry, kind 0
 * only when the request is enabled and null otherwise. Any other kind builds a result from a
 * FilterKey's controller, a Source2's items and an Environment2's configured mode.
 */
package unnamed;

import java.util.List;

public final class ThunkInvoker extends BaseLambda implements Thunk {
    public final int kind;
    public final Object subject;
    public final Object argument;
    public final Object context;

    @Override // unnamed.Thunk
    public final Object invoke() {
        Object v;
        int i = this.kind;
        Object obj = this.subject;
        Object obj2 = this.context;
        Object obj3 = this.argument;
        // Each kind expects particular types in subject, argument and context; a mismatch throws
        // ClassCastException when invoke runs, not at construction.
        switch (i) {
            case 0:
                if (((Request2) obj).isEnabled()) {
                    ((CodecRegistry) obj3).getClass();
                    v = RequestHelper.resolve((Request2) obj, (CodecRegistry) obj3);
                    break;
                } else {
                    v = null;
                    break;
                }
            case 1:
                ((CodecRegistry) obj3).getClass();
                v = RequestHelper.resolve((Request2) obj, (CodecRegistry) obj3);
                break;
            default:
                BaseController baseController = ((FilterKey) obj).controller;
                // getClass() here makes a null controller fail with NullPointerException before
                // the source is read.
                baseController.getClass();
                List cm = ((Source2) obj3).items();
                Environment2 layout = (Environment2) obj2;
                v = baseController.create(layout.config.mode, cm);
                break;
        }
        return v;
    }

    public ThunkInvoker(int i, Object obj, Object obj2, Object obj3) {
        super(0);
        this.kind = i;
        this.subject = obj;
        this.argument = obj2;
        this.context = obj3;
    }
}
