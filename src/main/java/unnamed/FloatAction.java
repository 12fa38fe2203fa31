/*
 * onProgress always casts target to TabSwitch, so target must be one or the cast throws
 * ClassCastException. The same value goes to both scale axes so the box grows evenly.
 */
package unnamed;

/** Animation callback of the texture sheet: kind 26 pops a {@link TabSwitch}'s box (scale). */
public final class FloatAction implements AnimationCallback {
    public final Object target;
    public final int kind;

    public FloatAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onProgress(float value) {
        TabSwitch tabs = (TabSwitch) target;
        tabs.box.setScaleX(value);
        tabs.box.setScaleY(value);
    }
}
