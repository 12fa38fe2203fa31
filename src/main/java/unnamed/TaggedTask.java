/*
 * Removes its KeyedLoadTask from the activeTasks collection reached through zzt.zzB().
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;

/** Posted once a {@link KeyedLoadTask} has run: takes it off the list of active tasks. */
public final class TaggedTask implements Runnable {
    public final KeyedLoadTask task;
    public final int kind;

    public TaggedTask(KeyedLoadTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        zzt.zzB().activeTasks.remove(task);
    }
}
