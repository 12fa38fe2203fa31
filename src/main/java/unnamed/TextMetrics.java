/*
 * Collects small static helpers in groups: one-entry property maps keyed by class and read-only
 * copies of them, one-based to zero-based method and state numbers, varint size terms, string
 * building, and float layout math for centring, baselines, interpolation and staggered animation.
 * Most public names are aliases that forward to one core method per group, so changing a core
 * method changes every alias that forwards to it.
 */
package unnamed;

import android.graphics.Paint;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Builds the property maps of FieldDescriptor. */
public final class TextMetrics {
    private TextMetrics() {
    }

    /** A new map holding the one property value under its type. */
    public static HashMap buildMap(Class<?> type, Object value) {
        // Returns a mutable HashMap, so callers can add more entries before freezing it with
        // unmodifiable.
        HashMap map = new HashMap();
        map.put(type, value);
        return map;
    }

    public static HashMap mapOf(Class<?> type, Object value) {
        return buildMap(type, value);
    }

    public static HashMap annotationMap(Class<?> type, Object value) {
        return buildMap(type, value);
    }

    /** A read-only copy of map. */
    public static Map unmodifiable(Map map) {
        // The map is copied first, so later changes to the source map never show through the
        // result.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static Map copyOf(Map map) {
        return unmodifiable(map);
    }

    public static Map freezeAnnotations(Map map) {
        return unmodifiable(map);
    }

    /**
     * Zero-based kind of a lite message's one-based method number (see ProtoMessageBase2): 0 get
     * memoized is-initialized, 1 set it, 2 message info, 3 new instance, 4 new builder, 5 default
     * instance, 6 parser.
     */
    public static int methodKind(int method) {
        // Subtracting one maps method 1 to kind 0; SubMessage, for example, gets kind 2, message
        // info, for method 3.
        return method - 1;
    }

    public static int getMethodKind(int method) {
        return methodKind(method);
    }

    public static int getMethodNumber(int method) {
        return methodKind(method);
    }

    public static int methodIndex(int method) {
        return methodKind(method);
    }

    public static int toOrdinal(int method) {
        return methodKind(method);
    }

    public static int ordinalOf(int method) {
        return methodKind(method);
    }

    public static int ordinal(int method) {
        return methodKind(method);
    }

    public static int toIndex(int method) {
        return methodKind(method);
    }

    public static int dispatchKind(int method) {
        return methodKind(method);
    }

    /** Zero-based index of a one-based access or OTG state, as the pair screen's switches use it. */
    public static int mapState(int state) {
        // State 2 gives index 1; a state of 0 would give -1.
        return state - 1;
    }

    public static int resolveKind(int method) {
        return methodKind(method);
    }

    /** {@code base - weight * leading zeros of value}; shifted right by 6 it gives a varint size. */
    public static int leadingZeroWeight(int value, int weight, int base) {
        // Forwards to varintSizeTerm with its arguments in the same order.
        return varintSizeTerm(value, weight, base);
    }

    /** The prefix followed by the index, built in sb, e.g. 1 and "csd-" give "csd-1". */
    public static String appendIndexed(int index, String prefix, StringBuilder sb) {
        return sb.append(prefix).append(index).toString();
    }

    public static int varintSizeTerm(int value, int weight, int base) {
        // numberOfLeadingZeros(0) is 32, so value 0 gives base - 32 × weight. With weight 9 and
        // base 352, value 1 (31 leading zeros) gives 352 - 279 = 73, and 73 >> 6 = 1 byte. Value
        // 128 (24 leading zeros) gives 136 >> 6 = 2 bytes.
        return base - Integer.numberOfLeadingZeros(value) * weight;
    }

