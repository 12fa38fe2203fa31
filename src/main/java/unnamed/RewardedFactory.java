package unnamed;

/** Builds the rewarded form of a mediated ad. */
public final class RewardedFactory {
}
