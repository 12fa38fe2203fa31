/*
 * Read-only view of a player: the playlist size, whether it is playing and its numeric playback
 * state.
 */
package unnamed;

/** What a {@link HeartbeatScheduler} reads of a player. */
public interface PlayerState {
    /** How many items the player's playlist has. */
    int getItemCount();

    boolean isPlaying();

    /** 1: idle, 2: buffering, 3: ready, 4: ended. */
    int getPlaybackState();
}
