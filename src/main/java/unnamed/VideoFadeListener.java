/*
 * Drives two outputs from one animated value, so the picture and the sound fade in step.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.media.MediaPlayer;

import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

/** Fades the game space intro: the video view's alpha and the player's volume follow the value. */
public final class VideoFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final GameSpaceActivity activity;
    public final MediaPlayer player;

    public VideoFadeListener(int kind, GameSpaceActivity activity, MediaPlayer player) {
        this.kind = kind;
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or the cast throws.
        float v = (Float) animation.getAnimatedValue();
        activity.videoView.setAlpha(v);
        // With no player, only the alpha changes; example: value 0.5 sets alpha 0.5 and both
        // channel volumes to 0.5.
        if (player != null) {
            try {
                // MediaPlayer throws IllegalStateException once released, and that frame's volume
                // step is skipped.
                player.setVolume(v, v);
            } catch (IllegalStateException ignored) {
                // released meanwhile
            }
        }
    }
}
