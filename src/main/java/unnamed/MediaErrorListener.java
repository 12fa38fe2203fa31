/*
 * Any playback error, whatever its codes, calls hideScreen with false. Returning true marks the
 * error as handled, so MediaPlayer does not go on to call its completion listener.
 */
package unnamed;

import android.media.MediaPlayer;

import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

/** The game space intro video failed: the intro is dropped at once. */
public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final GameSpaceActivity activity;
    public final int kind;

    public MediaErrorListener(GameSpaceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.hideScreen(false);
        return true;
    }
}
