/*
 * Single shared protobuf enum verifier used by the lite messages.
 */
package unnamed;

import com.google.protobuf.Internal;

/**
 * Enum verifier of the lite messages' enum fields. The enums' value lists are named only in the
 * blanked message schemas, so numbers are treated as in an open enum: every number is kept.
 */
public final class EnumVerifiers implements Internal.EnumVerifier {
    public static final EnumVerifiers verifier = new EnumVerifiers();

    private EnumVerifiers() {
    }

    @Override
    public boolean isInRange(int number) {
        // Always true: every int passes, including negatives and numbers no value declares.
        return true;
    }
}
