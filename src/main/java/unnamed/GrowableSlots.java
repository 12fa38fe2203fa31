/*
 * Index-addressed slots where reads past the end return null. A write past the end copies the
 * slots into a larger array and publishes it through the volatile field; writes within range
 * update the current array in place.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

/** Minimal growable slot array (AtomicReferenceArray grown by recreation). */
public final class GrowableSlots {
    private volatile AtomicReferenceArray<Object> slots;
    public GrowableSlots(int initial) {
        slots = new AtomicReferenceArray<>(initial);
    }
    public final int size() { return slots.length(); }
    public final Object get(int i) {
        AtomicReferenceArray<Object> local = slots;
        return (i < local.length()) ? local.get(i) : null;
    }
    public final void put(int i, Object v) {
        AtomicReferenceArray<Object> local = slots;
        if (i < local.length()) {
            local.set(i, v);
            return;
        }
        // Grows to at least double the length; for example, length 4 with a write at index 9 gives
        // 10, and a write at index 5 gives 8.
        int newLen = Math.max(i + 1, local.length() * 2);
        AtomicReferenceArray<Object> grown = new AtomicReferenceArray<>(newLen);
        for (int j = 0; j < local.length(); j++) grown.set(j, local.get(j));
        grown.set(i, v);
        slots = grown;
    }
}
