/*
 * A task queue that keeps its current QueueNode in one field and replaces that node atomically
 * with Unsafe compare-and-swap. offer, poll and close each read the current node and try the
 * operation on it; when the node cannot serve the call, they install node.copy() and retry on
 * whatever node is current. Losing the swap to a thread that already installed a replacement is
 * harmless, because the loop rereads the field.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public class LockFreeTaskQueue {
    /**
     * Read and swapped only through Unsafe at CURRENT_OFFSET, so its name must match the one
     * looked up in the static block.
     */
    private volatile Object _cur$volatile = new QueueNode(8, false);
    public static final long CURRENT_OFFSET;

    public final boolean offer(Runnable element) {
        while (true) {
            QueueNode queueNode = (QueueNode)UnsafeAccess.UNSAFE.getObjectVolatile(this, CURRENT_OFFSET);
            int i = queueNode.addLast(element);
            // Result 0 means the element went in, 2 ends with false, 1 triggers the copy-and-swap,
            // and any other value just retries.
            if (i == 0) {
                return true;
            }
            if (i == 1) {
                QueueNode nextNode = queueNode.copy();
                do {
                    Unsafe ua = UnsafeAccess.UNSAFE;
                    if (ua.compareAndSwapObject(this, CURRENT_OFFSET, queueNode, nextNode)) {
                        break;
                    }
                } while (UnsafeAccess.UNSAFE.getObjectVolatile(this, CURRENT_OFFSET) == queueNode);
            } else if (i == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            QueueNode queueNode = (QueueNode)UnsafeAccess.UNSAFE.getObjectVolatile(this, CURRENT_OFFSET);
            if (queueNode.close()) {
                break;
            }
            QueueNode newNode = queueNode.copy();
            do {
                Unsafe ua = UnsafeAccess.UNSAFE;
                if (ua.compareAndSwapObject(this, CURRENT_OFFSET, queueNode, newNode)) {
                    break;
                }
            } while(UnsafeAccess.UNSAFE.getObjectVolatile(this, CURRENT_OFFSET) == queueNode);
        }
    }

    public final int size() {
        QueueNode head = (QueueNode) UnsafeAccess.UNSAFE.getObjectVolatile(this, CURRENT_OFFSET);
        long curState = UnsafeAccess.UNSAFE.getLongVolatile(head, QueueNode.STATE_OFFSET);
        // The state packs two 30-bit indices; the size is their difference
        return 0x3fffffff & (int) ((curState & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & curState);
    }

    public final Object poll() {
        while (true) {
            QueueNode queueNode = (QueueNode)UnsafeAccess.UNSAFE.getObjectVolatile(this, CURRENT_OFFSET);
            Object result = queueNode.removeFirst();
            // REMOVE_FROZEN is never returned to the caller; any other result of removeFirst is
            // passed straight through.
            if (result != QueueNode.REMOVE_FROZEN) {
                return result;
            }

            QueueNode newNode = queueNode.copy();
            do {
                Unsafe ua = UnsafeAccess.UNSAFE;
                if (ua.compareAndSwapObject(this, CURRENT_OFFSET, queueNode, newNode)) {
                    break;
                }
            } while (UnsafeAccess.UNSAFE.getObjectVolatile(this, CURRENT_OFFSET) == queueNode);
        }
    }

    static {
        Field field;
        try {
            field = LockFreeTaskQueue.class.getDeclaredField("_cur$volatile");
            CURRENT_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(field);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
