/*
 * BooleanSupplier that reports the controller's released flag; both kinds return the same field.
 */
package unnamed;

import java.util.function.BooleanSupplier;

public final class FlagSupplier implements BooleanSupplier {
    public final int kind;
    public final FloatingBallController owner;

    public FlagSupplier(FloatingBallController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean getAsBoolean() {
        int kind = this.kind;
        FloatingBallController owner = this.owner;
        switch (kind) {
            case 0:
                return owner.released;
            default:
                return owner.released;
        }
    }
}
