/*
 * Runs a lookup of key on a RemoteMessage2 when called and returns its result.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class StringLookupTask implements Callable {
    public final RemoteMessage2 target;
    public final String key;
    public final int mode;

    public StringLookupTask(RemoteMessage2 remoteMessage2, String str, int i) {
        this.mode = i;
        this.target = remoteMessage2;
        this.key = str;
    }

    @Override
    public final Object call() {
        // Every mode value, zero or not, performs the same lookup.
        switch (this.mode) {
            case 0:
                return this.target.lookup(this.key);
            default:
                return this.target.lookup(this.key);
        }
    }
}
