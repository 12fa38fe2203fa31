package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Builds the property maps of FieldDescriptor. */
public final class TextMetrics {
    private TextMetrics() {
    }

    /** A new map holding the one property value under its type. */
    public static HashMap buildMap(Class<?> type, Object value) {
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

    public static int resolveKind(int method) {
        return methodKind(method);
    }

    /** {@code base - weight * leading zeros of value}; shifted right by 6 it gives a varint size. */
    public static int varintSizeTerm(int value, int weight, int base) {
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
}
