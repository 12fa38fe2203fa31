/*
 * Adapter that forwards each a(Xb) callback to a static handler chosen by type. A type of 0 casts
 * target to e and calls e.c, and any other value casts it to fc and calls fc.b.
 */
package unnamed;

import com.ironsource.Xb;

public final class DelegatingCallback implements com.ironsource.sdk.controller.l.b {
    public final int type;
    public final Object target;

    public DelegatingCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void a(Xb xb) {
        switch (this.type) {
            case 0:
                com.ironsource.sdk.controller.e.c((com.ironsource.sdk.controller.e) this.target, xb);
                break;
            default:
                com.ironsource.fc.b((com.ironsource.fc) this.target, xb);
                break;
        }
    }
}
