package unnamed;

import com.ironsource.Ha;
import com.ironsource.Ka;

/**
 * Runnable that passes its stored target and argument to one of two static Ka methods, chosen by
 * index.
 */
public final class IndexedTask implements Runnable {
    public final Ka target;
    public final Ha argument;
    /**
     * Selects the call: 0 picks Ka.l, and any other value, negative included, picks Ka.r.
     */
    public final int index;

    public IndexedTask(Ka ka, Ha ha, int i) {
        this.index = i;
        this.target = ka;
        this.argument = ha;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.index) {
            case 0:
                Ka.l(this.target, this.argument);
                return;
            default:
                // For example, an index of 1 or -3 lands here.
                Ka.r(this.target, this.argument);
                return;
        }
    }
}
