/*
 * A lock-free ring buffer whose whole position state sits in one long, changed only by
 * compare-and-swap. Adders reserve a slot by moving the tail, then write the element into it;
 * removers move the head, then clear the slot. When a ring fills up, or an adder cannot wait for a
 * slot to clear, the ring freezes. Copy then builds one shared ring of twice the size that keeps
 * the same absolute indices, and callers that get ADD_FROZEN or REMOVE_FROZEN retry on that copy.
 * Adders that reserved a slot before a copy finish by filling the Placeholder left in the copy.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * One fixed-size ring of a lock-free task queue. Head and tail indices, the frozen bit and the
 * closed bit share one long; a full or frozen ring is copied into a ring of twice the size
 * ({@link #copy}), and the owner swaps that copy in.
 */
public final class QueueNode {
    /**
     * addLast returns one of these three codes; ADD_FROZEN tells the caller to go to copy() and
     * retry.
     */
    public static final int ADD_SUCCESS = 0;
    public static final int ADD_FROZEN = 1;
    public static final int ADD_CLOSED = 2;
    /**
     * Head and tail are counted modulo 2^30, not modulo capacity; a slot is found by index & mask.
     */
    public static final int MAX_CAPACITY_MASK = (1 << 30) - 1;
    /**
     * Bit layout of state: head in bits 0–29, tail in bits 30–59, frozen at bit 60, closed at bit
     * 61.
     */
    public static final long HEAD_MASK = MAX_CAPACITY_MASK;
    public static final long TAIL_MASK = (long) MAX_CAPACITY_MASK << 30;
    public static final long FROZEN_MASK = 1L << 60;
    public static final long CLOSED_MASK = 1L << 61;
    /**
     * Multi-consumer adders spin on an uncleared slot only in rings at least this large; smaller
     * rings freeze and grow instead.
     */
    public static final int MIN_ADD_SPIN_CAPACITY = 1024;
    /** Returned by removeFirst when the ring is frozen and the caller must move to the copy. */
    public static final Object REMOVE_FROZEN = new Object() {
        @Override
        public String toString() {
            return "REMOVE_FROZEN";
        }
    };
    /**
     * Offsets for the Unsafe CAS calls; they are looked up by the field names "state" and "next",
     * so renaming either field makes class loading fail with ExceptionInInitializerError.
     */
    public static final long STATE_OFFSET;
    public static final long NEXT_OFFSET;

