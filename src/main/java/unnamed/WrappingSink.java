/*
 * Sink with two modes chosen by kind. Kind 0 forwards each call to another WrappingSink under a
 * TimeoutWatchdog. Any other kind copies bytes straight into an OutputStream, checking an
 * IoTimeout between segments. In kind 0, target is the watchdog and delegate is the inner sink;
 * otherwise target is the stream and delegate is the timeout. Every forwarded close, flush or
 * write is bracketed by enter and exit on the watchdog. When exit reports the deadline has passed,
 * the outcome becomes the watchdog's timeout exception. Checked exceptions escape through
 * sneakyThrow, since these methods declare none.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class WrappingSink implements OkioSink {
    /**
     * Kind 0: the inner WrappingSink. Otherwise: the IoTimeout polled before each chunk is
     * written.
     */
    public final Object delegate;
    public final int kind;
    /**
     * Kind 0: the TimeoutWatchdog. Otherwise: the OutputStream that receives the bytes.
     */
    public final Object target;

    public WrappingSink(int kind, Object target, Object delegate) {
        this.kind = kind;
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public final void close() {
        try {
            int kind = this.kind;
            Object target = this.target;
            switch (kind) {
                case 0:
                    TimeoutWatchdog watchdog = (TimeoutWatchdog) target;
                    WrappingSink wrappingSink = (WrappingSink) this.delegate;
                    // enter arms the watchdog before the inner call, and every path below reaches
                    // exit to disarm it.
                    watchdog.enter();
                    try {
                        try {
                            // Keeps the IOException handler valid; the delegate may throw it undeclared.
                            if (false) {
                                throw (IOException) null;
                            }
                            wrappingSink.close();
                        } catch (IOException e) {
                            // If exit reports the deadline has passed, the IOException becomes the
                            // cause of the timeout exception; otherwise it is rethrown unchanged.
                            throw watchdog.exit() ? watchdog.newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        watchdog.exit();
                        throw e;
                    }
                    // A call that returned normally but after the deadline still fails, with a
                    // timeout exception that has no cause.
                    if (watchdog.exit()) {
                        throw watchdog.newTimeoutException(null);
                    }
                    return;
                // Other kinds close the OutputStream directly, without a watchdog.
                default:
                    ((OutputStream) target).close();
                    return;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves this method unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void flush() {
        try {
            int kind = this.kind;
            Object target = this.target;
            switch (kind) {
                case 0:
                    TimeoutWatchdog watchdog = (TimeoutWatchdog) target;
                    WrappingSink wrappingSink = (WrappingSink) this.delegate;
                    // Same bracketing as close, so a slow flush is reported as a timeout.
                    watchdog.enter();
                    try {
                        try {
                            // Keeps the IOException handler valid; the delegate may throw it undeclared.
                            if (false) {
                                throw (IOException) null;
                            }
                            wrappingSink.flush();
                        } catch (IOException e) {
                            throw watchdog.exit() ? watchdog.newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        watchdog.exit();
                        throw e;
                    }
                    if (watchdog.exit()) {
                        throw watchdog.newTimeoutException(null);
                    }
                    return;
                default:
                    ((OutputStream) target).flush();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void write(SegmentBuffer source, long byteCount) {
        try {
            SegmentBuffer buffer = source;
            int kind = this.kind;
            Object target = this.target;
            Object delegate = this.delegate;
            // Throws NullPointerException at once on a null source.
            buffer.getClass();
            switch (kind) {
                case 0:
                    // Checks byteCount against the buffer's size, with offset 0, before any byte
                    // moves.
                    Arguments.checkOffsetAndCount(buffer.size, 0L, byteCount);
                    while (true) {
                        if (byteCount <= 0) {
                            return;
                        }
                        BufferSegment bufferSegment = buffer.head;
                        bufferSegment.getClass();
                        // Take whole segments until at least 64 KiB or the rest of the count is reached.
                        long toWrite = 0;
                        // Example with 8192-byte segments and byteCount 100000: after eight
                        // segments toWrite is 65536 and the loop stops, so 65536 bytes go out in
                        // one watchdog window and 34464 remain for the next pass. With byteCount
                        // 5000, the first segment already exceeds the count, so toWrite is clipped
                        // to 5000.
                        while (true) {
                            if (toWrite >= 65536) {
                                break;
                            }
                            // Readable bytes in a segment run from pos up to limit.
                            toWrite += (long) (bufferSegment.limit - bufferSegment.pos);
                            if (toWrite >= byteCount) {
                                toWrite = byteCount;
                                break;
                            }
                            bufferSegment = bufferSegment.next;
                            // Throws if the chain ends before byteCount is covered.
                            bufferSegment.getClass();
                        }
                        TimeoutWatchdog watchdog = (TimeoutWatchdog) target;
                        WrappingSink wrappingSink = (WrappingSink) delegate;
                        watchdog.enter();
                        try {
                            try {
                                // Keeps the IOException handler valid; the delegate may throw it undeclared.
                                if (false) {
                                    throw (IOException) null;
                                }
                                // The outer loop rereads buffer.head on each pass because the
                                // inner write removes the bytes it sends from the buffer, as the
                                // stream branch below does.
                                wrappingSink.write(buffer, toWrite);
                            } catch (IOException e) {
                                throw watchdog.exit() ? watchdog.newTimeoutException(e) : e;
                            }
                        } catch (Throwable e) {
                            watchdog.exit();
                            throw e;
                        }
                        if (watchdog.exit()) {
                            throw watchdog.newTimeoutException(null);
                        }
                        byteCount -= toWrite;
                    }
                default:
                    Arguments.checkOffsetAndCount(buffer.size, 0L, byteCount);
                    while (true) {
                        IoTimeout timeout = (IoTimeout) delegate;
                        if (byteCount > 0) {
                            // The deadline is checked before each segment, so a reached timeout
                            // stops the copy between chunks.
                            timeout.throwIfReached();
                            BufferSegment bufferSegment2 = buffer.head;
                            bufferSegment2.getClass();
                            // Writes at most the rest of the head segment. For example, 3000
                            // readable bytes with byteCount 10000 writes 3000 and leaves 7000 for
                            // later passes.
                            int count = (int) Math.min(byteCount, (long) (bufferSegment2.limit - bufferSegment2.pos));
                            ((OutputStream) target).write(bufferSegment2.data, bufferSegment2.pos, count);
                            // pos, byteCount and buffer.size advance together, so the buffer stays
                            // consistent if a later write throws.
                            int newPos = bufferSegment2.pos + count;
                            bufferSegment2.pos = newPos;
                            long written = (long) count;
                            byteCount -= written;
                            buffer.size -= written;
                            // A drained segment is unlinked from the head and handed to the
                            // recycler; a partly used one stays for the next call.
                            if (newPos == bufferSegment2.limit) {
                                buffer.head = bufferSegment2.pop();
                                SegmentRecycler.recycle(bufferSegment2);
                            }
                        } else {
                            return;
                        }
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IoTimeout timeout() {
        switch (this.kind) {
            case 0:
                return (TimeoutWatchdog) this.target;
            default:
                return (IoTimeout) this.delegate;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("AsyncTimeout.sink(");
                sb.append((WrappingSink) this.delegate);
                sb.append(")");
                return sb.toString();
            default:
                StringBuilder sb2 = new StringBuilder("sink(");
                sb2.append((OutputStream) this.target);
                sb2.append(")");
                return sb2.toString();
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast does nothing at run time, so the original throwable is
        // thrown as it is. Callers see T as unchecked, and the return type only lets them write
        // throw.
        throw (T) thrown;
    }
}
