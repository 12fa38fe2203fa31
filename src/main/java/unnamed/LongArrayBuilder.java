/*
 * Accumulates decoded longs for kotlinx.serialization, which asks for room, reads the position and
 * finally builds a LongArrayHolder.
 */
package unnamed;

import java.util.Arrays;

import kotlinx.serialization.internal.PrimitiveArrayBuilder;

/**
 * Collects the longs of a {@link LongArrayHolder} while it is decoded.
 */
public final class LongArrayBuilder extends PrimitiveArrayBuilder {
    public long[] values;
    public int size;

    /** Grows the array, at least doubling it, so that it holds required elements. */
    public void ensureCapacity(int required) {
        if (values.length < required) {
            // Example: an array of length 4 that needs 5 grows to 8, while one that needs 20 grows
            // to 20.
            values = Arrays.copyOf(values, Math.max(required, values.length * 2));
        }
    }

    @Override
    public int getPosition$kotlinx_serialization_core() {
        return size;
    }

    @Override
    public void ensureCapacity$kotlinx_serialization_core(int required) {
        ensureCapacity(required);
    }

    @Override
    public Object build$kotlinx_serialization_core() {
        // Copies exactly size elements, so spare capacity never reaches the holder.
        return new LongArrayHolder(Arrays.copyOf(values, size));
    }
}
