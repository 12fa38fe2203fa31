/*
 * Map key that pairs a protobuf message, compared by reference rather than content, with a number.
 * Two distinct messages with equal content form different keys.
 */
package unnamed;

import com.google.protobuf.MessageLite;

public final class IdentityKey {
    public final Object identity;
    public final int number;

    public IdentityKey(int number, MessageLite identity) {
        this.identity = identity;
        this.number = number;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IdentityKey)) {
            return false;
        }
        return this.identity == ((IdentityKey) obj).identity && this.number == ((IdentityKey) obj).number;
    }

    @Override
    public int hashCode() {
        // Multiplies the identity hash by 65535 and adds the number, with int overflow wrapping
        // silently. This stays consistent with equals because both use only the reference and the
        // number.
        return System.identityHashCode(this.identity) * 65535 + this.number;
    }
}
