package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** A thread-safe count. */
public final class Counter {
    private final AtomicInteger count = new AtomicInteger();

    public int increment() {
        return count.incrementAndGet();
    }

    public int get() {
        return count.get();
    }
}
