/*
 * Mutable record pairing a Fragment with an index, two lifecycle states, several int settings and
 * an autoStart flag.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

public final class StateRecord {
    public int height;
    public int index;
    public int mode;
    public int count;
    public int flags;
    public Lifecycle.State lastState;
    public Lifecycle.State currentState;
    public Fragment target;
    public boolean autoStart;

    public StateRecord() {
    }

    /**
     * Both filled constructors start with last and current state RESUMED and leave the int fields
     * at 0.
     */
    public StateRecord(int index, Fragment target) {
        this.index = index;
        this.target = target;
        this.autoStart = false;
        this.lastState = Lifecycle.State.RESUMED;
        this.currentState = Lifecycle.State.RESUMED;
    }

    /**
     * The variant value is not stored; this overload differs only by setting autoStart to true.
     */
    public StateRecord(int index, Fragment target, int variant) {
        this.index = index;
        this.target = target;
        this.autoStart = true;
        this.lastState = Lifecycle.State.RESUMED;
        this.currentState = Lifecycle.State.RESUMED;
    }
}
