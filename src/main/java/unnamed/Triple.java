/*
 * Holds three values of any type and gives them value-based equality, hashing and a string form;
 * any of the three may be null.
 */
package unnamed;

import java.io.Serializable;

/**
 * A tuple of three objects.
 */
public final class Triple implements Serializable {

    public final Object first;
    public final Object second;
    public final Object third;

    public Triple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Returns string representation of the [Triple] including its [first], [second] and [third] values.
     */
    public String  toString() {
        // For example, the values "a", 1 and null print as (a, 1, null).
        return "(" + (Object) first + ", " + (Object) second + ", " + (Object) third + ')';
    }

    public int hashCode() {
        // A null part counts as 0. For example, part hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        int result = this.first == null ? 0 : this.first.hashCode();
        result = result * 31 + (this.second == null ? 0 : this.second.hashCode());
        result = result * 31 + (this.third == null ? 0 : this.third.hashCode());
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Triple)) {
            return false;
        } else {
            Triple other = (Triple)o;
            // Fields are compared in order, and the first mismatch returns false.
            if (!Equality.areEqual(this.first, other.first)) {
                return false;
            } else if (!Equality.areEqual(this.second, other.second)) {
                return false;
            } else {
                return Equality.areEqual(this.third, other.third);
            }
        }
    }
}
