/*
 * Plays a bundled splash video onto a TextureView for GameSpaceActivity. When the surface becomes
 * available and the activity's screen is not hidden, it creates a MediaPlayer on the activity and
 * points it at the raw resource. It then wraps the surface and sets media audio attributes and
 * single playback. Finally it attaches prepared, completion and error listeners and starts
 * preparing asynchronously. Any Exception during setup hides the screen. On surface destruction
 * the activity releases the video, and returning true lets the TextureView release the
 * SurfaceTexture.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

public final class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    public VideoSurfaceListener(GameSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surf, int w, int h) {
        if (GameSpaceActivity.tokenCheckRunning) {
        }
        // With the screen hidden, no player is created for this surface.
        if (activity.screenHidden) {
            return;
        }
        try {
            activity.videoPlayer = new MediaPlayer();
            final AssetFileDescriptor afd = activity.getResources().openRawResourceFd(R.raw.splash_game);
            try {
                activity.videoPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } catch (Throwable t) {
                if (afd != null) {
                    try {
                        afd.close();
                    } catch (Throwable t2) {
                        t.addSuppressed(t2);
                    }
                }
                throw t;
            }
            afd.close();
            activity.videoSurface = new Surface(surf);
            activity.videoPlayer.setSurface(activity.videoSurface);
            activity.videoPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
            activity.videoPlayer.setLooping(false);
            activity.videoPlayer.setOnPreparedListener(new MediaPreparedListener(activity, 0));
            activity.videoPlayer.setOnCompletionListener(new MediaCompletionListener(activity, 0));
            activity.videoPlayer.setOnErrorListener(new MediaErrorListener(activity, 0));
            activity.videoPlayer.prepareAsync();
        } catch (Exception e) {
            activity.hideScreen(true);
        }
        return;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surf, int w, int h) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surf) {
        if (GameSpaceActivity.tokenCheckRunning) {
        }
        activity.releaseVideo();
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surf) {
    }

    public final GameSpaceActivity activity;
}
