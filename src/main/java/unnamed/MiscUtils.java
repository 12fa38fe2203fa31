/*
 * Static helpers for several unrelated jobs, sharing no mutable state beyond the static constants.
 * The three RecyclerView scrollbar methods take the first and last visible child and report
 * extent, offset and range, in item counts or in estimated pixels. parseExpires splits a cookie
 * date into tokens with dateCharacterOffset and fills a time, day, month and year from them.
 * detectOverlayApps uses a root shell to read touch settings and list visible overlay windows of
 * other apps. buildShingle, hashStrings, modPow and offerCandidate hash word groups and keep the
 * best candidates, while hasEglExtension uses requireOrThrow for its EGL checks.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.view.View;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.TimeoutCancellationException;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MiscUtils implements va2 {

    public static final int DEFAULT_FLAGS = 0;
    public static final HashTable hashTable = new HashTable(6);

    public static final TelemetryType clientTelemetryType = new TelemetryType("CLIENT_TELEMETRY");
    public static final TelemetryType clientNotificationTelemetryType = new TelemetryType("CLIENT_NOTIFICATION_TELEMETRY");
    public static final TelemetryType[] telemetryTypes =
            {clientTelemetryType, clientNotificationTelemetryType};

    public static final BytePool byteArrayPool = new BytePool(19);
    public static final ServiceFactory2 stringPool = new ServiceFactory2(3);

    public static final TelemetryType registerType = new TelemetryType(1L, -1, "register", true);
    public static final TelemetryType unregisterType = new TelemetryType(1L, -1, "unregister", true);
    public static final TelemetryType[] registrationTypes = {registerType, unregisterType};

    /**
     * Non-empty lists are copied into a Deferred array and handed to AwaitAll, whose a method gets
     * the caller's continuation; its return value may be the coroutine suspended marker, so
     * callers treat the result as a suspend function's result.
     */
    public static final Object awaitAll(ArrayList deferreds, CoroutineContinuation continuation) {
        // An empty list returns zz.a directly without building an AwaitAll.
        if (deferreds.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        return new AwaitAll((Deferred[]) deferreds.toArray(new Deferred[0])).a((Continuation) continuation);
    }

    /**
     * Returns the size of the visible window for a scrollbar: a count of visible items when smooth
     * scrolling is off, else the pixel span from the start child's decorated start to the end
     * child's decorated end. Example: visible positions 3 and 7 give 5 items.
     */
    public static int computeScrollExtent(androidx.recyclerview.widget.RecyclerView.State state, androidx.recyclerview.widget.OrientationHelper helper, View startChild, View endChild,
            androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        // A layout with no children, an adapter with no items, or a missing endpoint child yields
        // 0, and all three scroll methods share this guard.
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;
            }
            int extend = helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild);
            // The visible pixel span is capped at helper.getTotalSpace().
            return Math.min(helper.getTotalSpace(), extend);
        }
        return 0;
    }

    /**
     * Returns how far the scrollbar thumb is from the start: the number of items before the
     * visible ones in plain mode, or a pixel estimate in smooth mode.
     */
    public static int computeScrollOffset(androidx.recyclerview.widget.RecyclerView.State state, androidx.recyclerview.widget.OrientationHelper helper, View startChild, View endChild,
            androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            int minPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
            int maxPosition = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
            int itemsBefore;
            if (reverseLayout) {
                // In a reversed layout the items counted are those after the highest visible
                // position. Example: 50 items with highest visible position 45 gives 50 - 45 - 1 =
                // 4.
                itemsBefore = Math.max(0, state.getItemCount() - maxPosition - 1);
            } else {
                itemsBefore = Math.max(0, minPosition);
            }
            if (!smoothScrollbarEnabled) {
                return itemsBefore;
            }
            // Smooth mode estimates the offset in pixels: the average visible item size times the
            // items before the first visible one, plus helper.getStartAfterPadding() minus the start child's start.
            // Example: items 10 to 14 span 500 px, so 100 px each; with 10 items before and a
            // start child 30 px past the edge, the result is 1000 + 30 = 1030.
            return Math.round(itemsBefore * ((float) Math.abs(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild))
                    / (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1))
                    + (helper.getStartAfterPadding() - helper.getDecoratedStart(startChild)));
        }
        return 0;
    }

    /**
     * Returns the total scroll length: the item count in plain mode, or in smooth mode the average
     * pixel size of a visible item multiplied by the item count.
     */
    public static int computeScrollRange(androidx.recyclerview.widget.RecyclerView.State state, androidx.recyclerview.widget.OrientationHelper helper, View startChild, View endChild,
            androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                return state.getItemCount();
            }
            // Example: visible items 10 to 14 spanning 500 px average 100 px, so 200 items give
            // 20000; the final int cast truncates any fraction.
            return (int) ((float) (helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild))
                    / (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1)
                    * state.getItemCount());
        }
        return 0;
    }

    /**
     * Returns the index of the first character in [pos, limit) that is a date delimiter
     * (or, when {@code invert} is set, that is not one), or {@code limit} if there is none.
     */
    public static int dateCharacterOffset(String input, int pos, int limit, boolean invert) {
        int next;
        for (; pos < limit; pos = next) {
            next = pos + 1;
            char ch = input.charAt(pos);
            // The test is true for digits, letters, ':', characters at or above 0x7F and control
            // characters other than tab, which are the token characters of a cookie date. With
            // invert false the scan stops at the first token character, and with invert true at
            // the first character outside that set.
            if ((ch < ' ' && ch != '\t' || ch >= '\u007f' || ch <= '9' && '0' <= ch
                    || ch <= 'z' && 'a' <= ch || ch <= 'Z' && 'A' <= ch || ch == ':') == !invert) {
                return pos;
            }
        }
        return limit;
    }

    /**
     * Builds an OverlayReport from test flags and a root shell. Without an active shell method
     * only the ghost fields are filled and everything else keeps the report's defaults.
     */
    public static OverlayReport detectOverlayApps(Context context, HashSet excludedPackages) {
        OverlayReport diagnostics = new OverlayReport();
        // ghostActive is set only when the "ghost" test has run but not passed, and ghostChanged
        // can be true only while ghostActive is.
        boolean ghostEnabled = Equality.isTested(context, "ghost");
        boolean enabled = true;
        boolean ghostActive;
        if (ghostEnabled && !Equality.isPassed(context, "ghost")) {
            ghostActive = true;
        } else {
            ghostActive = false;
        }
        diagnostics.ghostActive = ghostActive;
        diagnostics.ghostChanged = ghostActive && context.getSharedPreferences("selderel_touch_test", 0).getBoolean("ghost_chg", false);
        // All setting reads and the window dump need the shell, so hasRoot marks whether any of
        // the later fields were measured.
        AccessManager shell = AccessManager.getInstance(context);
        if (shell.getActiveMethod() != null) {
            diagnostics.hasRoot = true;
            // One shell call reads all five settings, echoing an "@" marker before each value so
            // the output can be split back into named values.
            String output = shell.executeCommand("echo @lp; settings get secure long_press_timeout; echo @mp; settings get secure multi_press_timeout; echo @st; settings get system show_touches; echo @pl; settings get system pointer_location; echo @vt; settings get system auto_adjust_touch").label;
            LinkedHashMap settings = new LinkedHashMap<>();
            String[] lines = output.split("\n");
            Boolean noValue = null;
            String key = null;
            // Each "@key" marker line is followed by the value of that setting
            for (String line : lines) {
                String trimmed = line.trim();
                if (trimmed.startsWith("@")) {
                    key = trimmed.substring(1);
                } else if (key != null && !settings.containsKey(key)) {
                    settings.put(key, trimmed);
                }
            }
            String longPressValue = (String) settings.get("lp");
            // Timeouts default to -1 when the value is missing or not a number, while the two
            // toggles default to off.
            int multiPressTimeout = -1;
            int longPressTimeout;
            if (longPressValue != null) {
                try {
                    longPressTimeout = Integer.parseInt(longPressValue.trim());
                } catch (NumberFormatException e) {
                    longPressTimeout = -1;
                }
            } else {
                longPressTimeout = -1;
            }
            diagnostics.longPressTimeout = longPressTimeout;
            String multiPressValue = (String) settings.get("mp");
            if (multiPressValue != null) {
                try {
                    multiPressTimeout = Integer.parseInt(multiPressValue.trim());
                } catch (NumberFormatException e) {}
            }
            diagnostics.multiPressTimeout = multiPressTimeout;
            String showTouchesValue = (String) settings.get("st");
            int showTouches;
            if (showTouchesValue != null) {
                try {
                    showTouches = Integer.parseInt(showTouchesValue.trim());
                } catch (NumberFormatException e) {
                    showTouches = 0;
                }
            } else {
                showTouches = 0;
            }
            diagnostics.showTouchesEnabled = showTouches == 1;
            String pointerLocationValue = (String) settings.get("pl");
            int pointerLocation;
            if (pointerLocationValue != null) {
                try {
                    pointerLocation = Integer.parseInt(pointerLocationValue.trim());
                } catch (NumberFormatException e) {
                    pointerLocation = 0;
                }
            } else {
                pointerLocation = 0;
            }
            diagnostics.pointerLocationEnabled = pointerLocation != 1 ? false : enabled;
            String autoAdjustValue = (String) settings.get("vt");
            // autoAdjustTouch stays null when the setting is absent, empty or printed as "null".
            // Otherwise it is true only for the exact text "1".
            diagnostics.autoAdjustTouch = autoAdjustValue != null && !autoAdjustValue.isEmpty() && !"null".equals(autoAdjustValue)
                    ? Boolean.valueOf("1".equals(autoAdjustValue)) : noValue;
            // The grep keeps only the lines needed for the checks below. The dump is parsed only
            // when windows.isZero() returns true.
            CodeLabel windows = shell.executeCommand("dumpsys window windows | grep -E 'Window #|ty=|mHasSurface|isOnScreen|isVisible| package='");
            if (windows.isZero()) {
                String windowDump = windows.label;
                LinkedHashMap overlayPackages = new LinkedHashMap<>();
                // Collect visible, touchable overlay windows of other apps
                for (String window : windowDump.split("\n\\s*Window #")) {
                    if (window.contains("ty=APPLICATION_OVERLAY") && !window.contains("NOT_TOUCHABLE")
                            && window.contains("mHasSurface=true") && !window.contains("isOnScreen=false")
                            && !window.contains("isVisible=false")) {
                        int start = window.lastIndexOf(" package=");
                        if (start >= 0) {
                            // 9 is the length of " package=", so start now points at the package
                            // name, which runs to the next whitespace.
                            start += 9;
                            int end;
                            for (end = start; end < window.length() && !Character.isWhitespace(window.charAt(end)); end++) {}
                            String packageName = window.substring(start, end);
                            // Names longer than 255 characters or not shaped like a dotted package
                            // name are dropped, as are this app, the system UI and the caller's
                            // exclusions. The LinkedHashMap removes duplicates and keeps
                            // first-seen order.
                            if (packageName.length() <= 255 && packageName.matches("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z0-9_]+)+")
                                    && !packageName.equals(context.getPackageName()) && !packageName.equals("com.android.systemui")
                                    && !excludedPackages.contains(packageName)) {
                                overlayPackages.put(packageName, Boolean.TRUE);
                            }
                        }
                    }
                }
                PackageManager packageManager = context.getPackageManager();
                // Packages whose application info cannot be found are left out of the report
                // instead of failing the whole scan.
                for (String packageName : (Set<String>) overlayPackages.keySet()) {
                    String label;
                    try {
                        label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
                    } catch (PackageManager.NameNotFoundException e) {
                        continue;
                    }
                    OverlayAppInfo app = new OverlayAppInfo(packageName, label);
                    diagnostics.overlayApps.add(app);
                }
            }
        }
        return diagnostics;
    }

    /**
     * Passes j through five nested BitMathUtils.swapBits calls using shifts 16, 8, 4, 2 and 1 with
     * their masks. It writes two consecutive slots, so i + 1 must be a valid index.
     */
    public static void fillBitMask(int i, long j, long[] maskArray) {
        long bitMask = BitMathUtils.swapBits(1,
                BitMathUtils.swapBits(2,
                        BitMathUtils.swapBits(4,
                                BitMathUtils.swapBits(8,
                                        BitMathUtils.swapBits(16, j, 4294901760L),
                                        280375465148160L), 67555025218437360L), 868082074056920076L), 2459565876494606882L);
        // The 0xAAAA... mask keeps the odd-numbered bits; the next slot gets the even-numbered
        // bits, moved up one place by the left shift.
        maskArray[i] = bitMask & 0xAAAAAAAAAAAAAAAAL;
        maskArray[i + 1] = (bitMask << 1) & 0xAAAAAAAAAAAAAAAAL;
    }

    /**
     * Parses a cookie expiry date from input[0, limit) into epoch milliseconds, reading tokens in
     * any order. The result is built from year, month, day and a full hour:minute:second time.
     */
    public static long parseExpires(int limit, String input) {
        int pos = dateCharacterOffset(input, 0, limit, false);
        Matcher matcher = CookieDatePatterns.m.matcher(input);
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        int end;
        // Each token runs from a token character to the next delimiter. After the token is
        // handled, end++ skips that delimiter before the next token is found.
        for (; pos < limit; pos = dateCharacterOffset(input, end, limit, false)) {
            end = dateCharacterOffset(input, pos + 1, limit, true);
            matcher.region(pos, end);
            matched: {
                // Each token fills the first field still unset, tried in the order time, day of
                // month, month, year, so once a field is set later matching tokens are ignored for
                // it.
                if (hour == -1 && matcher.usePattern(CookieDatePatterns.m).matches()) {
                    String hourText = matcher.group(1);
                    hour = Integer.parseInt(hourText);
                    String minuteText = matcher.group(2);
                    minute = Integer.parseInt(minuteText);
                    String secondText = matcher.group(3);
                    second = Integer.parseInt(secondText);
                } else if (dayOfMonth == -1 && matcher.usePattern(CookieDatePatterns.l).matches()) {
                    String dayText = matcher.group(1);
                    dayOfMonth = Integer.parseInt(dayText);
                } else {
                    if (month == -1) {
                        Pattern monthPattern = CookieDatePatterns.k;
                        if (matcher.usePattern(monthPattern).matches()) {
                            String monthText = matcher.group(1);
                            Locale locale = Locale.US;
                            String monthLower = monthText.toLowerCase(locale);
                            String monthNames = monthPattern.pattern();
                            // The month number is the position StringOps.V reports within the
                            // month pattern's own text, divided by 4, after lowercasing with
                            // Locale.US so the result does not depend on the device locale.
                            month = StringOps.V(monthNames, monthLower, 0, false, 6) / 4;
                            break matched;
                        }
                    }
                    if (year == -1 && matcher.usePattern(CookieDatePatterns.j).matches()) {
                        String yearText = matcher.group(1);
                        year = Integer.parseInt(yearText);
                    }
                }
            }
            end++;
        }
        // Two-digit years are widened: 70 to 99 become 1970 to 1999 and 0 to 69 become 2000 to
        // 2069. Example: "98" gives 1998 and "25" gives 2025.
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        // A field that was never found still holds -1 and fails its range check. Every failed
        // check calls ArgumentChecks.fail, which throws before the return of 0.
        if (year >= 1601) {
            if (month != -1) {
                if (1 <= dayOfMonth && dayOfMonth < 32) {
                    if (hour >= 0 && hour < 24) {
                        if (minute >= 0 && minute < 60) {
                            if (second >= 0 && second < 60) {
                                // The set calls use the Calendar field numbers for YEAR, MONTH
                                // (zero-based, hence month - 1), DAY_OF_MONTH, HOUR_OF_DAY,
                                // MINUTE, SECOND and MILLISECOND.
                                Calendar calendar = new GregorianCalendar(HttpConstants.e);
                                // A non-lenient calendar rejects impossible dates such as 31 April
                                // when getTimeInMillis computes the time, instead of rolling them
                                // into the next month.
                                calendar.setLenient(false);
                                calendar.set(1, year);
                                calendar.set(2, month - 1);
                                calendar.set(5, dayOfMonth);
                                calendar.set(11, hour);
                                calendar.set(12, minute);
                                calendar.set(13, second);
                                calendar.set(14, 0);
                                return calendar.getTimeInMillis();
                            }
                            ArgumentChecks.fail();
                            return 0L;
                        }
                        ArgumentChecks.fail();
                        return 0L;
                    }
                    ArgumentChecks.fail();
                    return 0L;
                }
                ArgumentChecks.fail();
                return 0L;
            }
            ArgumentChecks.fail();
            return 0L;
        }
        ArgumentChecks.fail();
        return 0L;
    }

    /**
     * Runs the block in the current thread; returns its result, or the suspended marker
     * if the block suspended or the coroutine is still waiting for children.
     */
    public static final Object startUndispatchedOrReturn(UndispatchedScopeCoroutine coroutine, boolean rethrowOwnTimeout, Object receiver, Function2 block) {
        // The outer catch lets checked throwables from the block or from the coroutine escape this
        // method through rethrow without being declared.
        try {
            Object result;
            try {
                if (false) {
                    throw (DispatchException) null;
                }
                // Blocks that are not a BaseContinuationImpl are started through
                // SuspendBlockStarter.k; the rest are invoked directly with the coroutine as
                // continuation.
                if (!(block instanceof BaseContinuationImpl)) {
                    result = SuspendBlockStarter.k(block, receiver, coroutine);
                } else {
                    TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                    result = block.invoke(receiver, coroutine);
                }
            } catch (DispatchException dispatchException) {
                Throwable cause;
                // A DispatchException completes the coroutine with its cause, and that cause is then rethrown.
                coroutine.L(new CompletedExceptionally(cause = dispatchException.a, false));
                throw cause;
            } catch (Throwable e) {
                // Any other exception from the block becomes an exceptional result, so it goes
                // through the same completion path as a normal value.
                result = new CompletedExceptionally(e, false);
            }
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != suspended) {
                // M hands the result to the coroutine. If it must still wait for children, the
                // suspended marker is returned and the result is delivered later.
                Object state = coroutine.M(result);
                if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                    coroutine.b0();
                    if (state instanceof CompletedExceptionally) {
                        // With rethrowOwnTimeout false, a timeout raised by this same coroutine is
                        // not thrown as the timeout; the block's own result is returned instead,
                        // or the block's own exception is thrown.
                        if (!rethrowOwnTimeout) {
                            Throwable cause = ((CompletedExceptionally) state).cause;
                            if (cause instanceof TimeoutCancellationException && ((TimeoutCancellationException) cause).coroutine == coroutine) {
                                if (result instanceof CompletedExceptionally) {
                                    throw ((CompletedExceptionally) result).cause;
                                }
                                return result;
                            }
                        }
                        throw ((CompletedExceptionally) state).cause;
                    }
                    result = JobSupportKt.unboxState(state);
                    return result;
                }
            }
            return suspended;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Reads the raw map so a value of any stored type is turned into text, such as an Integer 5
     * giving "5". A missing key or a null value gives "".
     */
    public static String getPreferenceString(SharedPreferences preferences, String key) {
        Object value = preferences.getAll().get(key);
        if (value == null) {
            return "";
        }
        return String.valueOf(value);
    }

    /**
     * Waits for the future even if the thread is interrupted, retrying get each time. The
     * interrupt flag is restored before returning or throwing, so callers still see the interrupt.
     * Exceptions from get other than InterruptedException pass through unchanged.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        int interrupted = 0;
        while (true) {
            Object result;
            try {
                result = future.get();
            } catch (InterruptedException e) {
                interrupted = 1;
                continue;
            } catch (Throwable e) {
                if (interrupted != 0) {
                    Thread.currentThread().interrupt();
                }
                throw e;
            }
            if (interrupted != 0) {
                Thread.currentThread().interrupt();
            }
            return result;
        }
    }

    /**
     * When the source is empty the target is returned as it is. Otherwise the target is replaced
     * by its a() result unless its a flag is set, c() is called on it, and all source entries are
     * put into it, with source values winning on equal keys.
     */
    public static final w85 mergeMapFields(Object target, Object source) {
        w85 merged = (w85) target;
        AbstractMap other = (w85) source;
        if (!other.isEmpty()) {
            if (!merged.a) {
                merged = merged.a();
            }
            merged.c();
            if (!other.isEmpty()) {
                merged.putAll(other);
            }
        }
        return merged;
    }

    /** Adds the candidate to a bounded queue, keeping at most {@code capacity} entries. */
    public static void offerCandidate(int capacity, long hash, String text, int position, PriorityQueue queue) {
        ShingleCandidate candidate = new ShingleCandidate(hash, text, position);
        // A full queue admits the new candidate only if the head's c is at most position and the
        // head's a is at most hash. Candidates equal to one already queued are never added, and
        // after an add the head is polled whenever the size goes above capacity.
        if ((queue.size() != capacity || ((ShingleCandidate) queue.peek()).c <= position && ((ShingleCandidate) queue.peek()).a <= hash)
                && !queue.contains(candidate)) {
            queue.add(candidate);
            if (queue.size() > capacity) {
                queue.poll();
            }
        }
    }

    /**
     * Joins count words starting at start with single spaces. Example: {"a","b","c","d"}, start 1,
     * count 2 gives "b c". It expects count of at least one, and logs and returns "" when the
     * words run out.
     */
    public static String buildShingle(String[] words, int start, int count) {
        int length = words.length;
        int end = count + start;
        if (length < end) {
            int ignored = zze.zza;
            zzo.zzf("Unable to construct shingle");
            return "";
        }
        StringBuilder builder = new StringBuilder();
        while (true) {
            int last = end - 1;
            // The last word is appended without a trailing space, which ends the loop.
            if (start >= last) {
                return builder.append(words[last]).toString();
            }
            builder.append(words[start]);
            builder.append(' ');
            start++;
        }
    }

    /**
     * Appends the iterator's elements to the builder with separator between them and leaves the
     * builder unchanged for an empty iterator. A null element throws NullPointerException after
     * the earlier elements have been appended.
     */
    public static final void joinTo(StringBuilder builder, Iterator iterator, String separator) {
        try {
            if (iterator.hasNext()) {
                Object first = iterator.next();
                Objects.requireNonNull(first);
                ((Appendable) builder).append(first instanceof CharSequence ? (CharSequence) first : first.toString());
                while (iterator.hasNext()) {
                    ((Appendable) builder).append((CharSequence) separator);
                    Object next = iterator.next();
                    Objects.requireNonNull(next);
                    ((Appendable) builder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                }
            }
            return;
        } catch (IOException e) {
            // StringBuilder's append never throws IOException, so reaching this catch is treated
            // as an impossible state.
            throw new AssertionError(e);
        }
    }

    /**
     * Computes base to the power exponent modulo 1073807359 by recursive squaring, halving the
     * exponent each step. Exponent must be at least 1. Example: modPow(5, 3) squares 3 to 9, then
     * modPow(2, 9) gives 81, and the odd exponent multiplies by 3 to give 243.
     */
    public static long modPow(int exponent, long base) {
        if (exponent == 1) {
            return base;
        }
        int half = exponent >> 1;
        // With base below the modulus, which is under 2^31, each product stays below 2^62 and
        // cannot overflow a long.
        long squared = base * base % 1073807359L;
        if ((exponent & 1) == 0) {
            return modPow(half, squared) % 1073807359L;
        }
        return modPow(half, squared) % 1073807359L * base % 1073807359L;
    }

    /**
     * Polynomial hash of the first count words modulo 1073807359, using multiplier 16785407.
     * words[0] is always read, and count must not exceed words.length. For two words the result is
     * (h0 · 16785407 + h1) mod 1073807359, where each h is the word's Murmur3Hash.k value plus 2147483647,
     * reduced.
     */
    public static long hashStrings(int count, String[] words) {
        long hash = (Murmur3Hash.k(words[0]) + 2147483647L) % 1073807359L;
        for (int index = 1; index < count; index++) {
            // Horner's rule: the running hash is multiplied by the base before each new word is
            // added, so word order changes the result.
            long shifted = hash * 16785407L % 1073807359L;
            hash = ((Murmur3Hash.k(words[index]) + 2147483647L) % 1073807359L + shifted) % 1073807359L;
        }
        return hash;
    }

    /**
     * Throws a WrappedException carrying the message and ErrorInfo.GENERIC when the condition is
     * false, and does nothing otherwise.
     */
    public static void requireOrThrow(String errorMessage, boolean condition) throws WrappedException {
        if (!condition) {
            ErrorReporter reporter = ErrorCodes.REPORTER;
            ErrorInfo type = ErrorInfo.GENERIC;
            throw new WrappedException(errorMessage, type);
        }
    }

    /**
     * Opens the default EGL display, initializes it and checks the EGL error state, throwing
     * WrappedException at the first failure. It then searches the display's extension string for
     * the name.
     */
    public static boolean hasEglExtension(String extension) throws WrappedException {
        // Display 0 is EGL_DEFAULT_DISPLAY.
        EGLDisplay display = EGL14.eglGetDisplay(0);
        requireOrThrow("No EGL display.", !display.equals(EGL14.EGL_NO_DISPLAY));
        requireOrThrow("Error in eglInitialize.", EGL14.eglInitialize(display, new int[1], 0, new int[1], 0));
        int eglError = EGL14.eglGetError();
        // 12288 is EGL_SUCCESS
        if (eglError != 12288) {
            String errorHex = String.valueOf(Integer.toHexString(eglError));
            ErrorInfo info = ErrorCodes.fromEglError(eglError);
            String message = "Error in getDefaultEglDisplay, error code: 0x".concat(errorHex);
            throw new WrappedException(message, info);
        }
        // 12373 is EGL_EXTENSIONS
        String extensions = EGL14.eglQueryString(display, 12373);
        // A null extension string gives false instead of an exception.
        return extensions != null && extensions.contains(extension);
    }

    /**
     * The unchecked cast to T is erased at runtime, so any throwable, checked or not, is thrown as
     * it is; the RuntimeException return type lets callers write "throw rethrow(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