    static {
        try {
            STATE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(QueueNode.class.getDeclaredField("state"));
            NEXT_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(QueueNode.class.getDeclaredField("next"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final int capacity;
    private final boolean singleConsumer;
    private final int mask;
    private final AtomicReferenceArray<Object> array;
    private volatile long state;
    private volatile QueueNode next;

    /** Marks a slot whose adder reserved it but had not written its element when the ring was copied. */
    private static final class Placeholder {
        /**
         * Absolute (unmasked) index of the reserved slot, so fillPlaceholder only replaces the
         * placeholder of its own reservation.
         */
        final int index;

        Placeholder(int index) {
            this.index = index;
        }
    }

    public QueueNode(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.mask = capacity - 1;
        this.array = new AtomicReferenceArray<>(capacity);
        // Capacity must be a power of two (capacity & mask is then 0) and its mask must fit the
        // 30-bit index field, e.g. 1024 passes and 1000 throws.
        if (mask > MAX_CAPACITY_MASK || (capacity & mask) != 0) {
            throw new IllegalStateException("Check failed.");
        }
    }

    private boolean casState(long expect, long update) {
        return UnsafeAccess.UNSAFE.compareAndSwapLong(this, STATE_OFFSET, expect, update);
    }

    private static int head(long state) {
        return (int) (state & HEAD_MASK);
    }

    private static int tail(long state) {
        return (int) ((state & TAIL_MASK) >> 30);
    }

    /**
     * newHead must already fit in 30 bits; callers mask it with MAX_CAPACITY_MASK before calling.
     */
    private static long updateHead(long state, int newHead) {
        return (state & ~HEAD_MASK) | newHead;
    }

    private static long updateTail(long state, int newTail) {
        return (state & ~TAIL_MASK) | ((long) newTail << 30);
    }

    /** Marks the ring closed: true when it is (or was already) closed, false when it is frozen. */
    public boolean close() {
        // Retries only when the CAS loses to a concurrent change; a frozen ring cannot be closed,
        // so the caller moves on to the copy.
        while (true) {
            long s = state;
            if ((s & CLOSED_MASK) != 0L) {
                return true;
            }
            if ((s & FROZEN_MASK) != 0L) {
                return false;
            }
            if (casState(s, s | CLOSED_MASK)) {
                return true;
            }
        }
    }

    /** Adds at the tail: ADD_SUCCESS, ADD_FROZEN (move to the copy and retry) or ADD_CLOSED. */
    public int addLast(Object element) {
        while (true) {
            long s = state;
            // Closed takes precedence over frozen when both bits are set.
            if ((s & (FROZEN_MASK | CLOSED_MASK)) != 0L) {
                return (s & CLOSED_MASK) != 0L ? ADD_CLOSED : ADD_FROZEN;
            }
            int head = head(s);
            int tail = tail(s);
            // Reports full when tail is two slots behind head, so a ring holds at most capacity -
            // 2 elements before it must grow.
            if (((tail + 2) & mask) == (head & mask)) {
                return ADD_FROZEN;
            }
            // With several consumers a remover clears its slot only after moving the head, so the
            // tail slot can still hold an old element here.
            if (!singleConsumer && array.get(tail & mask) != null) {
                // Example: with capacity 2048 and 100 elements queued, the adder spins until the
                // slot clears; with more than 1024 queued, or any ring smaller than 1024, it
                // freezes instead.
                if (capacity < MIN_ADD_SPIN_CAPACITY || ((tail - head) & MAX_CAPACITY_MASK) > capacity >> 1) {
                    return ADD_FROZEN;
                }
                continue;
            }
            int newTail = (tail + 1) & MAX_CAPACITY_MASK;
            // Winning this CAS reserves slot tail for this adder alone; the element is written
            // only after it.
            if (casState(s, updateTail(s, newTail))) {
                array.set(tail & mask, element);
                // A copy made between the reservation and the write holds a placeholder: fill it.
                QueueNode cur = this;
                // If a copy was made in between, each ring in the chain may hold a Placeholder for
                // this index; the walk stops at the first copy whose slot no longer matches.
                while ((cur.state & FROZEN_MASK) != 0L) {
                    cur = cur.copy().fillPlaceholder(tail, element);
                    if (cur == null) {
                        break;
                    }
                }
                return ADD_SUCCESS;
            }
        }
    }

    /**
     * Returns this ring when its slot held this index's Placeholder and now holds the element, or
     * null when there was nothing to fill.
     */
    private QueueNode fillPlaceholder(int index, Object element) {
        Object old = array.get(index & mask);
        if (old instanceof Placeholder && ((Placeholder) old).index == index) {
            array.set(index & mask, element);
            return this;
        }
        return null;
    }

    /** Removes the head element: the element, null when empty, or REMOVE_FROZEN. */
    public Object removeFirst() {
        // Unlike addLast, a closed ring can still be drained; only the frozen bit stops removal.
        while (true) {
            long s = state;
            if ((s & FROZEN_MASK) != 0L) {
                return REMOVE_FROZEN;
            }
            int head = head(s);
            int tail = tail(s);
            // Equal masked head and tail means the ring is empty.
            if ((tail & mask) == (head & mask)) {
                return null;
            }
            Object element = array.get(head & mask);
            // A null slot inside [head, tail) was reserved by an adder that has not written yet: a
            // single consumer reports empty, several consumers spin.
            if (element == null) {
                if (singleConsumer) {
                    return null;
                }
                continue;
            }
            // The adder of this slot has not filled the copy yet, so nothing is ready to remove.
            if (element instanceof Placeholder) {
                return null;
            }
            int newHead = (head + 1) & MAX_CAPACITY_MASK;
            if (casState(s, updateHead(s, newHead))) {
                // The slot is cleared only after the head has moved, which is why multi-consumer
                // adders can meet a non-null tail slot.
                array.set(head & mask, null);
                return element;
            }
            // With several consumers a lost CAS means another remover may have taken the element,
            // so the whole attempt restarts.
            if (!singleConsumer) {
                continue;
            }
            // A single consumer already owns this element; the CAS was lost only to an adder or a
            // freeze, so the head is advanced in whichever ring is current, following copies until
            // one accepts it.
            QueueNode cur = this;
            while (true) {
                cur = cur.removeSlowPath(head, newHead);
                if (cur == null) {
                    return element;
                }
            }
        }
    }

    /**
     * Returns null once the head is moved in this ring, or the copy when it is frozen so the
     * caller repeats the move there.
     */
    private QueueNode removeSlowPath(int oldHead, int newHead) {
        while (true) {
            long s = state;
            if ((s & FROZEN_MASK) != 0L) {
                return copy();
            }
            if (casState(s, updateHead(s, newHead))) {
                array.set(head(s) & mask, null);
                return null;
            }
        }
    }

    /** Freezes this ring and returns its copy of twice the size, made once. */
    public QueueNode copy() {
        // First the frozen bit is set, or found already set, so that no add or remove can change
        // head and tail while the copy is made.
        long s;
        while (true) {
            s = state;
            if ((s & FROZEN_MASK) != 0L) {
                break;
            }
            long frozen = s | FROZEN_MASK;
            if (casState(s, frozen)) {
                s = frozen;
                break;
            }
        }
        // Several threads may each allocate a copy, but only the first CAS on next wins; the
        // others discard theirs and return the winner, so every caller shares one copy.
        while (true) {
            QueueNode n = next;
            if (n != null) {
                return n;
            }
            UnsafeAccess.UNSAFE.compareAndSwapObject(this, NEXT_OFFSET, null, allocateNextCopy(s));
        }
    }

    /**
     * Elements keep their absolute indices, so the head and tail saved in s stay valid in the
     * larger ring.
     */
    private QueueNode allocateNextCopy(long s) {
        QueueNode copy = new QueueNode(capacity * 2, singleConsumer);
        int head = head(s);
        int tail = tail(s);
        int index = head;
        // Example: capacity 4, head 5, tail 7: slots 5 and 6 of the old ring (masked 1 and 2) go
        // to slots 5 and 6 of the 8-slot copy.
        while ((index & mask) != (tail & mask)) {
            Object value = array.get(index & mask);
            // A null slot belongs to an adder that has reserved but not written; it gets a
            // Placeholder that the adder fills after its write.
            copy.array.set(index & copy.mask, value != null ? value : new Placeholder(index));
            index++;
        }
        // The copy starts unfrozen with the same head and tail; a closed bit set before the freeze
        // is carried over.
        copy.state = s & ~FROZEN_MASK;
        return copy;
    }
}
