/*
 * Immutable pair of a reward type and its amount, fixed at construction.
 */
package unnamed;

/** The reward an ad grants: its type and amount. */
public final class RewardInfo {
    public final String type;
    public final int amount;

    public RewardInfo(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
