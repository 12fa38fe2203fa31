/*
 * Time mark holding one clock reading. elapsed measures from that reading to MonotonicClock.read.
 * compareTo orders two marks by the sign of a DurationMath result, and the two extreme readings go
 * through DurationMath.saturate instead of a subtraction.
 */
package unnamed;

public final class ValueTimeMark implements MonotonicMark, Comparable {
    public final long reading;

    @Override // unnamed.MonotonicMark
    public long elapsed() {
        return elapsedSince(this.reading);
    }

    public boolean equals(Object obj) {
        return (obj instanceof ValueTimeMark) && this.reading == ((ValueTimeMark) obj).reading;
    }

    public int hashCode() {
        return Long.hashCode(this.reading);
    }

    public String toString() {
        return "ValueTimeMark(reading=" + this.reading + ")";
    }

    public ValueTimeMark(long j) {
        this.reading = j;
    }

    // Readings of Long.MAX_VALUE and Long.MIN_VALUE are handled separately.
    public static long elapsedSince(long reading) {
        long now = MonotonicClock.read();
        // The test holds only for the two extremes. Long.MAX_VALUE − 1 | 1 gives Long.MAX_VALUE,
        // and Long.MIN_VALUE − 1 wraps to Long.MAX_VALUE. For a reading of 5 it gives 4 | 1 = 5,
        // so the test fails.
        if ((1L | reading - 1L) == Long.MAX_VALUE) {
            return Durations.negate(DurationMath.saturate(reading));
        }
        return DurationMath.between(now, reading);
    }

    @Override
    public int compareTo(Object other) {
        long otherReading = ((ValueTimeMark) other).reading;
        long ownReading = this.reading;
        long difference;
        // An extreme other reading is checked first. Equal marks compare as 0; otherwise the
        // result comes from the negated saturated other reading. Only after that is the own
        // reading checked.
        if ((otherReading - 1L | 1L) == Long.MAX_VALUE) {
            if (ownReading == otherReading) {
                difference = 0L;
            } else {
                difference = Durations.negate(DurationMath.saturate(otherReading));
            }
        } else {
            difference = (ownReading - 1L | 1L) == Long.MAX_VALUE
                    ? DurationMath.saturate(ownReading)
                    : DurationMath.between(ownReading, otherReading);
        }
        return Durations.compare(difference, 0L);
    }
}