    public static int sum(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** {@code prefix + index + middle + size}, e.g. "index: 3, size: 2". */
    public static String format(String prefix, int index, int size, String middle) {
        return prefix + index + middle + size;
    }

    /** Offset that centres {@code size * scale} in {@code total}: (total - scale * size) / divisor. */
    public static float centerOffset(float scale, float size, float total, float divisor) {
        // Scale 2, size 10, total 100 and divisor 2 give (100 - 20) / 2 = 40, which centres the
        // content. Other divisors place it off centre.
        return (total - scale * size) / divisor;
    }

    /** Offset that centres {@code size * scale} in {@code total}: (total - size * scale) / divisor. */
    public static float offsetToCenter(int size, float scale, float total, float divisor) {
        // Matches the float centerOffset, except that the int size is widened to float before the
        // product.
        return (total - size * scale) / divisor;
    }

    /** {@code (to - from) * t + base}. */
    public static float interpolate(float to, float from, float t, float base) {
        // t 0 yields base and t 1 yields base + to - from, so to and from set the span and base
        // sets the start; to 10, from 4, t 0.5 and base 4 give 7.
        return (to - from) * t + base;
    }

    /** Baseline of text whose line starts at top: top + factor × the text size. */
    public static float textBaseline(Paint paint, float factor, float top) {
        // Uses the same formula as TextLines.baseline, only with the addition written in a
        // different order.
        return top + paint.getTextSize() * factor;
    }

    public static float topBaseline(Paint paint, float factor, float top) {
        return textBaseline(paint, factor, top);
    }

    public static float adjustedBaseline(Paint paint, float factor, float top) {
        return textBaseline(paint, factor, top);
    }

    public static float baselineFor(Paint paint, float factor, float top) {
        return textBaseline(paint, factor, top);
    }

    /** Top of a text line centred on centerY: centerY - OverlayRenderer.lineHeight / divisor. */
    public static float lineCenterY(Paint paint, boolean bold, float divisor, float centerY) {
        // Divisor 2 puts the line's middle on centerY; for example, a line height of 20 and
        // centerY 100 give a top of 90.
        return centerY - OverlayRenderer.lineHeight(paint, bold) / divisor;
    }

    public static float measure(Paint paint, boolean bold, float divisor, float centerY) {
        return lineCenterY(paint, bold, divisor, centerY);
    }

    public static float adjust(Paint paint, boolean bold, float divisor, float centerY) {
        return lineCenterY(paint, bold, divisor, centerY);
    }

    public static float centerBaseline(Paint paint, boolean bold, float divisor, float centerY) {
        return lineCenterY(paint, bold, divisor, centerY);
    }

    public static float computeY(Paint paint, boolean bold, float divisor, float centerY) {
        return lineCenterY(paint, bold, divisor, centerY);
    }

    public static float computeOffset(Paint paint, boolean bold, float divisor, float centerY) {
        return lineCenterY(paint, bold, divisor, centerY);
    }

    public static float centeredOffset(float scale, float size, float total, float divisor) {
        return centerOffset(scale, size, total, divisor);
    }

    /** {@code first + second}, built in sb. */
    public static String concat(String first, String second, StringBuilder sb) {
        // Appends to whatever sb already holds and returns its full contents.
        return sb.append(first).append(second).toString();
    }

    public static float verticalCenter(Paint paint, boolean bold, float divisor, float centerY) {
        return lineCenterY(paint, bold, divisor, centerY);
    }

    /**
     * This overload computes the text baseline, not a centring offset.
     */
    public static float centerOffset(Paint paint, float factor, float top) {
        return textBaseline(paint, factor, top);
    }

    /** Appear progress of item index when items start stepMs apart: (elapsed - index × stepMs) / durationMs. */
    public static float staggerProgress(int index, float stepMs, long elapsed, float durationMs) {
        // Nothing here clamps the value, which is negative before the item starts and above 1
        // after it ends. Index 2, step 50, elapsed 250 and duration 200 give (250 - 100) / 200 =
        // 0.75.
        return (elapsed - index * stepMs) / durationMs;
    }

    /** {@code (to - from) * t + base}; calls interpolate. */
    public static float lerp(float to, float from, float t, float base) {
        return interpolate(to, from, t, base);
    }
}
