/*
 * Mutable bundle of eight int limits, enable and visibility switches, eight ErrorReporter slots, a
 * mode, an id set and a cache map. The no-argument constructor sets every limit to
 * Integer.MAX_VALUE and every slot to ErrorInfo.NONE. copyFrom then makes one state match another.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public class StyleState {

    public boolean flag;
    public HashMap cache;
    public HashSet ids;
    public int minWidth;
    public int minHeight;
    public int maxWidth;
    public int maxHeight;
    public int minDepth;
    public int maxDepth;
    public int limitOne;
    public int limitTwo;
    public ErrorReporter focusStyle;
    public ErrorReporter hoverStyle;
    public ErrorReporter pressedStyle;
    public ErrorReporter topStyle;
    public ErrorReporter sideStyle;
    public ErrorReporter bottomStyle;
    public ErrorReporter leftStyle;
    public ErrorReporter rightStyle;
    public boolean enabled;
    public boolean visible;
    public ModeType mode;

    public StyleState() {
        this.minWidth = Integer.MAX_VALUE;
        this.minHeight = Integer.MAX_VALUE;
        this.maxWidth = Integer.MAX_VALUE;
        this.maxHeight = Integer.MAX_VALUE;
        this.minDepth = Integer.MAX_VALUE;
        this.maxDepth = Integer.MAX_VALUE;
        this.enabled = true;
        this.visible = true;
        Object errorReporter = ErrorReporter.DEFAULT;
        // One ErrorInfo.NONE object is shared by all eight slots, so they are identical by
        // reference until reassigned.
        ErrorInfo errorInfo = ErrorInfo.NONE;
        this.topStyle = errorInfo;
        this.sideStyle = errorInfo;
        this.bottomStyle = errorInfo;
        this.leftStyle = errorInfo;
        this.rightStyle = errorInfo;
        this.limitOne = Integer.MAX_VALUE;
        this.limitTwo = Integer.MAX_VALUE;
        this.focusStyle = errorInfo;
        this.mode = ModeType.DEFAULT;
        this.hoverStyle = errorInfo;
        this.flag = true;
        this.pressedStyle = errorInfo;
        this.cache = new HashMap();
        this.ids = new HashSet();
    }

    /**
     * Copies every field, but the set and the map are placed in new containers holding the same
     * elements. Later additions or removals on either state leave the other untouched, while the
     * elements and the ErrorReporter objects themselves stay shared.
     */
    public final void copyFrom(StyleState cloneFrom) {
        this.minWidth = cloneFrom.minWidth;
        this.minHeight = cloneFrom.minHeight;
        this.maxWidth = cloneFrom.maxWidth;
        this.maxHeight = cloneFrom.maxHeight;
        this.minDepth = cloneFrom.minDepth;
        this.maxDepth = cloneFrom.maxDepth;
        this.enabled = cloneFrom.enabled;
        this.visible = cloneFrom.visible;
        this.sideStyle = cloneFrom.sideStyle;
        this.topStyle = cloneFrom.topStyle;
        this.bottomStyle = cloneFrom.bottomStyle;
        this.leftStyle = cloneFrom.leftStyle;
        this.rightStyle = cloneFrom.rightStyle;
        this.limitOne = cloneFrom.limitOne;
        this.limitTwo = cloneFrom.limitTwo;
        this.focusStyle = cloneFrom.focusStyle;
        this.mode = cloneFrom.mode;
        this.hoverStyle = cloneFrom.hoverStyle;
        this.flag = cloneFrom.flag;
        this.pressedStyle = cloneFrom.pressedStyle;
        this.ids = new HashSet(cloneFrom.ids);
        this.cache = new HashMap(cloneFrom.cache);
    }

    /**
     * Leaves every field at its Java default: limits 0, booleans false and references null. cache
     * and ids stay null until copyFrom or direct assignment fills them.
     */
    public StyleState(int unused) {
    }
}
