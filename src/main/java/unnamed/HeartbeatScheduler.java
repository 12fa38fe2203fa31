/*
 * Keeps a delayed message 4 cycle for a playback session. The state that scheduleKeepAlive reads
 * and updates across calls lives in scheduled, lastTime and lastCount.
 */
package unnamed;

import android.os.SystemClock;

public final class HeartbeatScheduler {
    public int lastCount;
    public boolean scheduled;
    public long lastTime;
    public final PlaybackSession owner;

    public HeartbeatScheduler(PlaybackSession owner) {
        this.owner = owner;
    }

    public final void scheduleKeepAlive() {
        PlaybackSession owner = this.owner;
        PlayerState playback = (PlayerState) owner.playback;
        MessageHandlerHolder handler = (MessageHandlerHolder) owner.handler;
        int count = playback.getItemCount();
        // The cycle is switched off when playback is not playing, is in state 1 or 4, or has fewer
        // than two items. schedule(4) runs only if a cycle was active.
        if (!playback.isPlaying() || playback.getPlaybackState() == 1 || playback.getPlaybackState() == 4 || count == 0 || count == 1) {
            if (scheduled)
                handler.schedule(4);

            scheduled = false;
        } else {
            long now = SystemClock.elapsedRealtime();
            // A change in item count restarts the cycle. For example, going from 3 to 5 items
            // resets lastTime and queues message 4 again 600000 ms (ten minutes) later.
            if (!scheduled || lastCount != count) {

                scheduled = true;
                lastTime = now;
                lastCount = count;
                handler.schedule(4);
                handler.handler.sendEmptyMessageDelayed(4, 600000);
                return;
            }

            // Once ten minutes have passed with an unchanged count, every later call delivers the
            // 1003 result again, because lastTime is not reset.
            if ((now - lastTime) >= 600000) {
                ConnectionClient connection = (ConnectionClient) owner.connection;
                connection.listener.deliver(ResultFactory.create(new ConnectionResult(4, 600000), 1003));
            }
        }
    }
}
