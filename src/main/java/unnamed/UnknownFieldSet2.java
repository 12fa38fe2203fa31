/*
 * Keeps protocol-buffer fields as tag/value pairs in two parallel arrays, where only the first
 * count slots are live. addField appends while the set is mutable and grows the arrays through
 * ensureCapacity. writeTo emits each pair by the wire type held in its tag's low three bits, and
 * getSerializedSize computes the matching byte count and caches it. Groups nest another set as
 * their value, so both methods recurse. equals and hashCode look only at the live slots.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet2 {

    /**
     * Shared empty set; it is immutable, so addField refuses it.
     */
    public static final UnknownFieldSet2 DEFAULT_INSTANCE =
            new UnknownFieldSet2(0, new int[0], new Object[0], false);

    public int count;
    public int[] tags;
    public Object[] values;
    public boolean mutable;
    /**
     * -1 means not yet computed; getSerializedSize stores its result here.
     */
    public int memoizedSize = -1;

    public static UnknownFieldSet2 newInstance() {
        // Mutable set that starts with room for 8 fields.
        return new UnknownFieldSet2(0, new int[8], new Object[8], true);
    }

    public UnknownFieldSet2(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    /** Write the fields in this unknown field set to the writer. */
    public void writeTo(CodedWriterAdapter output) throws IOException {
        // Fields are written in insertion order; an empty set writes nothing.
        CodedWriter writer = output.output;
        if (count != 0) {
            for (int i = 0; i < count; ++i) {
                int tag = tags[i];
                Object value = values[i];
                // The low three bits of a tag hold the wire type, the rest the field number.
                int fieldNumber = tag >>> 3;
                switch (tag & 7) {
                    case 0:
                        writer.writeVarint(fieldNumber, (Long)value);
                        break;
                    case 5:
                        writer.writeFixed32(fieldNumber, (Integer)value);
                        break;
                    case 1:
                        writer.writeFixed64(fieldNumber, (Long)value);
                        break;
                    case 2:
                        writer.writeBytes(fieldNumber, (ByteString2)value);
                        break;
                    case 3:
                        // A group is enclosed by a start-group (3) and an end-group (4) tag.
                        writer.writeTag(fieldNumber, 3);
                        ((UnknownFieldSet2) value).writeTo(output);
                        writer.writeTag(fieldNumber, 4);
                        break;
                    default:
                        // Any other wire type, including end-group (4), is an error, and writing
                        // stops there.
                        OverlayPermissionHelper.throwRuntime(new InvalidProtocolException());
                        return;
                }
            }
        }
    }

    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (int i = 0; i < count; i++) {
            int tag = tags[i];
            int fieldNumber = tag >>> 3;
            // Encoded size of the field's tag as a varint.
            int tagSize = 352 - Integer.numberOfLeadingZeros(fieldNumber << 3) * 9 >>> 6;
            switch (tag & 7) {
                case 0:
                    long value = (Long) values[i];
                    // The same formula over 64 bits sizes the value: 0 takes 1 byte, 300 takes
                    // (640 - 55*9) >>> 6 = 2, and any negative value takes 10.
                    size +=
                            tagSize
                                    + (640 - Long.numberOfLeadingZeros(value) * 9 >>> 6);
                    break;
                case 5:
                    int intValue = (Integer) values[i];
                    // Fixed-width payloads take 4 bytes for wire type 5 and 8 bytes for type 1.
                    size += tagSize + 4;
                    break;
                case 1:
                    long l = (Long) values[i];
                    size += tagSize + 8;
                    break;
                case 2:
                    ByteString2 byteString = (ByteString2) values[i];
                    int length = byteString.size();
                    // Length-delimited field: the tag, a varint length prefix, then the bytes
                    // themselves.
                    size +=
                            tagSize + ((TextMetrics.varintSizeTerm(length, 9, 352) >>> 6)
                                    + length);
                    break;
                case 3:
                    // The nested group's size comes from a recursive call and is combined with two
                    // tag sizes through TextMetrics.sum.
                    int groupSize = ((UnknownFieldSet2) values[i]).getSerializedSize();
                    size = TextMetrics.sum(tagSize, tagSize, groupSize, size);
                    break;
                default:
                    // An unknown wire type reports an error and returns 0 without caching it.
                    ApiCallback.reportError(new InvalidProtocolException());
                    return 0;
            }
        }
        memoizedSize = size;
        return size;
    }

    public void addField(int tag, Object value) {
        if (!mutable) {
            // A read-only set reports through checkMutable and adds nothing.
            ApiCallback.checkMutable();
            return;
        }
        ensureCapacity(count + 1);
        tags[count] = tag;
        values[count] = value;
        count++;
    }

    /**
     * Ensures there's enough space in the {@code tags} and {@code values} arrays to contain a
     * specified minimum capacity.
     */
    public void ensureCapacity(int minCapacity) {
        if (minCapacity > tags.length) {
            // Growth starts from count, not from the array length: count 8 needing 9 grows to 12,
            // and any result below 8 becomes 8.
            int newCapacity = count / 2 + count; // 1.5x
            if (newCapacity < minCapacity) {
                newCapacity = minCapacity;
            }
            if (newCapacity < 8) {
                newCapacity = 8;
            }

            tags = Arrays.copyOf(tags, newCapacity);
            values = Arrays.copyOf(values, newCapacity);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (!(obj instanceof UnknownFieldSet2)) {
            return false;
        } else {
            UnknownFieldSet2 other = (UnknownFieldSet2) obj;
            // Only the first count entries are compared, so spare capacity never affects equality.
            if (count == other.count) {
                int[] tis1 = tags;
                int[] tis2 = other.tags;
                for (int i = 0; i < count; i++) {
                    if (tis1[i] != tis2[i]) {
                        return false;
                    }
                }

                Object[] bfs2 = values;
                Object[] bfs3 = other.values;
                for (int i = 0; i < count; i++) {
                    if (!bfs2[i].equals(bfs3[i])) {
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // Mixes count, a tag hash and a value hash over the live entries, matching what equals
        // compares.
        int result = 17;
        result = 31 * result + count;
        int[] tis = tags;
        int tagsHash = 17;
        for (int i = 0; i < count; i++) {
            tagsHash = 31 * tagsHash + tis[i];
        }
        result = 31 * result + tagsHash;
        Object[] bfs = values;
        int valuesHash = 17;
        for (int i = 0; i < count; i++) {
            valuesHash = 31 * valuesHash + bfs[i].hashCode();
        }
        result = 31 * result + valuesHash;
        return result;
    }
}
