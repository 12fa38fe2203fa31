/*
 * Static helpers grouped by use: cryptographic parameter checks that rethrow checked exceptions
 * unchecked, little-endian and zlib byte helpers, lenient string formatting, span, status-bar and
 * window styling, memory readings from /proc/meminfo, a lock-free node chain walk, and coroutine
 * thread-context folds. foldIndex produces a state that checkFold later takes back for the same
 * context. memoryInfo pairs readMemInfo with memoryUsagePercent around a command run through
 * AccessManager. Shared mutable state is the cached theme read by getThemeMode and
 * applyLightStatusBar, the instant-app cache guarded by the class lock, and appLoggerLock, which
 * every log method holds while calling logInternal.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.proto.HashType;
import com.selderel.optimize.core.ZyCore;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

import sun.misc.Unsafe;

public abstract class AppUtils {
    /**
     * -1 means the theme has not been loaded yet; getThemeMode replaces it with 0 or 1.
     */
    public static volatile int cachedTheme = -1;

    public static final Marker closed = new Marker("CLOSED", 3);
    public static final Marker noThreadElements = new Marker("NO_THREAD_ELEMENTS", 3);
    public static final FoldOperation segmentFactory7 = new FoldOperation(7);
    public static final FoldOperation segmentFactory8 = new FoldOperation(8);
    public static final FoldOperation segmentFactory9 = new FoldOperation(9);
    public static final BytePool segmentFactory13 = new BytePool(13);
    public static final ActionHandler actionHandler = new ActionHandler(23);

    /**
     * Cache for isInstantApp2, valid only while appContext is the same application context object;
     * isInstantApp2 changes both only under the class lock.
     */
    public static Context appContext;
    public static Boolean instantApp;

    /**
     * Bridges a Task to a TaskFuture: the future keeps the task, and a TaskFutureListener built
     * around the future is registered on the task with InlineExecutor.INSTANCE.
     */
    public static TaskFuture asFuture(Task task) {
        TaskFuture future = new TaskFuture();
        // The task is set before the listener is added, because a task that has already completed
        // notifies a newly added listener.
        future.task = task;
        TaskFutureListener listener = new TaskFutureListener(future);
        task.addOnCompleteListener(InlineExecutor.INSTANCE, listener);
        return future;
    }

    /**
     * i is the key length in bytes, while the message reports bits; e.g. 24 fails with "invalid
     * key size 192".
     */
    public static void checkAesKeySize(int i) {
        try {
            if (i != 16 && i != 32) {
                throw new InvalidAlgorithmParameterException(String.format("invalid key size %d; only 128-bit and 256-bit AES keys are supported", new Object[]{Integer.valueOf(i * 8)}));
            }
        } catch (Throwable th) {
            // Catching Throwable and passing it to rethrowUnchecked lets the checked
            // InvalidAlgorithmParameterException leave a method that declares no checked
            // exceptions.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Replaces a span rather than stacking one: any span of obj's class at exactly start..end with
     * SPAN_EXCLUSIVE_EXCLUSIVE flags is removed before obj is set with those flags. Spans of that
     * class over other ranges or with other flags stay in place.
     */
    public static void setUniqueSpan(android.text.SpannableStringBuilder spannableStringBuilder, Object obj, int start, int end) {
        for (final Object existingSpan : spannableStringBuilder.getSpans(start, end, obj.getClass())) {
            final int existingStart = spannableStringBuilder.getSpanStart(existingSpan);
            final int existingEnd = spannableStringBuilder.getSpanEnd(existingSpan);
            final int existingFlags = spannableStringBuilder.getSpanFlags(existingSpan);

            if (existingStart == start && existingEnd == end && existingFlags == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                spannableStringBuilder.removeSpan(existingSpan);
            }
        }
        spannableStringBuilder.setSpan(obj, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Shared monitor for all log methods and for logInternal's walk of a cause chain.
     */
    public static final Object appLoggerLock = new Object();

    /**
     * logDebug, logInfo, logWarning and logError all take this same path; the level is not passed
     * on to logInternal.
     */
    public static void logDebug(String str) {
        synchronized (appLoggerLock) { logInternal(str, null); }
    }
    /**
     * Encodes s then endVoteValue little-endian into 6 bytes and compares them with block; e.g.
     * s=1 and value 2 give 01 00 02 00 00 00. A block of any other length never matches.
     */
    public static final boolean equalsShortInt(short s, int endVoteValue, byte[] block) {
        ByteBuffer allocate = ByteBuffer.allocate(6);
        byte[] array = allocate.order(ByteOrder.LITTLE_ENDIAN).putShort(s).putInt(endVoteValue).array();
        return Arrays.equals(array, block);
    }


    /**
     * Joins the arrays in argument order into one new array; passing no arrays gives an empty
     * array.
     */
    public static long[] concatLongArrays(long[]... jArr) {
        long j = 0;
        for(long[] jArr2 : jArr) {
            j += (long) jArr2.length;
        }
        int i = (int) j;
        // The total is summed in a long and compared with its int cast, so a total above
        // Integer.MAX_VALUE fails the condition, e.g. 2^31 elements cast to -2147483648.
        Checks.checkArgument(j == ((long) i), "the total number of elements (%s) in the arrays must fit in an int", j);
        long[] jArr3 = new long[i];
        int i2 = 0;
        for(long[] jArr4 : jArr) {
            int length = jArr4.length;
            System.arraycopy(jArr4, 0, jArr3, i2, length);
            i2 += length;
        }
        return jArr3;
    }

    /**
     * Keeps toString() failures from escaping: a throwing toString() is logged as a warning and
     * replaced by "<Class@hash threw ExceptionClass>", with hash the identity hash code in hex.
     */
    public static String lenientToString(Object obj) {
        if (obj == null) {
            return "null";
        }
        try {
            return obj.toString();
        } catch (Exception e) {
            String name = obj.getClass().getName();
            String hexString = Integer.toHexString(System.identityHashCode(obj));
            int nameLength = name.length();
            int hexLength = String.valueOf(hexString).length();
            String description = CommandBuilder.buildString(name, "@", new StringBuilder(nameLength + 1 + hexLength), hexString);
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(description), e);
            String name2 = e.getClass().getName();
            // The extra 8 covers "<" and " threw ", and the +1 below leaves room for ">".
            int length = description.length() + 8;
            StringBuilder sb2 = new StringBuilder(length + name2.length() + 1);
            CommandBuilder.appendAll(sb2, "<", description, " threw ", name2);
            return sb2.append(">").toString();
        }
    }

    public static void logInfo(String str) {
        synchronized (appLoggerLock) { logInternal(str, null); }
    }

    /**
     * Accepts only HashType values whose ordinal is 2, 3 or 4; the test is by enum position, so
     * reordering HashType changes which values pass.
     */
    public static void checkHashAlgorithm(HashType hashType) {
        try {
            int ordinal = hashType.ordinal();
            if (ordinal != 2 && ordinal != 3 && ordinal != 4) {
                throw new GeneralSecurityException("Unsupported hash: " + hashType.name());
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Reads a length-prefixed table of pairs from parsableByteArray into two parallel long arrays,
     * handed to PanelActions together with 29.
     */
    public static PanelActions readTable(l34 parsableByteArray) {
        parsableByteArray.E(1);
        int tableLength = parsableByteArray.M();
        long j = parsableByteArray.b + tableLength;
        // Slots are tableLength / 18, e.g. 40 gives 2 slots with 4 bytes left over; each pair
        // takes two d() values followed by E(2).
        int i = tableLength / 18;
        long[] jArr = new long[i];
        long[] jArr2 = new long[i];
        int i2 = 0;
        while (true) {
            if (i2 >= i) {
                break;
            }
            long d = parsableByteArray.d();
            // A -1 from d() ends the table early and trims both arrays to the pairs already read.
            if (d == -1) {
                jArr = Arrays.copyOf(jArr, i2);
                jArr2 = Arrays.copyOf(jArr2, i2);
                break;
            }
            jArr[i2] = d;
            jArr2[i2] = parsableByteArray.d();
            parsableByteArray.E(2);
            i2++;
        }
        // j was fixed before the loop, so this last E call gets j minus the current b, however
        // much the loop consumed.
        parsableByteArray.E((int) (j - parsableByteArray.b));
        return new PanelActions(29, jArr, jArr2);
    }

    /**
     * modulusSize is in bits. Below 2048 always fails; with FipsStatus enabled only 2048 and 3072
     * pass, so 4096 passes normally but fails in FIPS mode.
     */
    public static void checkRsaModulusSize(int modulusSize) {
        try {
            if (modulusSize < 2048) {
                throw new GeneralSecurityException(String.format("Modulus size is %d; only modulus size >= 2048-bit is supported", new Object[]{Integer.valueOf(modulusSize)}));
            }
            if (FipsStatus.isEnabled() && modulusSize != 2048 && modulusSize != 3072) {
                throw new GeneralSecurityException(String.format("Modulus size is %d; only modulus size of 2048- or 3072-bit is supported in FIPS mode.", new Object[]{Integer.valueOf(modulusSize)}));
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static void logWarning(String str) {
        synchronized (appLoggerLock) { logInternal(str, null); }
    }

    /**
     * Only the two WithThrowable variants hand over a throwable, which is the only case where
     * logInternal builds trace text.
     */
    public static void logWarningWithThrowable(String str, Throwable th) {
        synchronized (appLoggerLock) { logInternal(str, th); }
    }

    /**
     * Accepts only odd exponents above 65536: 65537 passes, 65535 is odd but too small, and 65538
     * is even. Failures are reported through SecurityErrors.raise.
     */
    public static void checkPublicExponent(BigInteger bigInteger) {
        if (bigInteger.testBit(0)) {
            if (bigInteger.compareTo(BigInteger.valueOf(65536)) <= 0) {
                SecurityErrors.raise("Public exponent must be greater than 65536.");
            }
        } else {
            SecurityErrors.raise("Public exponent must be odd.");
        }
    }

    public static void logError(String str) {
        synchronized (appLoggerLock) { logInternal(str, null); }
    }

    public static void logErrorWithThrowable(String str, Throwable th) {
        synchronized (appLoggerLock) { logInternal(str, th); }
    }

    public static void logInternal(String tag, Throwable throwable) {
        String stack;
        if (throwable != null) {
            // Java monitors are reentrant, so taking appLoggerLock again here is allowed while a
            // log method already holds it.
            synchronized (appLoggerLock) {
                Throwable current = throwable;
                while (true) {
                    if (current == null) {
                        // Reached only when no cause matched; the trace is that of the top
                        // throwable, trimmed, with each tab turned into four spaces.
                        stack = Log.getStackTraceString(throwable).trim().replace("\t", "    ");
                        break;
                    }
                    // An UnknownHostException anywhere in the cause chain replaces the whole trace
                    // with a short fixed note.
                    if (current instanceof java.net.UnknownHostException) {
                        stack = "UnknownHostException (no network)";
                        break;
                    }
                    current = current.getCause();
                }
            }
        } else {
            stack = null;
        }
        // The log line is only sized here; nothing is written out.
        if (!TextUtils.isEmpty(stack)) {
            String indented = stack.replace("\n", "\n  ");
            int length = tag.length();
            int capacity = String.valueOf(indented).length() + (length + 3);
            new StringBuilder(capacity + 1);
        }
    }

    /**
     * Theme mode 1 turns on the light appearance for both system bars; any other mode turns it
     * off.
     */
    public static void applyLightStatusBar(android.view.Window window) {
        setStatusBarStyle(window, getThemeMode(window.getContext()) == 1);
    }

    /**
     * One flag is applied to the status and navigation bars together through a
     * WindowInsetsControllerCompat on the decor view.
     */
    public static void setStatusBarStyle(android.view.Window window, boolean lightIcons) {
        final android.view.View decorView = window.getDecorView();
        final WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        controller.setAppearanceLightStatusBars(lightIcons);
        controller.setAppearanceLightNavigationBars(lightIcons);
    }

    /**
     * Measures memory before and after running a command from ZyCore.ovCmd through AccessManager,
     * then reports both usage percentages, the freed bytes and the isZero() result.
     */
    public static RamResult memoryInfo(Context context) {
        long[] before = readMemInfo();
        String cmd = ZyCore.ovCmd(11, 0, 0, 0, null, null);
        // An empty command skips execution: both percentages come from the same snapshot, and
        // freed bytes are 0 with a false flag.
        if (cmd.isEmpty()) {
            int bp = memoryUsagePercent(before);
            int ap = memoryUsagePercent(before);
            return new RamResult(bp, ap, 0L, false);
        }
        CodeLabel result = AccessManager.get(context).executeCommand(cmd);
        // Blocks the calling thread for 600 ms before the second reading.
        android.os.SystemClock.sleep(600);
        long[] after = readMemInfo();
        // Freed memory is the rise in available kB, floored at 0, then times 1024 for bytes; e.g.
        // 900000 to 1100000 kB gives 204800000 bytes.
        long freedKb = Math.max(0, after[1] - before[1]);
        boolean ok = result.isZero();
        int bp = memoryUsagePercent(before);
        int ap = memoryUsagePercent(after);
        return new RamResult(bp, ap, freedKb * 1024, ok);
    }

    public static byte[] deflate(byte[] input) throws IOException {
        // Level 1 is the fastest deflate level, trading compression ratio for speed.
        Deflater def = new Deflater(1);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Closing the stream finishes the compressed data before toByteArray. Because the Deflater
        // is passed in, the stream does not end it, so the finally block does.
        try (DeflaterOutputStream dos = new DeflaterOutputStream(bos, def)) {
            dos.write(input);
        } finally {
            def.end();
        }
        return bos.toByteArray();
    }

    /**
     * Walks a chain of CancelCause nodes from current0 for the first one whose id is at least j
     * and that is not removed, appending nodes when the chain runs out. Links are read and set
     * through Unsafe at LinkedNode.nextOffset, so several threads can extend the chain at once. If
     * a link holds the closed marker, that marker is returned instead.
     */
    public static final Object findNode(CancelCause current0, long j, SuspendBlock suspendLambda) {
        CancelCause current = current0;
        while (true) {
            if (current.id >= j && !current.isRemoved()) {
                return current;
            }
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            Object objectVolatile = unsafe.getObjectVolatile(current, LinkedNode.nextOffset);
            Marker marker = closed;
            if (objectVolatile == marker) {
                return marker;
            }
            CancelCause cancelCause = (CancelCause) ((LinkedNode) objectVolatile);
            if (cancelCause == null) {
                // At the tail, suspendLambda makes a candidate successor with id current.id + 1,
                // so from id 4 the new node gets id 5.
                CancelCause next = (CancelCause) suspendLambda.invoke(Long.valueOf(current.id + 1), current);
                while (true) {
                    unsafe = UnsafeAccess.UNSAFE;
                    // The CAS succeeds only while the link is still null. If another thread linked
                    // first, the inner loop breaks, the outer loop then follows that thread's
                    // node, and this candidate is dropped.
                    if (unsafe.compareAndSwapObject(current, LinkedNode.nextOffset, null, next)) {
                        // If current was marked removed in the meantime, remove() is called on it
                        // once it has a successor.
                        if (current.isRemoved()) {
                            current.remove();
                        }
                        current = next;
                        break;
                    }
                    // A failed CAS that leaves the link still null is retried; only a non-null
                    // link ends the retry.
                    if (unsafe.getObjectVolatile(current, LinkedNode.nextOffset) != null) {
                        break;
                    }
                }
            } else {
                current = cancelCause;
            }
        }
    }

    /**
     * Maps the Java protocol names SSLv3 and TLSv1 through TLSv1.3 to TlsProtocolVersion
     * constants.
     */
    public static TlsProtocolVersion parseTlsVersion(String javaName) {
        return switch (javaName) {
            case "SSLv3"   -> TlsProtocolVersion.SSL_3_0;
            case "TLSv1"   -> TlsProtocolVersion.TLS_1_0;
            case "TLSv1.1" -> TlsProtocolVersion.TLS_1_1;
            case "TLSv1.2" -> TlsProtocolVersion.TLS_1_2;
            case "TLSv1.3" -> TlsProtocolVersion.TLS_1_3;
            // Unknown names go to Errors.illegalArgument with a message built by
            // Equality.prefixed; null is yielded only if that call returns.
            default -> {
                Errors.illegalArgument(Equality.prefixed(javaName, "Unexpected TLS version: "));
                yield null;
            }
        };
    }

    /**
     * Reads "theme" from "selderel_ui" once. Any stored value but 1, or a RuntimeException, gives 0.
     * Later preference changes are seen only after cachedTheme is set negative.
     */
    public static int getThemeMode(Context context) {
        // The volatile field is read once into a local, so the check and the return use the same
        // value.
        int mode = AppUtils.cachedTheme;
        if (mode >= 0) {
            return mode;
        }
        try {
            android.content.SharedPreferences prefs = context.getSharedPreferences("selderel_ui", Context.MODE_PRIVATE);
            mode = prefs.getInt("theme", 0) == 1 ? 1 : 0;
        } catch (RuntimeException ignored) {
            mode = 0;
        }
        // Storing the result lets every later call return it without opening the preferences
        // again.
        AppUtils.cachedTheme = mode;
        return mode;
    }

    /**
     * Caches isInstantApp() per application context; the method is synchronized on the class.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        final Context app = context.getApplicationContext();
        // The value is recomputed when nothing is cached or when the application context differs
        // by identity from the cached one.
        if (appContext == null || instantApp == null || appContext != app) {
            // Clearing the cache first means that if isInstantApp() throws, instantApp stays null,
            // so the next call tries again.
            instantApp = null;
            instantApp = Boolean.valueOf(app.getPackageManager().isInstantApp());
            appContext = app;
        }
        return instantApp;
    }

    /**
     * Returns an immutable one-element list; obj may be null.
     */
    public static List singletonList(Object obj) {
        List<Object> singletonList = Collections.singletonList(obj);
        return singletonList;
    }

    /**
     * Arrays.asList gives a fixed-size view over the elements array, so set() writes through to
     * that array and add or remove throw; an empty call returns EmptyResult.INSTANCE.
     */
    public static List listOf(Object... elements) {
        if (elements.length > 0) {
            List arrayList = Arrays.asList(elements);
            return arrayList;
        } else {
            return EmptyResult.INSTANCE;
        }
    }

    /**
     * Returns {MemTotal, MemAvailable} in kB as /proc/meminfo lists them.
     */
    public static long[] readMemInfo() {
        long total = 0, avail = 0;
        try (java.io.BufferedReader br = new java.io.BufferedReader(new java.io.FileReader("/proc/meminfo"))) {
            String line;
            // Reading stops once both values are non-zero. A missing line leaves its entry at 0,
            // and any IO or runtime error ends the read, keeping whatever was already parsed.
            while ((line = br.readLine()) != null && (total == 0 || avail == 0)) {
                if (line.startsWith("MemTotal:")) {
                    // e.g. "MemTotal:  3842000 kB" splits into "MemTotal:", "3842000" and "kB", so
                    // p[1] gives 3842000.
                    String[] p = line.trim().split("\\s+");
                    total = p.length >= 2 ? Long.parseLong(p[1]) : 0;
                } else if (line.startsWith("MemAvailable:")) {
                    String[] p = line.trim().split("\\s+");
                    avail = p.length >= 2 ? Long.parseLong(p[1]) : 0;
                }
            }
        } catch (java.io.IOException | RuntimeException ignored) {}
        return new long[]{total, avail};
    }

    /**
     * Empty input gives a fresh empty ArrayList; otherwise the elements go in through an
     * ArrayCollection wrapper. Unlike listOf, the result is a growable ArrayList.
     */
    public static ArrayList newArrayList(Object... elements) {
        if (elements.length == 0) {
            return new ArrayList();
        }
        ArrayList arrayList = new ArrayList(new ArrayCollection(elements, true));
        return arrayList;
    }

    public static byte[] readFully(InputStream in, int numBytes) throws IOException {
        byte[] result = new byte[numBytes];
        int bytesRead;
        // read() may return fewer bytes than asked for, so offset advances by each count until
        // numBytes are filled; a numBytes of 0 returns an empty array without reading.
        for (int offset = 0; offset < numBytes; offset += bytesRead) {
            bytesRead = in.read(result, offset, numBytes - offset);
            // End of stream before the array is full goes to Errors.streamEnded; null is returned
            // only if that call returns.
            if (bytesRead < 0) {
                Errors.streamEnded(CommandBuilder.prefixed(numBytes, "Not enough bytes to read: "));
                return null;
            }
        }
        return result;
    }

    /**
     * Decompresses exactly expectedBytes of compressed input from inputStream into a buffer of
     * destBufferSize bytes.
     */
    public static byte[] inflate(FileInputStream inputStream, int expectedBytes, int destBufferSize) throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] dest = new byte[destBufferSize];
            byte[] buffer = new byte[2048];
            int bytesDecompressed = 0;
            int totalBytesRead = 0;

            // The loop ends when the inflater finishes or needs a dictionary, or once
            // expectedBytes of compressed input have been read.
            while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < expectedBytes) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead < 0) {
                    throw new IllegalStateException("Invalid zip data. Stream ended after " + totalBytesRead + " bytes. Expected " + expectedBytes + " bytes");
                }
                inflater.setInput(buffer, 0, bytesRead);

                try {
                    // Each 2048-byte chunk is inflated once into dest just after the bytes already
                    // written: the first chunk writes from 0, the next from the count the first
                    // returned.
                    int bytes = inflater.inflate(dest, bytesDecompressed, dest.length - bytesDecompressed);
                    bytesDecompressed += bytes;
                    totalBytesRead += bytesRead;
                } catch (java.util.zip.DataFormatException e) {
                    throw new IllegalStateException(e.getMessage());
                }
            }

            // The compressed count must equal expectedBytes exactly, so a loop that stopped early,
            // for example on needsDictionary, fails here.
            if (totalBytesRead != expectedBytes) {
                throw new IllegalStateException("Didn't read enough bytes during decompression. " + "expected=" + expectedBytes + " actual=" + totalBytesRead);
            }

            if (inflater.finished()) {
                // dest is returned at its full destBufferSize length without the decompressed
                // count, so callers must already know the real size.
                return dest;
            } else {
                throw new IllegalStateException("Inflater did not finish");
            }
        } finally {
            // end() frees the inflater's native memory on every path, including the exceptions
            // above.
            inflater.end();
        }
    }

    /**
     * Reads numBytes bytes and assembles them least significant first; e.g. bytes 0x34, 0x12 give
     * 0x1234.
     */
    public static long readLittleEndianLong(InputStream in, int numBytes) throws IOException {
        byte[] bytes = readFully(in, numBytes);
        long value = 0;
        for (int i = 0; i < numBytes; i++) {
            // Masking with 0xFFL stops sign extension of negative bytes. Shift counts wrap past 64
            // bits, so only numBytes up to 8 are meaningful.
            value += (bytes[i] & 0xFFL) << (8 * i);
        }
        return value;
    }

    /**
     * Takes back a state of the kinds foldIndex returns for the same context; noThreadElements
     * means there is nothing to restore.
     */
    public static final void checkFold(CoroutineContext context, Object state) {
        if (state != noThreadElements) {
            if (!(state instanceof SlotArrays)) {
                ((ThreadContextElement) context.fold(null, segmentFactory8)).restoreThreadContext(context, state);
                return;
            }
            ThreadContextElement[] elements = ((SlotArrays) state).handlers;
            // Elements are restored from last to first, e.g. with three handlers in order 2, 1, 0,
            // each with the value saved at the same index.
            for (int length = elements.length - 1; -1 < length; length--) {
                ThreadContextElement element = elements[length];
                element.restoreThreadContext(context, ((SlotArrays) state).values[length]);
            }
        }
    }

    /**
     * NaN goes to Errors.illegalArgument and gives 0 only if that call returns. Values beyond the
     * int range clamp, so 3.0E9 gives Integer.MAX_VALUE; others use Math.round, so 2.5 gives 3 and
     * -2.5 gives -2.
     */
    public static int roundToInt(double d) {
        if (Double.isNaN(d)) {
            Errors.illegalArgument("Cannot round NaN value.");
            return 0;
        }
        if (d > 2.147483647E9d) {
            return Integer.MAX_VALUE;
        }
        if (d < -2.147483648E9d) {
            return Integer.MIN_VALUE;
        }
        return (int) Math.round(d);
    }

    /**
     * Math.round(float) already saturates to the int range, so only NaN needs a separate check.
     */
    public static int roundToInt(float f) {
        if (Float.isNaN(f)) {
            Errors.illegalArgument("Cannot round NaN value.");
            return 0;
        }
        return Math.round(f);
    }

    /**
     * Folds the context from an initial 0 with segmentFactory7; foldIndex uses the result when it
     * is given no value.
     */
    public static final Object foldLast(CoroutineContext context) {
        Object fold = context.fold(0, segmentFactory7);
        return fold;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Produces the state that checkFold later takes; a null obj is first replaced by
     * foldLast(context).
     */
    public static final Object foldIndex(CoroutineContext context, Object obj) {
        if (obj == null) {
            obj = foldLast(context);
        }
        // A count of zero yields noThreadElements, which checkFold skips. The test compares
        // references and matches the cached boxed zero.
        if (obj == Integer.valueOf(0)) {
            return noThreadElements;
        }
        if (obj instanceof Integer) {
            // Any other Integer sizes a SlotArrays, which the fold with segmentFactory9 fills.
            // Otherwise obj is taken as a single ThreadContextElement, and the result of its
            // updateThreadContext is the state.
            return context.fold(new SlotArrays(((Number) obj).intValue(), context), segmentFactory9);
        }
        return ((ThreadContextElement) obj).updateThreadContext(context);
    }

    /**
     * info is {total, available} as readMemInfo returns it, and usage is (total - available) * 100
     * / total, rounded. E.g. 4000000 and 1000000 give 75; a total of 0 or less gives 0 to avoid
     * dividing by zero.
     */
    public static int memoryUsagePercent(long[] info) {
        long total = info[0];
        return total <= 0 ? 0 : Math.round((total - info[1]) * 100f / total);
    }

    /**
     * Writes a 1 marker before the parcelable's own data, or a lone 0 for null, so the reader must
     * read the int first to know whether data follows; flags are always 0.
     */
    public static void writeNullableParcelable(android.os.Parcel parcel, android.os.Parcelable parcelable) {
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Writes the low numBytes bytes of value, least significant first; e.g. 0x1234 with 2 bytes
     * gives 0x34, 0x12, and higher bytes are dropped.
     */
    public static void writeLittleEndian(java.io.OutputStream out, long value, int numBytes) throws java.io.IOException {
        byte[] bytes = new byte[numBytes];
        for (int i = 0; i < numBytes; i++) {
            bytes[i] = (byte) ((value >> (8 * i)) & 0xFF);
        }
        out.write(bytes);
    }

    /**
     * Only the low 16 bits are kept, so 0x12345 writes 0x45, 0x23.
     */
    public static void writeShort(java.io.ByteArrayOutputStream out, int value) throws java.io.IOException {
        writeLittleEndian(out, value, 2);
    }

    /**
     * Fills each %s in order with lenientToString of the next argument; e.g. ("a %s b", 1, 2)
     * gives "a 1 b [2]" and ("%s %s", 1) gives "1 %s". The builder's capacity allows 16 characters
     * per argument.
     */
    public static String lenientFormat(String template, Object... args) {
        final int extraArgsCount = args.length;
        final StringBuilder builder = new StringBuilder(template.length() + 16 * extraArgsCount);

        int argIndex = 0;
        int searchIndex = 0;
        while (argIndex < args.length) {
            int matchIndex = template.indexOf("%s", searchIndex);
            if (matchIndex == -1) {
                break;
            }
            builder.append(template, searchIndex, matchIndex);
            builder.append(lenientToString(args[argIndex++]));
            searchIndex = matchIndex + 2;
        }
        builder.append(template, searchIndex, template.length());
        // Arguments left over are appended as " [x, y]" rather than dropped.
        if (argIndex < args.length) {
            String separator = " [";
            while (argIndex < args.length) {
                builder.append(separator).append(lenientToString(args[argIndex++]));
                separator = ", ";
            }
            builder.append(']');
        }
        return builder.toString();
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Never returns. The RuntimeException return type lets callers write throw
        // rethrowUnchecked(th), and since the cast to T is erased, the original throwable
        // propagates unchanged.
        throw (T) thrown;
    }


    /** Gives the window back its plain background colour once the splash is gone. */
    public static void restoreWindowBackground(android.view.Window window) {
        // getColor on the window's own context resolves zy_bg_0 for that context's theme.
        window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(
                window.getContext().getColor(com.selderel.optimize.R.color.zy_bg_0)));
    }
}
