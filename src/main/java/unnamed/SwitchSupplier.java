/*
 * Function0 whose invoke returns a value picked by index. Index 5 returns the current time in
 * milliseconds as a Long. The other cases call static suppliers, and any index outside 0 to 6
 * falls to x1.b. Nothing is cached, so each invoke calls again.
 */
package unnamed;

import com.ironsource.Y7;

public final class SwitchSupplier implements kotlin.jvm.functions.Function0 {
    public final int index;

    public SwitchSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return Y7.h();
            case 1:
                return Y7.i();
            case 2:
                return com.ironsource.k3.e();
            case 3:
                return com.ironsource.k3.d();
            case 4:
                return com.ironsource.ke.c();
            case 5:
                return Long.valueOf(System.currentTimeMillis());
            case 6:
                return com.ironsource.ve.d();
            default:
                return com.ironsource.x1.b();
        }
    }
}
