/*
 * Immutable key that pairs an id with an event type, with equality and hashing based on both
 * fields.
 */
package unnamed;

public final class OnDeviceStorageKey {
    public final int eventType;
    public final long id;

    public OnDeviceStorageKey(long id, int eventType) {
        this.id = id;
        this.eventType = eventType;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // The 64-bit id is folded by XORing its halves, so 4294967297 folds to 0. The result is
        // then mixed with 1000003 before eventType is XORed in.
        return ((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^ eventType;
    }

    @Override
    public final String toString() {
        long j = this.id;
        int len1 = String.valueOf(j).length();
        int len2 = eventType;
        int len = String.valueOf(len2).length();
        // 34 is the combined length of the two fixed labels, 22 plus 12; the extra 1 covers the
        // closing brace.
        int totalLen = len1 + 34 + len;
        StringBuilder sb = new StringBuilder(totalLen + 1);
        ObjectWrapperHelper.appendFields(sb, "OnDeviceStorageKey{id=", j, ", eventType=");
        sb.append(len2);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OnDeviceStorageKey) {
            OnDeviceStorageKey other = (OnDeviceStorageKey) obj;
            return this.id == other.id && this.eventType == other.eventType;
        }
        return false;
    }
}
