/*
 * Starts playback only while the intro is still shown and the activity is alive. The player must
 * also still be the activity's current one, so a player that was replaced before it finished
 * preparing never starts.
 */
package unnamed;

import android.media.MediaPlayer;

import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

/** The game space intro video is ready: it plays unless the intro was already dismissed. */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final GameSpaceActivity activity;
    public final int kind;

    public MediaPreparedListener(GameSpaceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (activity.screenHidden || activity.destroyed || mp != activity.videoPlayer) return;
        mp.start();
    }
}
