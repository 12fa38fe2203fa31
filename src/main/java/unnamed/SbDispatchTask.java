/*
 * Runnable that passes its stored flag to one static method on sb, chosen by type: 0 calls d, 1
 * calls f and any other value calls g.
 */
package unnamed;

public final class SbDispatchTask implements Runnable {
    public final int type;
    public final com.ironsource.sb target;
    public final boolean flag;

    /**
     * The parameter order (target, flag, type) differs from the field order.
     */
    public SbDispatchTask(com.ironsource.sb sbVar, boolean z, int i) {
        this.type = i;
        this.target = sbVar;
        this.flag = z;
    }

    @Override
    public final void run() {
        int i = this.type;
        boolean z = this.flag;
        com.ironsource.sb sbVar = this.target;
        switch (i) {
            case 0:
                com.ironsource.sb.d(sbVar, z);
                break;
            case 1:
                com.ironsource.sb.f(sbVar, z);
                break;
            default:
                com.ironsource.sb.g(sbVar, z);
                break;
        }
    }
}
