/*
 * Small wrapper that fixes one player controller for a panel.
 */
package unnamed;

/** Holds the player a panel drives. */
public final class PlayerHolder {
    public final PlayerController player;

    public PlayerHolder(PlayerController player) {
        this.player = player;
    }
}
