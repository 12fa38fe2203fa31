package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag {
    public final AtomicBoolean a;

    public AtomicFlag() {
        a = new AtomicBoolean(false);
    }

    public AtomicFlag(boolean z) {
        a = new AtomicBoolean(z);
    }
}
