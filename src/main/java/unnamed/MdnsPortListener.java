/*
 * Receives the ADB daemon address and port found through mDNS and passes them on according to
 * kind. Kinds 0 to 2 hand the AtomicReference, AtomicInteger and CountDownLatch held in the three
 * fields to AbsAdbConnectionManager.c, a or b. Any other kind treats the fields as a lock object,
 * a one-element InetAddress array and a one-element int array. A thread waiting on that lock reads
 * the two arrays after it is notified.
 */
package unnamed;

import io.github.muntashirakon.adb.AbsAdbConnectionManager;
import io.github.muntashirakon.adb.android.AdbMdns;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class MdnsPortListener implements AdbMdns.OnAdbDaemonDiscoveredListener {
    public final int kind;
    /**
     * Its type depends on kind: an AtomicReference for kinds 0 to 2, and the lock object
     * otherwise.
     */
    public final Object target;
    public final Serializable holder;
    public final Object latch;

    public MdnsPortListener(Object target, Serializable holder, Object latch, int kind) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
        this.latch = latch;
    }

    @Override
    public final void onPortChanged(InetAddress address, int port) {
        switch (kind) {
            case 0:
                AbsAdbConnectionManager.c((AtomicReference) this.target, (AtomicInteger) this.holder, (CountDownLatch) this.latch, address, port);
                return;
            case 1:
                AbsAdbConnectionManager.a((AtomicReference) this.target, (AtomicInteger) this.holder, (CountDownLatch) this.latch, address, port);
                return;
            case 2:
                AbsAdbConnectionManager.b((AtomicReference) this.target, (AtomicInteger) this.holder, (CountDownLatch) this.latch, address, port);
                return;
            default:
                // Stores the discovered address and port and wakes up waiting threads
                Object lock = this.target;
                InetAddress[] holder = (InetAddress[]) this.holder;
                int[] port2 = (int[]) this.latch;
                synchronized (lock) {
                    // A port of zero or less is ignored and no waiter is woken, so waiters keep
                    // blocking until a positive port arrives.
                    if (port > 0) {
                        holder[0] = address;
                        port2[0] = port;
                        ((Object) lock).notifyAll();
                    }
                }
        }
    }
}
