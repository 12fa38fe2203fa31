/*
 * Groups the three parts of a session. The fields are typed Object although the constructor
 * accepts only the specific types, so readers must cast them back.
 */
package unnamed;

/**
 * A playback session: the player ({@link PlayerState}), the handler it posts its keep-alive
 * messages on ({@link MessageHandlerHolder}) and its connection ({@link ConnectionClient}).
 */
public class PlaybackSession {
    public final Object playback;
    public final Object handler;
    public final Object connection;

    public PlaybackSession(PlayerState playback, MessageHandlerHolder handler, ConnectionClient connection) {
        this.playback = playback;
        this.handler = handler;
        this.connection = connection;
    }
}
