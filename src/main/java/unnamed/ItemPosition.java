/*
 * Immutable value naming an item by key, group index, child index, id and flags, where the shorter
 * constructors fill missing indexes, and flags in one of them, with -1. equals requires the four
 * identity fields and the flags to match, whereas sameIdentity ignores flags, so two positions
 * that differ only in flags share an identity but are not equal.
 */
package unnamed;

public final class ItemPosition {
    public final Object key;
    public final int groupIndex;
    public final int childIndex;
    public final long id;
    public final int flags;

    public ItemPosition(Object key, int groupIndex, int childIndex, long id, int flags) {
        this.key = key;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.id = id;
        this.flags = flags;
    }

    public ItemPosition(long id, Object key) {
        this(key, -1, -1, id, -1);
    }

    public ItemPosition(Object key, long id, int flags) {
        this(key, -1, -1, id, flags);
    }

    public final ItemPosition withKey(Object key) {
        // Returns this same instance when the key is already equal; the stored key must be
        // non-null or equals throws.
        if (this.key.equals(key)) {
            return this;
        }
        return new ItemPosition(key, this.groupIndex, this.childIndex, this.id, this.flags);
    }

    /**
     * True only when a group index was given; both shorter constructors leave it at -1, so
     * positions built with them always give false.
     */
    public final boolean isGroup() {
        return this.groupIndex != -1;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemPosition)) {
            return false;
        }
        ItemPosition q = (ItemPosition) o;
        return sameIdentity(q) && this.flags == q.flags;
    }

    @Override
    public final int hashCode() {
        int result = 17;
        result = 31 * result + key.hashCode();
        result = 31 * result + groupIndex;
        result = 31 * result + childIndex;
        // The cast keeps only the low 32 bits of id, so ids differing only in their high bits
        // share this term; equals still compares the full long.
        result = 31 * result + (int) id;
        result = 31 * result + flags;
        return result;
    }

    public final boolean sameIdentity(ItemPosition p) {
        if (p == null) {
            return false;
        }
        if (this == p) {
            return true;
        }
        return key.equals(p.key)
                && this.groupIndex == p.groupIndex
                && this.childIndex == p.childIndex
                && this.id == p.id;
    }
}
