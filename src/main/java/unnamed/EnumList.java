/*
 * An immutable List view over an array of enum constants. Membership and index lookups read only
 * the slot at the element's ordinal, so they take constant time. They are correct only when each
 * constant is stored at the index equal to its ordinal, as in an enum's values() array.
 */
package unnamed;

import java.io.Serializable;

public final class EnumList extends kotlin.collections.AbstractList implements IndexedEnumCollection, Serializable {
    public final Enum[] constants;

    public EnumList(Enum[] constants) {
        super();
        this.constants = constants;
    }

    @Override
    public int getSize() {
        return constants.length;
    }

    @Override
    public boolean contains(Object element) {
        if (element instanceof Enum) {
            Enum enumValue = (Enum) element;
            int ordinal = enumValue.ordinal();
            // getOrNull gives null when the ordinal is outside the array, so a constant from a
            // longer enum yields false instead of an exception. The identity check rejects another
            // enum type's constant with the same ordinal.
            return (Enum) kotlin.collections.ArraysKt.getOrNull((Object[]) this.constants, ordinal) == enumValue;
        }
        return false;
    }

    @Override
    public Object get(int index) {
        Enum[] enumArray = this.constants;
        int length = enumArray.length;
        // Valid indices are 0 to length-1. For a three-element array, get(3) goes to the bounds
        // error.
        if (index >= 0 && index < length) {
            return enumArray[index];
        }
        ServiceCheckHelper.throwIndexOutOfBounds(TextMetrics.format("index: ", index, length, ", size: "));
        return null;
    }

    @Override
    public int indexOf(Object element) {
        if (element instanceof Enum) {
            Enum enumElement = (Enum) element;
            int ordinal = enumElement.ordinal();
            // Example: for constants {A, B, C}, indexOf(B) reads slot 1, finds B there, and
            // returns 1. A constant of another enum with ordinal 1 fails the identity test and
            // gives -1.
            Object objectAt = kotlin.collections.ArraysKt.getOrNull((Object[]) this.constants, ordinal);
            if (objectAt == enumElement) {
                return ordinal;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object element) {
        // This always gives the same result as indexOf, because only the ordinal slot is ever
        // examined.
        if (element instanceof Enum) {
            Enum enumValue = (Enum) element;
            int ordinal = enumValue.ordinal();
            if (kotlin.collections.ArraysKt.getOrNull((Object[]) this.constants, ordinal) == enumValue) {
                return ordinal;
            }
        }
        return -1;
    }
}
