/*
 * When the intro video plays to its end, hideScreen gets true, whereas the error path passes
 * false, so the two endings differ only in that flag.
 */
package unnamed;

import android.media.MediaPlayer;

import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

/** The game space intro video has ended: the intro fades out. */
public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final GameSpaceActivity activity;
    public final int kind;

    public MediaCompletionListener(GameSpaceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.hideScreen(true);
    }
}
